package app.meme;

import com.garviria.memegeneration.impl.db.MemeDatabase;

import app.util2.TypedWrapper;

/**
 * Binds one entity into the insert statement from c(). The variant chooses the table and must
 * match the object type passed to n(); otherwise the cast throws ClassCastException.
 */
public final class InsertAdapter extends dq.e_2 {

    // 0: memes table, otherwise: meme_texts table.
    public final int variant;

    public final MemeDao database;

    public InsertAdapter(MemeDao memeDao, MemeDatabase memeDatabase, int i) {
        super(memeDatabase, 1);
        this.variant = i;
        this.database = memeDao;
    }

    @Override
    public final String c() {
        switch(variant) {
            case 0:
                // INSERT OR REPLACE: when a row's unique key already exists, the old row is
                // deleted and the new one written instead of failing.
                return "INSERT OR REPLACE INTO `memes` (`id`,`faceId`,`uri`,`shareUri`,`mp4ShareUri`,`width`,`height`,`ordinal`,`type`,`remoteId`,`remoteUrl`,`watermarkRemoved`,`mimeType`,`fps`,`thumbnailUri`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // nullif(?, 0) stores an id of 0 as NULL; any other id is stored as given.
                return "INSERT OR REPLACE INTO `meme_texts` (`memeId`,`text`,`x`,`y`,`size`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
        }
    }

    @Override
    public final void n(u8.h_2 supportStatement, Object obj) {
        switch(variant) {
            // Positions follow the column order in c(): 1 id, 2 faceId, 3 uri, 4 shareUri, 5
            // mp4ShareUri, 6 width, and so on to 15 thumbnailUri. Nullable values take the
            // separate Z call.
            case 0: {
                MemeEntity memeEntity = (MemeEntity) obj;
                String id = TypedWrapper.uuidToString(memeEntity.id);
                if (id == null) {
                    supportStatement.Z(1);
                } else {
                    supportStatement.l(1, id);
                }
                String faceId = TypedWrapper.uuidToString(memeEntity.faceId);
                if (faceId == null) {
                    supportStatement.Z(2);
                } else {
                    supportStatement.l(2, faceId);
                }
                String uri = TypedWrapper.uriToString(memeEntity.uri);
                if (uri == null) {
                    supportStatement.Z(3);
                } else {
                    supportStatement.l(3, uri);
                }
                String shareUri = TypedWrapper.uriToString(memeEntity.shareUri);
                if (shareUri == null) {
                    supportStatement.Z(4);
                } else {
                    supportStatement.l(4, shareUri);
                }
                String mp4ShareUri = TypedWrapper.uriToString(memeEntity.mp4ShareUri);
                if (mp4ShareUri == null) {
                    supportStatement.Z(5);
                } else {
                    supportStatement.l(5, mp4ShareUri);
                }
                supportStatement.y(6, memeEntity.width);
                supportStatement.y(7, memeEntity.height);
                supportStatement.y(8, memeEntity.ordinal);
                supportStatement.y(9, memeEntity.type);
                String str = memeEntity.remoteId;
                if (str == null) {
                    supportStatement.Z(10);
                } else {
                    supportStatement.l(10, str);
                }
                String str2 = memeEntity.remoteUrl;
                if (str2 == null) {
                    supportStatement.Z(11);
                } else {
                    supportStatement.l(11, str2);
                }
                // The boolean is stored as 1 or 0.
                supportStatement.y(12, (long) (memeEntity.watermarkRemoved ? 1 : 0));
                String str3 = memeEntity.mimeType;
                if (str3 == null) {
                    supportStatement.Z(13);
                } else {
                    supportStatement.l(13, str3);
                }
                Integer fps = memeEntity.fps;
                if (fps == null) {
                    supportStatement.Z(14);
                } else {
                    supportStatement.y(14, fps.intValue());
                }
                String thumbnailUri = TypedWrapper.uriToString(memeEntity.thumbnailUri);
                if (thumbnailUri == null) {
                    supportStatement.Z(15);
                } else {
                    supportStatement.l(15, thumbnailUri);
                }
                return;
            }
            default: {
                MemeTextEntity memeTextEntity = (MemeTextEntity) obj;
                String memeId = TypedWrapper.uuidToString(memeTextEntity.memeId);
                if (memeId == null) {
                    supportStatement.Z(1);
                } else {
                    supportStatement.l(1, memeId);
                }
                // text is bound with l without a null check, unlike the other string columns.
                supportStatement.l(2, memeTextEntity.text);
                // W takes the value first and the position second, the opposite order to l and y.
                supportStatement.W(memeTextEntity.x, 3);
                supportStatement.W(memeTextEntity.y, 4);
                supportStatement.W(memeTextEntity.size, 5);
                // Passing 0 here lets nullif turn the id into NULL.
                supportStatement.y(6, memeTextEntity.id);
                return;
            }
        }
    }
}
