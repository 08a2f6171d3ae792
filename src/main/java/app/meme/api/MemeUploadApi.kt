package app.meme.api

/**
 * Retrofit API of the inference backend at https://inference.example/, built by the graph (the
 * provider names it InferenceApi). No caller in the tree calls an endpoint on it yet, so it
 * declares none.
 */
interface MemeUploadApi
