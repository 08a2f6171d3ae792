/*
 * Exposes a NavBackStackOwner through getState and prepares a ClientFactory from a ComponentGraph
 * and a LifecycleOwner. The constructor creates clientProvider first because the ClientConfig it
 * fills next copies that provider alongside eleven providers taken from the graph; the filled
 * config is then handed to a ClientFactory wrapped in a LazyHolder. getState returns whatever
 * clientProvider yields, cast to NavBackStackOwner.
 */
package di;

import client.ClientConfig;
import client.ClientFactory;

import factory.ProviderFactory;

import inject.LazyHolder;
import inject.Provider;
import inject.Providers;

import lifecycle.LifecycleOwner;

import app.navigation2.NavBackStackOwner;
import app.navigation2.StateProvider;

public final class ClientProvider implements StateProvider {
  public final Provider clientProvider;
  
  public final LazyHolder lazyState;
  
  public ClientProvider(ComponentGraph graph, LifecycleOwner lifecycle) {
    // Combines the lifecycle with the graph's LazyHolder around its NavController.
    this.clientProvider = Providers.of(ProviderFactory.create(lifecycle, graph.lazyHolder));
    ClientConfig clientConfig = new ClientConfig();
    clientConfig.localProvider = graph.localProvider;
    clientConfig.logger = graph.logger;
    clientConfig.sessionTracker = graph.sessionTracker;
    clientConfig.clientProvider = this.clientProvider;
    clientConfig.purchaseProvider = graph.purchaseProvider;
    clientConfig.sessionSource = graph.sessionSource;
    clientConfig.keyValueStore = graph.keyValueStore;
    clientConfig.storeProvider = graph.storeProvider;
    clientConfig.networkClient = graph.networkClient;
    clientConfig.dataStore = graph.dataStore;
    clientConfig.billingProvider = graph.billingProvider;
    clientConfig.timerProvider = graph.timerProvider;
    this.lazyState = LazyHolder.of(new ClientFactory(clientConfig));
  }
  
  @Override
  public final NavBackStackOwner getState() {
    Object object = this.clientProvider.get();
    return (NavBackStackOwner) object;
  }
}
