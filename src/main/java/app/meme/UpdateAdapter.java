package app.meme;

import com.garviria.memegeneration.impl.db.MemeDatabase;

import app.util2.TypedWrapper;

/**
 * Updates one link column of an existing meme row, matched by id. The variant must match the
 * object type: TeldaRexUri for 0, MemeMp4ShareUri otherwise.
 */
public final class UpdateAdapter extends dq.e_2 {

    // 0: updates shareUri, otherwise: updates mp4ShareUri.
    public final int variant;

    public final MemeDao database;

    public UpdateAdapter(MemeDao memeDao, MemeDatabase memeDatabase, int i) {
        super(memeDatabase, 0);
        this.variant = i;
        this.database = memeDao;
    }

    @Override
    public final String c() {
        switch(variant) {
            case 0:
                // UPDATE OR ABORT: a constraint conflict aborts this statement and undoes its
                // changes. Only rows with a matching id are touched, and no match is not an error.
                return "UPDATE OR ABORT `memes` SET `id` = ?,`shareUri` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `memes` SET `id` = ?,`mp4ShareUri` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void n(u8.h_2 supportStatement, Object obj) {
        switch(variant) {
            case 0: {
                TeldaRexUri teldaRexUri = (TeldaRexUri) obj;
                String id = TypedWrapper.uuidToString(teldaRexUri.id);
                if (id == null) {
                    supportStatement.Z(1);
                } else {
                    supportStatement.l(1, id);
                }
                String shareUri = TypedWrapper.uriToString(teldaRexUri.shareUri);
                if (shareUri == null) {
                    supportStatement.Z(2);
                } else {
                    supportStatement.l(2, shareUri);
                }
                // Positions 1 and 3 are bound from the same id, so the id column is rewritten with
                // its own value and the row keeps its key. A null id goes to Z in both places.
                String whereId = TypedWrapper.uuidToString(teldaRexUri.id);
                if (whereId == null) {
                    supportStatement.Z(3);
                } else {
                    supportStatement.l(3, whereId);
                }
                return;
            }
            default: {
                MemeMp4ShareUri memeMp4ShareUri = (MemeMp4ShareUri) obj;
                String id = TypedWrapper.uuidToString(memeMp4ShareUri.id);
                if (id == null) {
                    supportStatement.Z(1);
                } else {
                    supportStatement.l(1, id);
                }
                String mp4ShareUri = TypedWrapper.uriToString(memeMp4ShareUri.mp4ShareUri);
                if (mp4ShareUri == null) {
                    supportStatement.Z(2);
                } else {
                    supportStatement.l(2, mp4ShareUri);
                }
                String whereId = TypedWrapper.uuidToString(memeMp4ShareUri.id);
                if (whereId == null) {
                    supportStatement.Z(3);
                } else {
                    supportStatement.l(3, whereId);
                }
                return;
            }
        }
    }
}
