/*
 * Reads meme rows for a RoomSQLiteQuery given at construction, as a Callable whose result depends
 * on variant: one MemeWithTexts or null, a list of MemeWithTexts, or an Integer. The two meme
 * variants run inside a transaction. They resolve columns by name, collect each row's id string as
 * a key in an ArrayMap, pass that map to MemeDao.loadTexts, then rewind the cursor and build one
 * entity per row with the list stored under its id. The count variant reads one integer without a
 * transaction. When the query is released depends on variant: the count path releases it inside
 * call(), the other two only in finalize().
 */
package app.meme;

import android.database.Cursor;
import android.net.Uri;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {

    // 0: single meme with texts, 1: all memes with texts, otherwise: count.
    public final int variant;

    public final MemeDao database;

    public final RoomSQLiteQuery query;

    public QueryCallable(MemeDao memeDao, RoomSQLiteQuery roomSqlStatement, int i) {
        this.variant = i;
        this.database = memeDao;
        this.query = roomSqlStatement;
    }

    @Override
    public final Object call() {
        int i = variant;
        Object obj = null;
        RoomSQLiteQuery roomSqlStatement = query;
        MemeDao memeDao = database;
        switch(i) {
            case 0: {
                RoomDatabase roomDatabase = memeDao.database;
                // The meme query and loadTexts both run inside this one transaction, so they read
                // the same database state; the outer finally ends it on every path, including
                // exceptions.
                roomDatabase.beginTransaction();
                try {
                    // The null last argument passes no cancellation signal, so the read cannot be
                    // cancelled from here.
                    Cursor queryCopyingCursor = DBUtil.query(roomDatabase, roomSqlStatement, true, null);
                    try {
                        // Indices are looked up once, by name, before any row is read;
                        // getColumnIndexOrThrow throws if the result lacks any of these fifteen
                        // columns, so the query must select all of them.
                        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor, "id");
                        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor, "faceId");
                        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor, "uri");
                        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor, "shareUri");
                        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor, "mp4ShareUri");
                        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor, "width");
                        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor, "height");
                        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor, "ordinal");
                        int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor, "type");
                        int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor, "remoteId");
                        int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor, "remoteUrl");
                        int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor, "watermarkRemoved");
                        int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor, "mimeType");
                        int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor, "fps");
                        int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor, "thumbnailUri");
                        ArrayMap<String, ArrayList<MemeTextEntity>> arrayMap = new ArrayMap<String, ArrayList<MemeTextEntity>>();
                        // First pass: each distinct id string becomes a key with an empty list;
                        // the containsKey check keeps a second row with the same id, e.g. two rows
                        // with id A, from replacing the list already stored under A.
                        while (queryCopyingCursor.moveToNext()) {
                            String string = queryCopyingCursor.getString(columnIndexOrThrow);
                            if (!arrayMap.containsKey(string)) {
                                arrayMap.put(string, new ArrayList<>());
                            }
                        }
                        // The first pass left the cursor past the last row; moving to -1 puts it
                        // before the first row so the second pass starts at row 0 again.
                        queryCopyingCursor.moveToPosition(-1);
                        // loadTexts gets the map holding every id of the result; the lists it
                        // contains afterwards are the very ones attached to the results below, so
                        // texts it adds under an id show up in that meme's result.
                        memeDao.loadTexts(arrayMap);
                        // Only the first row becomes a result: with no rows obj stays null and
                        // null is returned, and any further rows count only through their ids in
                        // the map.
                        if (queryCopyingCursor.moveToFirst()) {
                            String idValue = queryCopyingCursor.isNull(columnIndexOrThrow) ? null : queryCopyingCursor.getString(columnIndexOrThrow);
                            UUID parseUuid = memeDao.converters.toUuid(idValue);
                            // id, faceId, uri, shareUri and thumbnailUri are required: a NULL
                            // column, or a converter that returns null for it, throws
                            // IllegalStateException, which skips setTransactionSuccessful and
                            // escapes through both finally blocks.
                            if (parseUuid == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
                            }
                            String faceIdValue = queryCopyingCursor.isNull(columnIndexOrThrow2) ? null : queryCopyingCursor.getString(columnIndexOrThrow2);
                            UUID parseUuid2 = memeDao.converters.toUuid(faceIdValue);
                            if (parseUuid2 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
                            }
                            String uriValue = queryCopyingCursor.isNull(columnIndexOrThrow3) ? null : queryCopyingCursor.getString(columnIndexOrThrow3);
                            Uri parseUri = memeDao.converters.toUri(uriValue);
                            if (parseUri == null) {
                                throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
                            }
                            String shareUriValue = queryCopyingCursor.isNull(columnIndexOrThrow4) ? null : queryCopyingCursor.getString(columnIndexOrThrow4);
                            Uri parseUri2 = memeDao.converters.toUri(shareUriValue);
                            if (parseUri2 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
                            }
                            String mp4ShareUriValue = queryCopyingCursor.isNull(columnIndexOrThrow5) ? null : queryCopyingCursor.getString(columnIndexOrThrow5);
                            // mp4ShareUri may convert to null and is passed on as it is; remoteId,
                            // remoteUrl, mimeType and fps are nullable in the same way.
                            Uri parseUri3 = memeDao.converters.toUri(mp4ShareUriValue);
                            int width = queryCopyingCursor.getInt(columnIndexOrThrow6);
                            int height = queryCopyingCursor.getInt(columnIndexOrThrow7);
                            int ordinal = queryCopyingCursor.getInt(columnIndexOrThrow8);
                            int type = queryCopyingCursor.getInt(columnIndexOrThrow9);
                            String remoteId = queryCopyingCursor.isNull(columnIndexOrThrow10) ? null : queryCopyingCursor.getString(columnIndexOrThrow10);
                            String remoteUrl = queryCopyingCursor.isNull(columnIndexOrThrow11) ? null : queryCopyingCursor.getString(columnIndexOrThrow11);
                            // Any non-zero value counts as true, e.g. a stored 2 gives true and 0
                            // gives false.
                            boolean watermarkRemoved = queryCopyingCursor.getInt(columnIndexOrThrow12) != 0;
                            String mimeType = queryCopyingCursor.isNull(columnIndexOrThrow13) ? null : queryCopyingCursor.getString(columnIndexOrThrow13);
                            // isNull is checked first because an int cannot carry NULL, so a
                            // missing fps becomes a null Integer instead of a number.
                            Integer fps = queryCopyingCursor.isNull(columnIndexOrThrow14) ? null : Integer.valueOf(queryCopyingCursor.getInt(columnIndexOrThrow14));
                            String thumbnailUriValue = queryCopyingCursor.isNull(columnIndexOrThrow15) ? null : queryCopyingCursor.getString(columnIndexOrThrow15);
                            Uri parseUri4 = memeDao.converters.toUri(thumbnailUriValue);
                            if (parseUri4 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
                            }
                            MemeEntity memeEntity = new MemeEntity(parseUuid, parseUuid2, parseUri, parseUri2, parseUri3, width, height, ordinal, type, remoteId, remoteUrl, watermarkRemoved, mimeType, fps, parseUri4);
                            // The lookup key is read with getString from the id column, the same
                            // form used in the first pass, so each meme receives the list
                            // collected for its id.
                            ArrayList arrayList = (ArrayList) arrayMap.get(queryCopyingCursor.getString(columnIndexOrThrow));
                            obj = new MemeWithTexts(memeEntity, arrayList);
                        }
                        // The transaction is marked successful only after the whole result is
                        // built, so endTransaction commits only when every row converted without
                        // throwing.
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        queryCopyingCursor.close();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
                return obj;
            }
            // Same column lookup, id collection and loadTexts call as variant 0, but every row
            // becomes a MemeWithTexts, in cursor order.
            case 1: {
                RoomDatabase roomDatabase = memeDao.database;
                roomDatabase.beginTransaction();
                ArrayList arrayList2;
                try {
                    Cursor queryCopyingCursor2 = DBUtil.query(roomDatabase, roomSqlStatement, true, null);
                    try {
                        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor2, "id");
                        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor2, "faceId");
                        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor2, "uri");
                        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor2, "shareUri");
                        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor2, "mp4ShareUri");
                        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor2, "width");
                        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor2, "height");
                        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor2, "ordinal");
                        int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor2, "type");
                        int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor2, "remoteId");
                        int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor2, "remoteUrl");
                        int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor2, "watermarkRemoved");
                        int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor2, "mimeType");
                        int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor2, "fps");
                        int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(queryCopyingCursor2, "thumbnailUri");
                        ArrayMap<String, ArrayList<MemeTextEntity>> arrayMap2 = new ArrayMap<String, ArrayList<MemeTextEntity>>();
                        while (queryCopyingCursor2.moveToNext()) {
                            String string2 = queryCopyingCursor2.getString(columnIndexOrThrow);
                            if (!arrayMap2.containsKey(string2)) {
                                arrayMap2.put(string2, new ArrayList<>());
                            }
                        }
                        queryCopyingCursor2.moveToPosition(-1);
                        memeDao.loadTexts(arrayMap2);
                        // The list is sized to the row count; an empty result yields an empty
                        // list, never null.
                        arrayList2 = new ArrayList<>(queryCopyingCursor2.getCount());
                        while (queryCopyingCursor2.moveToNext()) {
                            String idValue = queryCopyingCursor2.isNull(columnIndexOrThrow) ? null : queryCopyingCursor2.getString(columnIndexOrThrow);
                            UUID parseUuid = memeDao.converters.toUuid(idValue);
                            if (parseUuid == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
                            }
                            String faceIdValue = queryCopyingCursor2.isNull(columnIndexOrThrow2) ? null : queryCopyingCursor2.getString(columnIndexOrThrow2);
                            UUID parseUuid2 = memeDao.converters.toUuid(faceIdValue);
                            if (parseUuid2 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
                            }
                            String uriValue = queryCopyingCursor2.isNull(columnIndexOrThrow3) ? null : queryCopyingCursor2.getString(columnIndexOrThrow3);
                            Uri parseUri = memeDao.converters.toUri(uriValue);
                            if (parseUri == null) {
                                throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
                            }
                            String shareUriValue = queryCopyingCursor2.isNull(columnIndexOrThrow4) ? null : queryCopyingCursor2.getString(columnIndexOrThrow4);
                            Uri parseUri2 = memeDao.converters.toUri(shareUriValue);
                            if (parseUri2 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
                            }
                            String mp4ShareUriValue = queryCopyingCursor2.isNull(columnIndexOrThrow5) ? null : queryCopyingCursor2.getString(columnIndexOrThrow5);
                            Uri parseUri3 = memeDao.converters.toUri(mp4ShareUriValue);
                            int width = queryCopyingCursor2.getInt(columnIndexOrThrow6);
                            int height = queryCopyingCursor2.getInt(columnIndexOrThrow7);
                            int ordinal = queryCopyingCursor2.getInt(columnIndexOrThrow8);
                            int type = queryCopyingCursor2.getInt(columnIndexOrThrow9);
                            String remoteId = queryCopyingCursor2.isNull(columnIndexOrThrow10) ? null : queryCopyingCursor2.getString(columnIndexOrThrow10);
                            String remoteUrl = queryCopyingCursor2.isNull(columnIndexOrThrow11) ? null : queryCopyingCursor2.getString(columnIndexOrThrow11);
                            boolean watermarkRemoved = queryCopyingCursor2.getInt(columnIndexOrThrow12) != 0;
                            String mimeType = queryCopyingCursor2.isNull(columnIndexOrThrow13) ? null : queryCopyingCursor2.getString(columnIndexOrThrow13);
                            Integer fps = queryCopyingCursor2.isNull(columnIndexOrThrow14) ? null : Integer.valueOf(queryCopyingCursor2.getInt(columnIndexOrThrow14));
                            String thumbnailUriValue = queryCopyingCursor2.isNull(columnIndexOrThrow15) ? null : queryCopyingCursor2.getString(columnIndexOrThrow15);
                            Uri parseUri4 = memeDao.converters.toUri(thumbnailUriValue);
                            if (parseUri4 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
                            }
                            MemeEntity memeEntity = new MemeEntity(parseUuid, parseUuid2, parseUri, parseUri2, parseUri3, width, height, ordinal, type, remoteId, remoteUrl, watermarkRemoved, mimeType, fps, parseUri4);
                            ArrayList arrayList3 = (ArrayList) arrayMap2.get(queryCopyingCursor2.getString(columnIndexOrThrow));
                            arrayList2.add(new MemeWithTexts(memeEntity, arrayList3));
                        }
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        queryCopyingCursor2.close();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
                return arrayList2;
            }
            default: {
                // Count path: no transaction, false for the copy flag, and the value is read from
                // column 0 by position instead of by name.
                Cursor queryCopyingCursor3 = DBUtil.query(memeDao.database, roomSqlStatement, false, null);
                try {
                    // A result with no row gives 0; otherwise the first column of the first row is
                    // returned, e.g. a row holding 7 returns Integer 7.
                    return queryCopyingCursor3.moveToFirst() ? Integer.valueOf(queryCopyingCursor3.getInt(0)) : Integer.valueOf(0);
                } finally {
                    queryCopyingCursor3.close();
                    // The query is released in the same finally as the cursor, right after this
                    // single read, so this variant gives up its RoomSQLiteQuery inside call().
                    roomSqlStatement.release();
                }
            }
        }
    }

    @Override
    public final void finalize() throws Throwable {
        // Variants 0 and 1 never release the query in call(), so it stays bound across repeated
        // calls and is released here, whenever the garbage collector finalizes the object; the
        // count variant has already released it and only defers to super.finalize().
        switch(variant) {
            case 0:
                query.release();
                break;
            case 1:
                query.release();
                break;
            default:
                super.finalize();
                break;
        }
    }
}
