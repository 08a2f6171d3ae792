/*
 * Runs one of four statement objects held by a MemeDao against a single meme id, as a Callable
 * whose result is Unit. call() routes every variant to delete(), which obtains the statement with
 * a() on the field chosen by variant and gives it the id, converted to a string, at position 1. It
 * then calls o() on it between c(), n() and j() on the DAO's database object, and finally passes
 * it to f() on the same field. The statement fields and the database object belong to the DAO, so
 * every callable built on the same DAO works on them.
 */
package app.meme;

import app.util2.TypedWrapper;

import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;

import o8.b0_2;
import o8.i0_2;

public final class DeleteCallable implements Callable {

    // Selects which of the DAO's shared statements is run for the meme id.
    public final int variant;

    public final MemeDao database;

    public final UUID memeId;

    public DeleteCallable(MemeDao memeDao, UUID uuid, int i) {
        this.variant = i;
        this.database = memeDao;
        this.memeId = uuid;
    }

    public final Unit delete() {
        int i = variant;
        UUID uuid = memeId;
        MemeDao memeDao = database;
        // Variant only picks the statement field: 0 uses scaleBack, 1 uses inverseScaleBack, 2
        // uses resultMatrix, and any other value, e.g. 3 or -1, uses viewport; the four branches
        // are otherwise identical.
        switch(i) {
            case 0: {
                u8.h_2 acquire = ((i0_2) memeDao.scaleBack).a();
                String id = TypedWrapper.uuidToString(uuid);
                // A null string from TypedWrapper.uuidToString takes the Z(1) call instead of l(1,
                // id), so no null is ever passed to l.
                if (id == null) {
                    acquire.Z(1);
                } else {
                    acquire.l(1, id);
                }
                Unit unit;
                // The nesting fixes the order on failure: n() runs only if o() returned normally,
                // the inner finally runs j() even when o() or n() throws, and the outer finally
                // always hands acquire to f() on the field it came from.
                try {
                    ((b0_2) memeDao.database).c();
                    try {
                        acquire.o();
                        ((b0_2) memeDao.database).n();
                        unit = Unit.INSTANCE;
                    } finally {
                        ((b0_2) memeDao.database).j();
                    }
                } finally {
                    ((i0_2) memeDao.scaleBack).f(acquire);
                }
                return unit;
            }
            case 1: {
                u8.h_2 acquire = ((i0_2) memeDao.inverseScaleBack).a();
                String id = TypedWrapper.uuidToString(uuid);
                if (id == null) {
                    acquire.Z(1);
                } else {
                    acquire.l(1, id);
                }
                Unit unit;
                try {
                    ((b0_2) memeDao.database).c();
                    try {
                        acquire.o();
                        ((b0_2) memeDao.database).n();
                        unit = Unit.INSTANCE;
                    } finally {
                        ((b0_2) memeDao.database).j();
                    }
                } finally {
                    ((i0_2) memeDao.inverseScaleBack).f(acquire);
                }
                return unit;
            }
            case 2: {
                u8.h_2 acquire = ((i0_2) memeDao.resultMatrix).a();
                String id = TypedWrapper.uuidToString(uuid);
                if (id == null) {
                    acquire.Z(1);
                } else {
                    acquire.l(1, id);
                }
                Unit unit;
                try {
                    ((b0_2) memeDao.database).c();
                    try {
                        acquire.o();
                        ((b0_2) memeDao.database).n();
                        unit = Unit.INSTANCE;
                    } finally {
                        ((b0_2) memeDao.database).j();
                    }
                } finally {
                    ((i0_2) memeDao.resultMatrix).f(acquire);
                }
                return unit;
            }
            default: {
                u8.h_2 acquire = ((i0_2) memeDao.viewport).a();
                String id = TypedWrapper.uuidToString(uuid);
                if (id == null) {
                    acquire.Z(1);
                } else {
                    acquire.l(1, id);
                }
                Unit unit;
                try {
                    ((b0_2) memeDao.database).c();
                    try {
                        acquire.o();
                        ((b0_2) memeDao.database).n();
                        unit = Unit.INSTANCE;
                    } finally {
                        ((b0_2) memeDao.database).j();
                    }
                } finally {
                    ((i0_2) memeDao.viewport).f(acquire);
                }
                return unit;
            }
        }
    }

    /**
     * Every branch calls delete(), so call() returns Unit.INSTANCE for any variant, or propagates
     * whatever delete() throws.
     */
    @Override
    public final Object call() {
        switch(variant) {
            case 0:
                return delete();
            case 1:
                return delete();
            case 2:
                return delete();
            default:
                return delete();
        }
    }
}
