/*
 * Supplies Room with the insert SQL and the per-object parameter binding for one of two entity
 * kinds, chosen by variant: MemeEntity rows go into memes and MemeTextEntity rows into meme_texts.
 * Room prepares the statement from createQuery and calls bind for each object it inserts. The DAO
 * is kept only for its converters, which turn UUID and Uri values into strings. The variant must
 * match the object passed to bind, or its cast throws ClassCastException.
 */
package app.meme;

import com.garviria.memegeneration.impl.db.MemeDatabase;

public final class InsertAdapter extends androidx.room.EntityInsertionAdapter<Object> {

    // 0: memes table, otherwise: meme_texts table.
    public final int variant;

    public final MemeDao database;

    public InsertAdapter(MemeDao memeDao, MemeDatabase memeDatabase, int i) {
        // The database goes to Room's adapter base; this class itself keeps only the DAO.
        super(memeDatabase);
        this.variant = i;
        this.database = memeDao;
    }

    @Override
    public final String createQuery() {
        switch(variant) {
            case 0:
                // INSERT OR REPLACE makes SQLite delete any existing row that conflicts on a
                // unique or primary-key constraint and then insert the new one, instead of failing
                // the insert.
                return "INSERT OR REPLACE INTO `memes` (`id`,`faceId`,`uri`,`shareUri`,`mp4ShareUri`,`width`,`height`,`ordinal`,`type`,`remoteId`,`remoteUrl`,`watermarkRemoved`,`mimeType`,`fps`,`thumbnailUri`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // nullif(?, 0) turns a bound id of 0 into NULL, so a MemeTextEntity with id 0 is
                // written with a NULL id while one with id 12 is written with 12.
                return "INSERT OR REPLACE INTO `meme_texts` (`memeId`,`text`,`x`,`y`,`size`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
        }
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement supportStatement, Object obj) {
        switch(variant) {
            // Parameter numbers 1 to 15 follow the column order of the memes query; changing the
            // order on one side without the other stores values in the wrong columns.
            case 0: {
                MemeEntity memeEntity = (MemeEntity) obj;
                String id = database.converters.fromUuid(memeEntity.getId());
                // A null from a converter is bound as SQL NULL; the same pattern repeats for every
                // nullable column below.
                if (id == null) {
                    supportStatement.bindNull(1);
                } else {
                    supportStatement.bindString(1, id);
                }
                String faceId = database.converters.fromUuid(memeEntity.getFaceId());
                if (faceId == null) {
                    supportStatement.bindNull(2);
                } else {
                    supportStatement.bindString(2, faceId);
                }
                String uri = database.converters.fromUri(memeEntity.getUri());
                if (uri == null) {
                    supportStatement.bindNull(3);
                } else {
                    supportStatement.bindString(3, uri);
                }
                String shareUri = database.converters.fromUri(memeEntity.getShareUri());
                if (shareUri == null) {
                    supportStatement.bindNull(4);
                } else {
                    supportStatement.bindString(4, shareUri);
                }
                String mp4ShareUri = database.converters.fromUri(memeEntity.getMp4ShareUri());
                if (mp4ShareUri == null) {
                    supportStatement.bindNull(5);
                } else {
                    supportStatement.bindString(5, mp4ShareUri);
                }
                supportStatement.bindLong(6, memeEntity.getWidth());
                supportStatement.bindLong(7, memeEntity.getHeight());
                supportStatement.bindLong(8, memeEntity.getOrdinal());
                supportStatement.bindLong(9, memeEntity.getType());
                String str = memeEntity.getRemoteId();
                if (str == null) {
                    supportStatement.bindNull(10);
                } else {
                    supportStatement.bindString(10, str);
                }
                String str2 = memeEntity.getRemoteUrl();
                if (str2 == null) {
                    supportStatement.bindNull(11);
                } else {
                    supportStatement.bindString(11, str2);
                }
                // The boolean is stored as an integer: true binds 1 and false binds 0.
                supportStatement.bindLong(12, (long) (memeEntity.getWatermarkRemoved() ? 1 : 0));
                String str3 = memeEntity.getMimeType();
                if (str3 == null) {
                    supportStatement.bindNull(13);
                } else {
                    supportStatement.bindString(13, str3);
                }
                // A null fps is stored as NULL rather than being turned into 0.
                Integer fps = memeEntity.getFps();
                if (fps == null) {
                    supportStatement.bindNull(14);
                } else {
                    supportStatement.bindLong(14, fps.intValue());
                }
                String thumbnailUri = database.converters.fromUri(memeEntity.getThumbnailUri());
                if (thumbnailUri == null) {
                    supportStatement.bindNull(15);
                } else {
                    supportStatement.bindString(15, thumbnailUri);
                }
                return;
            }
            default: {
                MemeTextEntity memeTextEntity = (MemeTextEntity) obj;
                String memeId = database.converters.fromUuid(memeTextEntity.getMemeId());
                if (memeId == null) {
                    supportStatement.bindNull(1);
                } else {
                    supportStatement.bindString(1, memeId);
                }
                supportStatement.bindString(2, memeTextEntity.getText());
                supportStatement.bindDouble(3, memeTextEntity.getX());
                supportStatement.bindDouble(4, memeTextEntity.getY());
                supportStatement.bindDouble(5, memeTextEntity.getSize());
                // The id goes to parameter 6, where the query's nullif applies.
                supportStatement.bindLong(6, memeTextEntity.getId());
                return;
            }
        }
    }
}
