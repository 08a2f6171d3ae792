/*
 * Provider returning one of three CoreComponent members chosen by the index fixed at construction:
 * 0 gives getSaveBitmapToAppLocalFiles, 1 gives getCreateContentUri, and any other value, negative
 * ones included, gives getLoadImageBitmapFromUri.
 */
package provider;

import core.CoreComponent;

import dagger.internal.Preconditions;


import javax.inject.Provider;

public final class ListProvider implements Provider<Object> {
  public final CoreComponent repository;
  
  public final int index;
  
  public ListProvider(CoreComponent repository, int value) {
    this.index = value;
    this.repository = repository;
  }
  
  @Override
  public final Object get() {
    int i = this.index;
    CoreComponent appStateHolder = this.repository;
    switch (i) {
      case 0: {
        Object apiClient = appStateHolder.getSaveBitmapToAppLocalFiles();
        // Dagger's checkNotNullFromComponent throws NullPointerException on a null component
        // result, so get returns no null from any branch.
        Preconditions.checkNotNullFromComponent(apiClient);
        return apiClient;
      }
      case 1: {
        Object contentUriFactory = appStateHolder.getCreateContentUri();
        Preconditions.checkNotNullFromComponent(contentUriFactory);
        return contentUriFactory;
      }
      default: {
        Object configSource = appStateHolder.getLoadImageBitmapFromUri();
        Preconditions.checkNotNullFromComponent(configSource);
        return configSource;
      }
    } 
  }
}
