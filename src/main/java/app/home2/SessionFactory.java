/*
 * Supplier that builds a new ExportDependencies on every get call from four injected holders. get
 * reads them in a fixed order: the holder named userFactory yields the IO CoroutineDispatchers,
 * profileFactory the main one, contextProvider an Android Context and configProvider a
 * ContentUriFactory, each cast to its type and passed to the constructor in that order.
 */
package app.home2;

import android.content.Context;

import coroutines.CoroutineDispatchers;

import data.ContentUriFactory;

import app.export.ExportDependencies;

import inject.Provider;
import inject.Supplier;

import provision.Holder;

public final class SessionFactory implements Supplier {
    public final Holder userFactory;
    public final Holder profileFactory;
    public final Holder contextProvider;
    public final Holder configProvider;

    public SessionFactory(Provider userFactory, Provider profileFactory, Provider contextProvider, Provider configProvider) {
        this.userFactory = userFactory;
        this.profileFactory = profileFactory;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        Holder holder = this.userFactory;
        // Each cast throws ClassCastException if a holder yields an object of another type, before
        // any ExportDependencies is created.
        Object object = holder.get();
        CoroutineDispatchers ioDispatcher = (CoroutineDispatchers) object;
        Holder holder2 = this.profileFactory;
        Object object2 = holder2.get();
        CoroutineDispatchers mainDispatcher = (CoroutineDispatchers) object2;
        Holder holder3 = this.contextProvider;
        Object object3 = holder3.get();
        Context context = (Context) object3;
        Holder holder4 = this.configProvider;
        Object object4 = holder4.get();
        return new ExportDependencies(ioDispatcher, mainDispatcher, context, (ContentUriFactory) object4);
    }
}
