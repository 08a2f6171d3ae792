/*
 * Keeps the current Identity under a fair read-write lock and, when a new value differs from the
 * old one, passes it to each registered listener.
 */
package app.identity

import java.util.LinkedHashSet
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.write

internal class IdentityStore {
    private val rwLock = ReentrantReadWriteLock(true)
    private var identity: Identity = Identity()
    private val listenersLock = Any()
    private val listeners = LinkedHashSet<(identity: Identity) -> Unit>()

    fun setIdentity(identity: Identity) {
        var old: Identity
        rwLock.write {
            old = this.identity
            this.identity = identity
        }

        if (identity != old) {
            synchronized(listenersLock) {
                // A copy is taken under the lock, and the listeners run outside it.
                listeners.toSet()
            }.forEach { it.invoke(identity) }
        }
    }
}
