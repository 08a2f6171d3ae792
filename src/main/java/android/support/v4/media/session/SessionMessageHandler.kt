/*
 * Routes Android messages to one of several behaviors chosen by the integer mode fixed at
 * construction, with target holding the object that behavior acts on. handleMessage switches on
 * mode: 0 delivers a result to a weakly held callback, 2 drains queued broadcasts to their
 * receivers, and 3 and 7 feed input buffers to a codec and return parameter objects to a shared
 * pool. Mode 4 notifies and retires a pending request, and mode 5 hands a service reply to its
 * connection and then unbinds. dispatchMessage sends mode 6 through the overridable
 * dispatchToSuper hook, and modes with no case fall back to the base Handler. Each branch casts
 * target, so mode and target type must agree.
 */
package android.support.v4.media.session

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.RemoteException
import app.dispatch.DispatchRequest
import app.dispatch.Dispatcher
import com.google.android.gms.internal.ads.tp0
import com.google.android.gms.internal.ads.uj1
import com.google.android.gms.internal.ads.vj1
import com.google.android.gms.internal.measurement.m4_2
import dm.Preconditions
import java.lang.ref.WeakReference
import m6.BufferEnqueuer
import m6.MessageParams
import uj.ShareServiceConnection
import w5.BroadcastRegistry
import w5.ReceiverRecord
import x5.SessionResult

open class SessionMessageHandler : Handler {
    /**
     * Chooses the branch in handleMessage and dispatchMessage; the three specialised constructors
     * fix it at 6, 5 and 4.
     */
    @JvmField
    val mode: Int

    /**
     * Object the chosen branch casts and acts on; if its type does not match mode, a
     * ClassCastException is thrown when a message arrives.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, looper: Looper, mode: Int) : super(looper) {
        this.mode = mode
        this.target = target
    }

    /**
     * Mode 6 keeps the main looper as target, while the handler itself runs on the given looper.
     */
    constructor(looper: Looper) : super(looper) {
        mode = 6
        val mainLooper = Looper.getMainLooper()
        target = mainLooper
    }

    /**
     * Uses the no-argument Handler constructor, which binds to the calling thread's Looper and
     * throws if that thread has none.
     */
    constructor(connection: ShareServiceConnection) : super() {
        mode = 5
        target = connection
    }

    constructor(looper: Looper, dispatcher: Dispatcher) : super(looper) {
        mode = 4
        target = dispatcher
    }

    /**
     * Mode 0 reads the callback, owner and handler under the holder's lock, then delivers outside
     * it, so a slow listener does not hold the lock.
     */
    private fun dispatchCallback(message: Message) {
        if (message.what != 1) {
            return
        }
        var callback: QuickPreviewViewModel? = null
        var owner: Any? = null
        var handler: SessionMessageHandler? = null
        val holder = target as SessionHolder
        synchronized(holder.lock) {
            callback = (holder.ref as WeakReference<*>).get() as QuickPreviewViewModel?
            owner = target
            handler = holder.handler as SessionMessageHandler?
        }
        // Stops if the weak reference was cleared or the callback no longer reports this holder as
        // its owner, so stale results are dropped.
        if (callback == null || owner !== callback!!.owner()) {
            return
        }
        if (handler == null) {
            return
        }
        // The result is pending only while notifyListener runs and is cleared afterwards, so the
        // callback does not keep it.
        callback!!.setPending(message.obj as SessionResult)
        holder.notifyListener(callback!!, handler!!)
        callback!!.setPending(null)
    }

    /**
     * Mode 2 drains the queue only for what 1; other codes go to the base Handler.
     */
    private fun deliverReceivers(message: Message) {
        if (message.what != 1) {
            super.handleMessage(message)
            return
        }
        val registry = target as BroadcastRegistry
        // Repeats until the pending list is empty; the return inside the lock ends the method, so
        // broadcasts queued while receivers run are picked up on the next pass.
        while (true) {
            var size = 0
            var entries: Array<m4_2?> = arrayOfNulls(0)
            var index = 0
            synchronized(registry.lock) {
                size = registry.pending.size
                if (size <= 0) {
                    return
                }
                // Snapshots and clears the list under the lock, then delivers without holding it,
                // so receivers can queue new broadcasts without blocking on the lock. Example:
                // three pending entries give size 3, and the array is filled and pending emptied
                // before any onReceive call.
                entries = arrayOfNulls(size)
                registry.pending.toArray(entries)
                registry.pending.clear()
                index = 0
            }
            while (index < size) {
                val entry = entries[index]!!
                val receiverCount = (entry.y as ArrayList<*>).size
                for (receiverIndex in 0 until receiverCount) {
                    val record = (entry.y as ArrayList<*>)[receiverIndex] as ReceiverRecord
                    // Records flagged disabled are skipped but stay in the entry.
                    if (!record.disabled) {
                        record.receiver.onReceive(registry.context, entry.r_3 as Intent)
                    }
                }
                index += 1
            }
        }
    }

    /**
     * Open hook used only by mode 6, letting a subclass intercept dispatch; by default it runs the
     * base dispatch.
     */
    open fun dispatchToSuper(message: Message) {
        super.dispatchMessage(message)
    }

    /**
     * Final, so every subclass routes mode 6 through dispatchToSuper and all other modes straight
     * to the base dispatch.
     */
    final override fun dispatchMessage(message: Message) {
        val currentMode = mode
        when (currentMode) {
            6 -> dispatchToSuper(message)
            else -> super.dispatchMessage(message)
        }
    }

    override fun handleMessage(message: Message) {
        val currentMode = mode
        when (currentMode) {
            0 -> dispatchCallback(message)
            1 -> {
                // Mode 1 does nothing beyond casting target, which fails if target is null or of
                // another type.
                val sessionTarget = target as SessionTarget
                sessionTarget.javaClass
            }
            2 -> deliverReceivers(message)
            3 -> {
                val enqueuer = target as BufferEnqueuer
                val pool = BufferEnqueuer.paramsPool
                enqueuer.javaClass
                var params: MessageParams? = null
                // what selects the action: 0 queues a plain input buffer, 1 queues a secure one, 2
                // opens the condition variable, and any other code is recorded as an error named
                // by that code.
                when (message.what) {
                    0 -> {
                        val obj = message.obj as MessageParams
                        val index = obj.index
                        val offset = obj.offset
                        val size = obj.size
                        val presentationTimeUs = obj.presentationTimeUs
                        val flags = obj.flags
                        try {
                            enqueuer.codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags)
                        } catch (e: RuntimeException) {
                            val error = enqueuer.pendingError
                            // Keeps only the first error: the loop retries while the set fails and
                            // the slot is still empty, and stops as soon as any error is stored.
                            while (!error.compareAndSet(null, e) && error.get() == null) {
                            }
                        }
                        params = obj
                    }
                    1 -> {
                        val obj = message.obj as MessageParams
                        val index = obj.index
                        val offset = obj.offset
                        val cryptoInfo = obj.cryptoInfo
                        val presentationTimeUs = obj.presentationTimeUs
                        val flags = obj.flags
                        try {
                            // Secure queueing is serialised across all enqueuers by the shared
                            // codecLock.
                            synchronized(BufferEnqueuer.codecLock) {
                                enqueuer.codec.queueSecureInputBuffer(index, offset, cryptoInfo, presentationTimeUs, flags)
                            }
                        } catch (e: RuntimeException) {
                            val error = enqueuer.pendingError
                            while (!error.compareAndSet(null, e) && error.get() == null) {
                            }
                        }
                        params = obj
                    }
                    2 -> {
                        enqueuer.conditionVariable.open()
                    }
                    else -> {
                        val error = enqueuer.pendingError
                        // Example: what 9 stores an IllegalStateException with message "9", unless
                        // an earlier error is already held.
                        val illegalStateException = IllegalStateException(message.what.toString())
                        while (!error.compareAndSet(null, illegalStateException) && error.get() == null) {
                        }
                    }
                }
                // Handled parameter objects go back to the shared pool for reuse.
                if (params != null) {
                    val paramsPool = BufferEnqueuer.paramsPool
                    synchronized(paramsPool) {
                        paramsPool.add(params)
                    }
                }
            }
            4 -> {
                // Mode 4 acts only if the dispatcher still holds the request, so a request removed
                // earlier is ignored.
                val request = message.obj as DispatchRequest
                val dispatcher = target as Dispatcher
                if (dispatcher.hasRequest(request)) {
                    try {
                        val listener = request.listener
                        Preconditions.checkNotNull(listener)
                        // A RemoteException from the listener is swallowed, and the request is
                        // removed either way.
                        listener.notifyRemote()
                    } catch (remoteException: RemoteException) {
                    }

                    dispatcher.removeRequest(request)
                }
            }
            5 -> {
                val connection = target as ShareServiceConnection
                connection.javaClass
                // Mode 5 handles only the message whose what matches replyMessageId; all other
                // messages are ignored.
                if (message.what == connection.replyMessageId) {
                    val data = message.data
                    // Any value under the error-type key turns the reply into a null result;
                    // otherwise the whole data bundle is delivered.
                    if (data.getString("com.facebook.platform.status.ERROR_TYPE") != null) {
                        connection.deliverResult(null)
                    } else {
                        connection.deliverResult(data)
                    }
                    try {
                        // unbindService throws IllegalArgumentException when the connection is not
                        // bound; catching it here means a second reply does not crash.
                        connection.context.unbindService(connection)
                    } catch (e: IllegalArgumentException) {
                    }

                }
            }
            // Mode 7 follows mode 3, but it always queues from offset 0 and hands failures and
            // unknown codes to tp0.E0.
            7 -> {
                val enqueuer = target as vj1
                val pool = vj1.g
                var params: uj1? = null
                when (message.what) {
                    0 -> {
                        val obj = message.obj as uj1
                        params = obj
                        val index = obj.a
                        val size = obj.b
                        val presentationTimeUs = obj.d
                        val flags = obj.e
                        try {
                            enqueuer.a.queueInputBuffer(index, 0, size, presentationTimeUs, flags)
                        } catch (e: RuntimeException) {
                            tp0.E0(enqueuer.d, e)
                        }
                    }
                    1 -> {
                        val obj = message.obj as uj1
                        params = obj
                        val index = obj.a
                        val cryptoInfo = obj.c
                        val presentationTimeUs = obj.d
                        val flags = obj.e
                        try {
                            synchronized(vj1.h) {
                                enqueuer.a.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags)
                            }
                        } catch (e: RuntimeException) {
                            tp0.E0(enqueuer.d, e)
                        }
                    }
                    2 -> {
                        enqueuer.e.r()
                    }
                    else -> {
                        tp0.E0(enqueuer.d, IllegalStateException(message.what.toString()))
                    }
                }
                // As in mode 3, only the two queueing cases return their parameter object to the
                // pool.
                if (params != null) {
                    val paramsPool = vj1.g
                    synchronized(paramsPool) {
                        paramsPool.add(params)
                    }
                }
            }
            else -> super.handleMessage(message)
        }
    }

}
