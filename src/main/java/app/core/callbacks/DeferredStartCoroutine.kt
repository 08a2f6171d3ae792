package app.core.callbacks

import interaction.MotionStartRequest

/**
 * Passes [request] on to the owner's start-request sink.
 */
class DeferredStartCoroutine(
    val owner: CallbackBundle,
    val request: MotionStartRequest,
) {

    suspend fun invokeSuspend() {
        // The request is forwarded unchanged. Any suspension here comes from emit.
        owner.startRequests.emit(request)
    }
}
