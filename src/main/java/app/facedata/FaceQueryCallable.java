/*
 * Runs a prepared Room query and turns the cursor rows into face entities, with the variant chosen
 * at construction deciding the shape of the result. In call, variant 0 returns the first
 * faceId/uri row as a RemoteFaceUrlEntity, variant 2 returns the first face row as a FaceEntity,
 * and both return null when the query finds no rows. Variant 1 and any other variant return every
 * face row as a list built by queryFaces. Each column is read as a string or null and passed
 * through a FaceConverters parser, and a null result throws IllegalStateException. Cursors are
 * closed in finally blocks; the query is released in call for variant 0 and in finalize for
 * variants 1 to 3.
 */
package app.facedata;

import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Runs a query against the saved faces tables. Variant 0 reads one remote face URL,
 * variant 2 reads one face, variants 1 and others read all matching faces.
 */
public final class FaceQueryCallable implements Callable {
   /**
    * Has to agree with the columns the query selects, because each branch looks its columns up by
    * name and getColumnIndexOrThrow throws if one is missing.
    */
   public final int variant;
   public final FaceDao holder;
   public final RoomSQLiteQuery query;

   public FaceQueryCallable(FaceDao holder, RoomSQLiteQuery query, int variant) {
      this.variant = variant;
      this.holder = holder;
      this.query = query;
   }

   /**
    * Looks up all six face columns once, then builds one FaceEntity per row while moving the
    * cursor forward. An empty result gives an empty list. It does not release the query; that
    * happens in finalize.
    */
   public final ArrayList queryFaces() {
      // Passing false asks Room not to copy the cursor into memory, and null means no cancellation
      // signal.
      Cursor cursor = DBUtil.query((RoomDatabase) this.holder.database, this.query, false, null);

      ArrayList faces;
      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int imageUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageUri");
         int faceUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "faceUri");
         int boundingBoxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundingBox");
         int faceContourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "faceContour");
         int dateAddedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateAdded");
         // Sized to the row count up front so that adding the rows never has to grow the list.
         faces = new ArrayList(cursor.getCount());

         while (cursor.moveToNext()) {
            String idString;
            if (cursor.isNull(idIndex)) {
               idString = null;
            } else {
               idString = cursor.getString(idIndex);
            }

            UUID id = FaceConverters.parseUuid(idString);
            // This is reached either when the column is SQL NULL or when the converter returns
            // null for the stored text; both abort the whole read.
            if (id == null) {
               throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            }

            Uri imageUri = FaceConverters.parseUri(cursor.isNull(imageUriIndex) ? null : cursor.getString(imageUriIndex));
            if (imageUri == null) {
               throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
            }

            Uri faceUri = FaceConverters.parseUri(cursor.isNull(faceUriIndex) ? null : cursor.getString(faceUriIndex));
            if (faceUri == null) {
               throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
            }

            Rect boundingBox = FaceConverters.parseRect(cursor.isNull(boundingBoxIndex) ? null : cursor.getString(boundingBoxIndex));
            if (boundingBox == null) {
               throw new IllegalStateException("Expected NON-NULL 'android.graphics.Rect', but it was NULL.");
            }

            List faceContour = FaceConverters.parsePointList(cursor.isNull(faceContourIndex) ? null : cursor.getString(faceContourIndex));
            if (faceContour == null) {
               throw new IllegalStateException("Expected NON-NULL 'java.util.List<android.graphics.PointF>', but it was NULL.");
            }

            FaceEntity face = new FaceEntity(id, imageUri, faceUri, boundingBox, faceContour, cursor.getLong(dateAddedIndex));
            faces.add(face);
         }
      } finally {
         // Runs even when a parser or null check throws, so the cursor is closed on every path.
         cursor.close();
      }

      return faces;
   }

   @Override
   public final Object call() {
      // Stays null for variants 0 and 2 when the cursor has no rows, so callers get null rather
      // than an exception for a missing record.
      Object result = null;
      switch (this.variant) {
      case 0: {
         Cursor cursor = DBUtil.query((RoomDatabase) this.holder.database, this.query, false, null);

         try {
            int faceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "faceId");
            int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
            // Reads only the first row; any further rows are ignored.
            if (cursor.moveToFirst()) {
               UUID faceId = FaceConverters.parseUuid(cursor.isNull(faceIdIndex) ? null : cursor.getString(faceIdIndex));
               if (faceId == null) {
                  throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
               }

               String uriString = null;
               if (!cursor.isNull(uriIndex)) {
                  uriString = cursor.getString(uriIndex);
               }

               Uri uri = FaceConverters.parseUri(uriString);
               if (uri == null) {
                  throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
               }

               result = new RemoteFaceUrlEntity(faceId, uri);
            }
         } finally {
            cursor.close();
            // Variant 0 releases the query right after its single use; the other variants leave it
            // to finalize.
            this.query.release();
         }
         break;
      }
      case 1:
         result = this.queryFaces();
         break;
      case 2: {
         Cursor cursor = DBUtil.query((RoomDatabase) this.holder.database, this.query, false, null);

         try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int imageUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageUri");
            int faceUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "faceUri");
            int boundingBoxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundingBox");
            int faceContourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "faceContour");
            int dateAddedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateAdded");
            // As in variant 0, an empty result leaves result null, and rows after the first are
            // ignored.
            if (cursor.moveToFirst()) {
               String value;
               if (cursor.isNull(idIndex)) {
                  value = null;
               } else {
                  value = cursor.getString(idIndex);
               }

               UUID id = FaceConverters.parseUuid(value);
               if (id == null) {
                  throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
               }

               if (cursor.isNull(imageUriIndex)) {
                  value = null;
               } else {
                  value = cursor.getString(imageUriIndex);
               }

               Uri imageUri = FaceConverters.parseUri(value);
               if (imageUri == null) {
                  throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
               }

               if (cursor.isNull(faceUriIndex)) {
                  value = null;
               } else {
                  value = cursor.getString(faceUriIndex);
               }

               Uri faceUri = FaceConverters.parseUri(value);
               if (faceUri == null) {
                  throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
               }

               if (cursor.isNull(boundingBoxIndex)) {
                  value = null;
               } else {
                  value = cursor.getString(boundingBoxIndex);
               }

               Rect boundingBox = FaceConverters.parseRect(value);
               if (boundingBox == null) {
                  throw new IllegalStateException("Expected NON-NULL 'android.graphics.Rect', but it was NULL.");
               }

               value = null;
               if (!cursor.isNull(faceContourIndex)) {
                  value = cursor.getString(faceContourIndex);
               }

               List faceContour = FaceConverters.parsePointList(value);
               if (faceContour == null) {
                  throw new IllegalStateException("Expected NON-NULL 'java.util.List<android.graphics.PointF>', but it was NULL.");
               }

               // dateAdded is read directly as a long, without a converter or null check, unlike
               // the other columns.
               long dateAdded = cursor.getLong(dateAddedIndex);
               result = new FaceEntity(id, imageUri, faceUri, boundingBox, faceContour, dateAdded);
            }
         } finally {
            cursor.close();
         }
         break;
      }
      // Covers variant 3 and any other value not listed above, which all read the full list.
      default:
         result = this.queryFaces();
      }

      return result;
   }

   @Override
   public final void finalize() throws Throwable {
      // For variants 1, 2 and 3, call never releases the query, so it is released here when the
      // callable is garbage-collected. Variant 0 already released it in call and only defers to
      // the superclass.
      switch (this.variant) {
      case 1:
         this.query.release();
         return;
      case 2:
         this.query.release();
         return;
      case 3:
         this.query.release();
         return;
      default:
         super.finalize();
      }
   }
}
