/*
 * Provider over a MemeComponent whose kind, fixed at construction, picks which getter get() calls.
 * Kind 0 observes memes by face ID, 1 gives the meme repository, 2 the re-render use case, and any
 * other value the meme URI repository. Each call queries the source again, runs
 * ContextUtils.checkNotNull on the result and returns it as Object, so callers must cast.
 */
package app.inject;

import provision.Provider;

import utils.ContextUtils;

import meme.MemeComponent;

import memes.MemeRepositoryContract;
import memes.MemeUriRepositoryContract;
import memes.ObserveMemesByFaceId;

import render.ReRenderUseCase;

public final class StageSupplier implements Provider<Object> {

    public final int kind;
    public final MemeComponent source;

    public StageSupplier(MemeComponent source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                ObserveMemesByFaceId r = source.getObserveMemesByFaceId();
                ContextUtils.checkNotNull(r);
                return r;
            }
            case 1: {
                MemeRepositoryContract r = source.getMemeRepository();
                ContextUtils.checkNotNull(r);
                return r;
            }
            case 2: {
                ReRenderUseCase r = source.getReRenderUseCase();
                ContextUtils.checkNotNull(r);
                return r;
            }
            default: {
                MemeUriRepositoryContract r = source.getMemeUriRepository();
                ContextUtils.checkNotNull(r);
                return r;
            }
        }
    }
}
