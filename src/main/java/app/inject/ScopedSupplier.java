/*
 * Provider over a SavedStateHandleProvider whose fixed kind picks the getter that get() calls.
 * Kind 0 gives meme generation face IDs, 1 the selected face ID, and any other value, such as 5,
 * the face catalog. Every result goes through ContextUtils.checkNotNull before it is returned, and
 * nothing is cached here.
 */
package app.inject;

import provision.Provider;

import utils.ContextUtils;

import savedstate.SavedStateHandleProvider;

import faces.FaceCatalog;
import faces.GetSelectedFaceId;
import faces.MemeGenerationFaceIds;

public final class ScopedSupplier implements Provider<Object> {

    public final int kind;
    public final SavedStateHandleProvider source;

    public ScopedSupplier(SavedStateHandleProvider source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                MemeGenerationFaceIds r = source.getMemeGenerationFaceIds();
                ContextUtils.checkNotNull(r);
                return r;
            }
            case 1: {
                GetSelectedFaceId r = source.getSelectedFaceId();
                ContextUtils.checkNotNull(r);
                return r;
            }
            default: {
                FaceCatalog r = source.getFaceCatalog();
                ContextUtils.checkNotNull(r);
                return r;
            }
        }
    }
}
