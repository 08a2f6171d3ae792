/*
 * Builds the SQL insert statement and binds one entity's values to it, for either the faces table
 * (variant 0) or the remote_face_urls table (any other variant). The variant is fixed at
 * construction, so createQuery and bind always pick the same table. createQuery supplies the
 * statement with positional placeholders. bind fills those placeholders with values converted to
 * text, and binds SQL NULL wherever a converted value is null.
 */
package app.facedata;

import android.graphics.Rect;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.PointFormatter;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Insert adapter for the faces table (variant 0) or the remote_face_urls table (other variants).
 */
public final class FaceInsertionAdapter extends EntityInsertionAdapter<Object> {
   /**
    * Chooses both the SQL text and the binding layout; the value passed to bind must be a
    * FaceEntity when this is 0 and a RemoteFaceUrlEntity otherwise, or the cast throws
    * ClassCastException.
    */
   public final int variant;
   public final FaceDao holder;

   public FaceInsertionAdapter(FaceDao holder, RoomDatabase database, int variant) {
      super(database);
      this.variant = variant;
      this.holder = holder;
   }

   @Override
   public final String createQuery() {
      // INSERT OR REPLACE makes SQLite delete a conflicting existing row and insert the new one,
      // instead of failing the insert.
      switch(this.variant) {
      case 0:
         return "INSERT OR REPLACE INTO `faces` (`id`,`imageUri`,`faceUri`,`boundingBox`,`faceContour`,`dateAdded`) VALUES (?,?,?,?,?,?)";
      default:
         return "INSERT OR REPLACE INTO `remote_face_urls` (`faceId`,`uri`) VALUES (?,?)";
      }
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object value) {
      // Parameter indices are 1-based and follow the column order in the SQL that createQuery
      // returns for the same variant, so any change to one must be mirrored in the other.
      switch(this.variant) {
      case 0: {
         FaceEntity entity = (FaceEntity)value;
         String id = FaceConverters.uuidToString(entity.getId());
         if (id == null) {
            statement.bindNull(1);
         } else {
            statement.bindString(1, id);
         }

         id = FaceConverters.uriToString(entity.getImageUri());
         if (id == null) {
            statement.bindNull(2);
         } else {
            statement.bindString(2, id);
         }

         id = FaceConverters.uriToString(entity.getFaceUri());
         if (id == null) {
            statement.bindNull(3);
         } else {
            statement.bindString(3, id);
         }

         Rect boundingBox = entity.getBoundingBox();
         // The local id is reused as a scratch string for each column, so it is reset here so that
         // a null bounding box binds NULL.
         id = null;
         if (boundingBox != null) {
            StringBuilder builder = new StringBuilder();
            // Produces "left,top,right,bottom", for example a Rect(10, 20, 110, 140) becomes
            // "10,20,110,140".
            builder.append(boundingBox.left).append(',').append(boundingBox.top).append(',').append(boundingBox.right).append(',').append(boundingBox.bottom);
            id = builder.toString();
         }

         if (id == null) {
            statement.bindNull(4);
         } else {
            statement.bindString(4, id);
         }

         List faceContour = entity.getFaceContour();
         id = null;
         if (faceContour != null) {
            // Joins the points with ";" and no prefix or suffix; a limit of -1 means no
            // truncation, so "..." is never appended, and each point is turned into text by the
            // PointFormatter instance.
            id = CollectionsKt.joinToString(faceContour, ";", "", "", -1, "...", (kotlin.jvm.functions.Function1) PointFormatter.Companion.getPointInstance());
         }

         if (id == null) {
            statement.bindNull(5);
         } else {
            statement.bindString(5, id);
         }

         // dateAdded is a primitive long, so this column needs no NULL branch.
         statement.bindLong(6, entity.getDateAdded());
         break;
      }
      default: {
         RemoteFaceUrlEntity remoteUrl = (RemoteFaceUrlEntity)value;
         String id = FaceConverters.uuidToString(remoteUrl.getFaceId());
         if (id == null) {
            statement.bindNull(1);
         } else {
            statement.bindString(1, id);
         }

         id = FaceConverters.uriToString(remoteUrl.getUri());
         if (id == null) {
            statement.bindNull(2);
         } else {
            statement.bindString(2, id);
         }
      }
      }

   }
}
