/*
 * Builds a fixed set of providers from seven constructor arguments, each created once and exposed
 * through public final fields that ClientProvider copies into its ClientConfig. Most providers
 * take one source plus an integer selector, and several sources feed more than one: gifRepository
 * backs localProvider and logger, stateRegistry backs three, appComponent two and timeProvider
 * two. navRepository and providerRepository each feed one, and the NavController is only wrapped
 * in a LazyHolder.
 */
package di;

import component.AppComponent;
import app.component.LocaleProvider;
import app.component.ResourceProvider;

import app.gif.paging.GifSourceApi;

import handles.HandleRegistry;

import app.core.MultiTypeHolder;

import inject.LazyHolder;

import injection.AppComponentProvider;
import injection.NavigatorProvider;

import ads.loader.ScopeProvider;

import navhost.NavController;

import navigation.NavigatorRegistry;

import savedstate.SavedStateHandleProvider;

import store.DataStore;
import store.SessionSource;
import store.SessionTracker;
import store.StoreProvider;

import serialization.NavEntryRepository;

public final class ComponentGraph {
  public final ComponentGraph self;
  
  public final LazyHolder lazyHolder;
  
  public final MultiTypeHolder logger;
  
  public final AppComponentProvider purchaseProvider;
  
  public final LocalDataProvider localProvider;
  
  public final StoreProvider storeProvider;
  
  public final SessionSource sessionSource;
  
  public final ResourceProvider timerProvider;
  
  public final NavigatorProvider billingProvider;
  
  public final DataStore dataStore;
  
  public final SessionTracker sessionTracker;
  
  public final ScopeProvider keyValueStore;
  
  public final LocaleProvider networkClient;
  
  public ComponentGraph(NavEntryRepository navRepository, NavigatorRegistry providerRepository, GifSourceApi gifRepository, HandleRegistry stateRegistry, SavedStateHandleProvider timeProvider, AppComponent appComponent, NavController navController) {
    // self refers back to this same graph.
    this.self = this;
    this.lazyHolder = LazyHolder.of(navController);
    // Selector 0 makes LocalDataProvider return the GiphySearch source; see its get method.
    this.localProvider = new LocalDataProvider(gifRepository, 0);
    this.logger = new MultiTypeHolder(23, gifRepository);
    this.sessionTracker = new SessionTracker(stateRegistry, 1);
    this.purchaseProvider = new AppComponentProvider(appComponent, 2);
    this.sessionSource = new SessionSource(appComponent, 2);
    this.keyValueStore = new ScopeProvider(navRepository, 4);
    this.storeProvider = new StoreProvider(stateRegistry, 2);
    this.networkClient = new LocaleProvider(stateRegistry, 4);
    this.dataStore = new DataStore(timeProvider, 2);
    this.billingProvider = new NavigatorProvider(providerRepository, 1);
    this.timerProvider = new ResourceProvider(timeProvider, 5);
  }
}
