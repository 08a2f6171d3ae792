package faceswap

/**
 * The face-swap service that the graph builds with Retrofit; the meme generator reads it as
 * app.meme.api.MemePredictionApi, so both names are one interface.
 */
internal typealias FaceSwapApi = app.meme.api.MemePredictionApi
