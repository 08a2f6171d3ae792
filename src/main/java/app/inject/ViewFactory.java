/*
 * Chooses which StateProvider to build from one of five payload types. Each typed constructor
 * records a kind from 0 to 4 along with its payload. createView switches on that kind, casts the
 * payload back and wraps it with fresh DeferredHolder instances. Every call to createView builds a
 * new component; nothing is cached.
 */
package app.inject;

import app.di2.DependencyRegistry;
import app.di2.RepositoryComponent;

import app.navigation2.StateProvider;

import di.ClientProvider;
import di.ClientSource;

import screen.ScreenComponent;
import screen.ScreenSource;

import viewmodel.ScopeSource;
import viewmodel.ViewModelScopeHolder;

import deferred.DeferredHolder;

public final class ViewFactory {

    // Selects which payload type createView() builds a component for
    public int kind;
    public final Object payload;

    public ViewFactory(ComponentGraph graph) {
        this(0, graph);
    }

    public ViewFactory(ScopeSource source) {
        this(1, source);
    }

    public ViewFactory(ClientSource source) {
        this(2, source);
    }

    public ViewFactory(DependencyRegistry source) {
        this(3, source);
    }

    public ViewFactory(ScreenSource shell) {
        this(4, shell);
    }

    /**
     * kind and payload must agree: new ViewFactory(7, graph) reaches the default branch and fails
     * casting the ComponentGraph to ScreenSource.
     */
    public ViewFactory(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public StateProvider createView() {
        switch (kind) {
            case 0:
                // Only kind 0 gets two holders, which SessionComponent uses as slot5 and slot6.
                return new SessionComponent((ComponentGraph) payload, new DeferredHolder(), new DeferredHolder());
            case 1:
                return new ViewModelScopeHolder((ScopeSource) payload, new DeferredHolder());
            case 2:
                return new ClientProvider((ClientSource) payload, new DeferredHolder());
            case 3:
                return new RepositoryComponent((DependencyRegistry) payload, new DeferredHolder());
            default:
                return new ScreenComponent((ScreenSource) payload, new DeferredHolder());
        }
    }
}
