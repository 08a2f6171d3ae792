/*
 * Holds the refresh, prepend and append load states as an immutable value. withLoadState returns a
 * copy with only the field chosen by LoadType replaced, and IDLE sets all three to
 * IdleLoadState.DEFAULT.
 */
package app.paging

public data class LoadStates(
    val refresh: LoadState,
    val prepend: LoadState,
    val append: LoadState,
) {
    public companion object {
        public val IDLE: LoadStates = LoadStates(IdleLoadState.DEFAULT, IdleLoadState.DEFAULT, IdleLoadState.DEFAULT)
    }

    public fun withLoadState(loadType: LoadType, newState: LoadState): LoadStates {
        return when (loadType) {
            LoadType.REFRESH -> copy(refresh = newState)
            LoadType.PREPEND -> copy(prepend = newState)
            LoadType.APPEND -> copy(append = newState)
        }
    }
}
