/*
 * Creates the providers that ScreenComponent and ViewModelComponent draw on, each wrapping one
 * constructor input. contextHolder is the only field made through ScopedProvider.create.
 * appStateHolder is passed where ApiSupplierA, C and E take a CoreComponent, and navigatorRegistry
 * where B and D take a MediaComponent.
 */
package app.injection;

import api.MemeApiService;

import app.analytics.SessionHolder;

import app.component.AppComponent;
import app.component.RepositoryModule;

import app.face2.VelsaliaSource;

import providers.ScopedProvider;

import modules.NetworkModule;

import navigators.NavigatorRegistry;

import state.AppStateHolder;

import host.HostHandle;

import savedstate.SavedStateHandleProvider;

public final class ComponentRegistry {
    public final ComponentRegistry self = this;
    public final ScopedProvider contextHolder;
    public final ApiSupplierA apiSupplierA;
    public final SessionHolder throttle;
    public final ApiSupplierE apiSupplierE;
    public final ApiSupplierG apiSupplierG;
    public final ApiSupplierD apiSupplierD;
    public final NetworkModule networkModule;
    public final RepositoryModule repositoryModule;
    public final ApiSupplierF apiSupplierF;
    public final ApiSupplierC apiSupplierC;
    public final ApiSupplierB apiSupplierB;

    /**
     * Every ApiSupplier is built with index 0, so each exposes only its first getter. For example,
     * apiSupplierA gives getAppInfoSource, apiSupplierB gives getFaceSaver, apiSupplierG gives the
     * event bus, and apiSupplierF gives getSourceA.
     */
    public ComponentRegistry(MemeApiService memeApiService, VelsaliaSource velsaliaSource, AppStateHolder appStateHolder, AppComponent appComponent, NavigatorRegistry navigatorRegistry, SavedStateHandleProvider savedStateHandleProvider, HostHandle hostHandle) {
        this.contextHolder = ScopedProvider.create(hostHandle);
        this.apiSupplierA = new ApiSupplierA(appStateHolder, 0);
        this.throttle = new SessionHolder(20, velsaliaSource);
        this.apiSupplierE = new ApiSupplierE(appStateHolder, 0);
        this.apiSupplierG = new ApiSupplierG(appComponent, 0);
        this.apiSupplierD = new ApiSupplierD(navigatorRegistry, 0);
        this.networkModule = new NetworkModule(memeApiService, 2);
        this.repositoryModule = new RepositoryModule(savedStateHandleProvider, 1);
        this.apiSupplierF = new ApiSupplierF(savedStateHandleProvider, 0);
        this.apiSupplierC = new ApiSupplierC(appStateHolder, 0);
        this.apiSupplierB = new ApiSupplierB(navigatorRegistry, 0);
    }
}
