/*
 * Gives Room the UPDATE text and the per-object parameter binding for one of two meme link
 * columns. Room prepares the statement from createQuery and calls bind for each object it updates.
 * The DAO is used only for its converters, which turn the id UUID and the link Uri into strings,
 * and a null conversion is bound as SQL NULL.
 */
package app.meme;

import com.garviria.memegeneration.impl.db.MemeDatabase;

/**
 * Updates one link column of an existing meme row, matched by id. The variant must match the
 * object type: TeldaRexUri for 0, MemeMp4ShareUri otherwise.
 */
public final class UpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<Object> {

    // 0: updates shareUri, otherwise: updates mp4ShareUri.
    public final int variant;

    public final MemeDao database;

    public UpdateAdapter(MemeDao memeDao, MemeDatabase memeDatabase, int i) {
        super(memeDatabase);
        this.variant = i;
        this.database = memeDao;
    }

    @Override
    public final String createQuery() {
        switch(variant) {
            case 0:
                // Parameters 1 and 3 both come from the same getId(), so the id is written back
                // unchanged and also used for matching, e.g. id X and link u give SET id = X,
                // shareUri = u WHERE id = X. When no row has that id, nothing changes. OR ABORT
                // makes a constraint violation abort this statement and undo its changes.
                return "UPDATE OR ABORT `memes` SET `id` = ?,`shareUri` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `memes` SET `id` = ?,`mp4ShareUri` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement supportStatement, Object obj) {
        switch(variant) {
            case 0: {
                TeldaRexUri teldaRexUri = (TeldaRexUri) obj;
                String id = database.converters.fromUuid(teldaRexUri.getId());
                if (id == null) {
                    supportStatement.bindNull(1);
                } else {
                    supportStatement.bindString(1, id);
                }
                String shareUri = database.converters.fromUri(teldaRexUri.getShareUri());
                if (shareUri == null) {
                    // A null link is bound as NULL, which clears the column for that meme rather
                    // than leaving the old value.
                    supportStatement.bindNull(2);
                } else {
                    supportStatement.bindString(2, shareUri);
                }
                String whereId = database.converters.fromUuid(teldaRexUri.getId());
                if (whereId == null) {
                    supportStatement.bindNull(3);
                } else {
                    supportStatement.bindString(3, whereId);
                }
                return;
            }
            // Any variant other than 0 expects a MemeMp4ShareUri; the binding mirrors variant 0
            // with mp4ShareUri in place of shareUri.
            default: {
                MemeMp4ShareUri memeMp4ShareUri = (MemeMp4ShareUri) obj;
                String id = database.converters.fromUuid(memeMp4ShareUri.getId());
                if (id == null) {
                    supportStatement.bindNull(1);
                } else {
                    supportStatement.bindString(1, id);
                }
                String mp4ShareUri = database.converters.fromUri(memeMp4ShareUri.getMp4ShareUri());
                if (mp4ShareUri == null) {
                    supportStatement.bindNull(2);
                } else {
                    supportStatement.bindString(2, mp4ShareUri);
                }
                String whereId = database.converters.fromUuid(memeMp4ShareUri.getId());
                if (whereId == null) {
                    supportStatement.bindNull(3);
                } else {
                    supportStatement.bindString(3, whereId);
                }
                return;
            }
        }
    }
}
