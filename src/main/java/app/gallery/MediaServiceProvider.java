/*
 * A Dagger factory whose id chooses what get builds from the single wrapped provider. Id 0 gives a
 * FrameEncoder and id 1 a FiamGameEngine, both from a CoroutineDispatcher. Any other id gives a
 * TakePhotoHandler from a ContentUriCreator. Each get call creates a new instance.
 */
package app.gallery;

import app.randomgame.FiamGameEngine;

import app.photo2.TakePhotoHandler;

public final class MediaServiceProvider implements dagger.internal.Factory<Object> {
    public final int id;
    public final javax.inject.Provider<?> provider;

    public MediaServiceProvider(javax.inject.Provider<?> provider, int id) {
        this.id = id;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                kotlinx.coroutines.CoroutineDispatcher dispatcher = (kotlinx.coroutines.CoroutineDispatcher) this.provider.get();
                FrameEncoder encoder = new FrameEncoder(dispatcher);
                return encoder;
            }
            case 1: {
                kotlinx.coroutines.CoroutineDispatcher dispatcher = (kotlinx.coroutines.CoroutineDispatcher) this.provider.get();
                FiamGameEngine player = new FiamGameEngine(dispatcher);
                return player;
            }
            default: {
                // Every id other than 0 or 1 lands here, so the provider must yield a
                // ContentUriCreator or the cast throws.
                ContentUriCreator mediaService = (ContentUriCreator) this.provider.get();
                TakePhotoHandler handler = new TakePhotoHandler(mediaService);
                return handler;
            }
        }
    }
}
