package app.gallery;

import app.dispatch.DispatchedService;
import app.media.MediaService;
import app.photo2.TakePhotoHandler;

/**
 * One class serves three bindings, chosen by id.
 */
public final class MediaServiceProvider implements br.b_2 {
    public final int id;
    public final gr.a_2 provider;

    public MediaServiceProvider(br.d_2 provider, int id) {
        this.id = id;
        this.provider = provider;
    }

    @Override
    public final Object b() {
        // id 0 builds FrameEncoder, 1 builds DispatchedService, and any other id builds
        // TakePhotoHandler. provider must yield the type cast for that id.
        switch (this.id) {
            case 0: {
                lu.c0_2 dispatcher = (lu.c0_2) this.provider.b();
                FrameEncoder encoder = new FrameEncoder(dispatcher);
                return encoder;
            }
            case 1: {
                lu.c0_2 dispatcher = (lu.c0_2) this.provider.b();
                DispatchedService player = new DispatchedService(dispatcher);
                return player;
            }
            default: {
                MediaService mediaService = (MediaService) this.provider.b();
                TakePhotoHandler handler = new TakePhotoHandler(mediaService);
                return handler;
            }
        }
    }
}
