/*
 * Provider selecting one CoreComponent member by its fixed index: 0 gives getScaleBitmap, 1 gives
 * getGetCorrectlyRotatedBitmap, and any other value gives getEncodeFrame. Each result goes through
 * Dagger's null check, which throws instead of returning null.
 */
package provider;

import core.CoreComponent;

import dagger.internal.Preconditions;


import javax.inject.Provider;

public final class ServiceProvider implements Provider<Object> {
  public final CoreComponent collector;
  
  public final int index;
  
  public ServiceProvider(CoreComponent collector, int value) {
    this.index = value;
    this.collector = collector;
  }
  
  @Override
  public final Object get() {
    int i = this.index;
    CoreComponent appStateHolder = this.collector;
    if (i != 0) {
      // Every index other than 0 and 1, such as 2 or -1, reaches the encode branch.
      if (i != 1) {
        Object store = appStateHolder.getEncodeFrame();
        Preconditions.checkNotNullFromComponent(store);
        return store;
      }
      Object service = appStateHolder.getGetCorrectlyRotatedBitmap();
      Preconditions.checkNotNullFromComponent(service);
      return service;
    } 
    Object client = appStateHolder.getScaleBitmap();
    Preconditions.checkNotNullFromComponent(client);
    return client;
  }
}
