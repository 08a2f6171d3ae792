/*
 * Handler callback that routes each message by kind to one target object. Kinds 0 and 1 serve the
 * two animated frame loaders: message 1 shows a finished frame and message 2 clears a used one.
 * Kind 2 completes IPC requests from Messenger replies, matching them by the id in arg1. Kind 3
 * manages service bindings for a ClientSupervisor, unbinding idle ones on message 0 and handling
 * bind timeouts on message 1. The kind must match the target's type, because each branch casts
 * target without checking.
 */
package app.loader;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.meme.ui.MemeScreens2;

import casts.CastChecks;

import app.analytics4.StateException;

import gifframes.AnimatedFrameLoader;
import gifframes.DelayedFrameTarget;

import gms.ClientSupervisor;
import gms.ConnectionKey;
import gms.ServiceConnectionRecord;

import ipc.BundleRequest;
import ipc.IpcConnection;
import ipc.IpcRequest;

import tasks.TaskHolder;

public final class CallbackDispatcher implements Handler.Callback {
    /**
     * Selects the branch in handleMessage and so the type target is cast to: 0 WebpFrameLoader, 1
     * AnimatedFrameLoader, 2 IpcConnection, 3 ClientSupervisor.
     */
    public final int kind;

    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Shortcut for kind 3, the service-binding branch.
     */
    public CallbackDispatcher(ClientSupervisor callbacks) {
        kind = 3;
        this.target = callbacks;
    }


    @Override
    public final boolean handleMessage(Message msg) {
        switch (kind) {
            case 0: {
                final Object handler = target;
                // Returning true marks the message handled; the false after a clear lets the
                // Handler's own handleMessage also run, as Handler.Callback specifies.
                switch (msg.what) {
                    case 1:
                        ((WebpFrameLoader) handler).onFrameReady((FrameTarget) msg.obj);
                        return true;
                    // Message 2 comes from WebpFrameLoader.onFrameReady with a frame that was
                    // replaced or arrived after recycling; clearing it through the request manager
                    // lets Glide release its bitmap.
                    case 2:
                        FrameTarget frameTarget = (FrameTarget) msg.obj;
                        ((WebpFrameLoader) handler).requestManager.clear(frameTarget);
                        return false;
                    default:
                        return false;
                }
            }

            case 1: {
                final Object handler = target;
                switch (msg.what) {
                    case 1:
                        ((AnimatedFrameLoader) handler).onFrameReady((DelayedFrameTarget) msg.obj);
                        return true;
                    case 2:
                        ((AnimatedFrameLoader) handler).requestManager.clear((DelayedFrameTarget) msg.obj);
                        return false;
                    default:
                        return false;
                }
            }

            case 2: {
                final IpcConnection dispatcher = (IpcConnection) target;

                // arg1 carries the request id that keys pendingRequests.
                final int i = msg.arg1;
                if (Log.isLoggable("MessengerIpcClient", 3)) {
                    final StringBuilder sb = new StringBuilder(41);
                    sb.append("Received response to request: ");
                    sb.append(i);
                    final String string = sb.toString();
                    final String logTag = "MessengerIpcClient";
                    Log.d(logTag, string);
                }
                final IpcRequest request;
                // Lookup, removal and releaseIfIdle share one lock on the connection, so a reply
                // is matched to its request only once.
                synchronized (dispatcher) {
                    request = (IpcRequest) dispatcher.pendingRequests.get(i);
                    if (request == null) {
                        final StringBuilder sb = new StringBuilder(50);
                        sb.append("Received response for unknown request: ");
                        sb.append(i);
                        Log.w("MessengerIpcClient", sb.toString());
                        // A reply whose id is unknown or already answered is logged and still
                        // consumed.
                        return true;
                    }
                    //remove request
                    dispatcher.pendingRequests.remove(i);
                    dispatcher.releaseIfIdle();
                }

                // The request is completed after the synchronized block, so fail and finish run
                // without the connection lock held.
                final Bundle data = msg.getData();
                //request has an error
                if (data.getBoolean("unsupported", false)) {
                    final String string = "Not supported by GmsCore";
                    request.fail(new StateException(string, null));
                } else {
                    final BundleRequest bundleRequest = (BundleRequest) request;
                    switch (bundleRequest.kind) {
                        // Kind 0 is a one-way request: it succeeds with null only when the reply
                        // sets ack, and fails otherwise.
                        case 0:
                            if (data.getBoolean("ack", false)) {
                                //success with no data
                                bundleRequest.finish(null);
                            } else {
                                bundleRequest.fail(new StateException("Invalid response to one way request", null));
                            }
                            break;
                        default:
                            // Other requests get the reply's data bundle, or Bundle.EMPTY when it
                            // is absent, so finish never gets null from this path.
                            Bundle bundle = data.getBundle("data");
                            if (bundle == null) {
                                bundle = Bundle.EMPTY;
                            }
                            bundleRequest.finish((Bundle) bundle);
                    }
                }

                return true;
            }

            case 3: {

                switch (msg.what) {
                    case 0:
                        // Message 0 drops a record only while its clients list is empty; a record
                        // that gained a client before this ran is kept.
                        synchronized (((ClientSupervisor) target).connections) {
                            final ConnectionKey key = (ConnectionKey) msg.obj;
                            final ServiceConnectionRecord record = (ServiceConnectionRecord) ((ClientSupervisor) target).connections.get(key);
                            if (record != null && record.clients.isEmpty()) {
                                if (record.bound) {
                                    // Cancels this key's pending timeout message 1 before
                                    // unbinding, so no timeout fires for a connection already let
                                    // go.
                                    record.supervisor.handler.removeMessages(1, record.connectionKey);
                                    final ClientSupervisor supervisor = record.supervisor;
                                    supervisor.connectionTracker.unbindService(supervisor.context, record);
                                    record.bound = false;
                                    record.state = 2;
                                }
                                ((ClientSupervisor) target).connections.remove(key);
                            }
                        }
                        return true;
                    case 1:
                        synchronized (((ClientSupervisor) target).connections) {
                            final ConnectionKey key = (ConnectionKey) msg.obj;
                            final ServiceConnectionRecord record = (ServiceConnectionRecord) ((ClientSupervisor) target).connections.get(key);
                            // State 3 is the only state treated as still waiting; a record in any
                            // other state, or already removed, makes the timeout a no-op.
                            if (record != null && record.state == 3) {
                                final String value = String.valueOf(key);
                                final StringBuilder sb2 = new StringBuilder(value.length() + 47);
                                sb2.append("Timeout waiting for ServiceConnection callback ");
                                sb2.append(value);
                                final String str = sb2.toString();
                                final String s = "GmsClientSupervisor";
                                // The new Exception only attaches a stack trace to the log entry.
                                final Exception e = new Exception();
                                Log.e(s, str, e);
                                ComponentName componentName = record.componentName;
                                ComponentName componentName2;
                                // Without a recorded component name, the disconnect is reported
                                // for a name built from the key's package and the class name
                                // "unknown".
                                if (componentName == null) {
                                    final String packageName = key.packageName;
                                    MemeScreens2.checkNotNull(packageName);
                                    componentName2 = new ComponentName(packageName, "unknown");
                                } else {
                                    componentName2 = componentName;
                                }
                                record.onServiceDisconnected(componentName2);
                            }
                        }
                        return true;
                    default:
                        return false;
                }
            }

            default: {
                if (msg.what != 0) {
                    return false;
                }
                TaskHolder holder = (TaskHolder) this.target;
                CastChecks.check(msg.obj);
                synchronized (holder.lock) {
                    CastChecks.check(holder.pending);
                    throw null;
                }
            }
        }
    }
}
