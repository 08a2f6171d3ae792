package app.meme.config

/**
 * Backend environment of meme generation. It is stored as a number: PRODUCTION as 0 and STAGING
 * as 1 (see app.coroutine.bridge.ModeMapperContinuation and SetDelegateContinuation).
 */
enum class Environment2 {
    PRODUCTION,
    STAGING,
}
