package provider;

import appstate.AppStateHolder;

import common.ContextUtils;

import data.Client;
import data.Service;
import data.Store;

import inject.Provider;

/**
 * Index-keyed provider over the app state holder. The index is final, so one instance always
 * yields the same kind of object.
 */
public final class ServiceProvider implements Provider {
  public final AppStateHolder collector;
  
  public final int index;
  
  public ServiceProvider(AppStateHolder collector, int value) {
    this.index = value;
    this.collector = collector;
  }
  
  @Override
  public final Object get() {
    int i = this.index;
    AppStateHolder appStateHolder = this.collector;
    // 0 returns the client, 1 the service, and any other value the store.
    if (i != 0) {
      if (i != 1) {
        Store store = appStateHolder.getStore();
        ContextUtils.checkNotNullFromComponent(store);
        return store;
      }
      Service service = appStateHolder.getService();
      ContextUtils.checkNotNullFromComponent(service);
      return service;
    } 
    Client client = appStateHolder.getClient();
    ContextUtils.checkNotNullFromComponent(client);
    return client;
  }
}
