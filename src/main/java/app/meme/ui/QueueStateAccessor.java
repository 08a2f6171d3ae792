/*
 * Abstract set of low-level operations on a future's state: compare-and-set on a value field, the
 * listener list head and the waiter node, plus writes of a waiter's next link and thread.
 */
package app.meme.ui;

import com.google.android.gms.internal.ads.vx0;
import futures.FutureState;
import futures.ListenerNode;
import futures.WaiterNode;

import java.util.Map;

public abstract class QueueStateAccessor {
    public abstract boolean compareAndSetField(FutureState state, Object obj, Object obj2);

    public abstract boolean compareAndSetHead(FutureState state, ListenerNode node, ListenerNode node2);

    public abstract boolean compareAndSetNode(FutureState state, WaiterNode node, WaiterNode node2);

    public abstract Object getPendingValue();

    public abstract void setNext(WaiterNode node, WaiterNode node2);

    public abstract void setThread(WaiterNode node, Thread thread);

    public abstract Map getSnapshot();

    /**
     * Hands this accessor to a new vx0 each time it is called.
     */
    public vx0 toAdapter() {
        return new vx0(this);
    }
}
