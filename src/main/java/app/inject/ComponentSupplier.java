/*
 * Provider that answers get() from a SavedStateHandleProvider, with the kind fixed at construction
 * choosing the getter. Kind 0 gives the set reference factory, 1 the face set cache, and anything
 * else, such as 4, the face meme registry. Each call asks the source again and passes the result
 * through ContextUtils.checkNotNull before returning it.
 */
package app.inject;

import app.di.SetReferenceFactoryB;

import provision.Provider;

import utils.ContextUtils;

import savedstate.SavedStateHandleProvider;

import faces.FaceMemeRegistry;
import faces.FaceSetCache;

public final class ComponentSupplier implements Provider<Object> {

    public final int kind;
    public final SavedStateHandleProvider source;

    public ComponentSupplier(SavedStateHandleProvider source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                SetReferenceFactoryB r = source.getSetReferenceFactory();
                ContextUtils.checkNotNull(r);
                return r;
            }
            case 1: {
                FaceSetCache r = source.getFaceSetCache();
                ContextUtils.checkNotNull(r);
                return r;
            }
            default: {
                FaceMemeRegistry r = source.getFaceMemeRegistry();
                ContextUtils.checkNotNull(r);
                return r;
            }
        }
    }
}
