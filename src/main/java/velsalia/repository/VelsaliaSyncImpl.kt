package velsalia.repository

/** The VelsaliaSync implementation, as callers that cast to it name it. */
internal typealias VelsaliaSyncImpl = VelsaliaRepository

internal suspend fun VelsaliaSyncImpl.refresh(force: Boolean) = sync(force)
