package provider;

import appstate.AppStateHolder;

import common.ContextUtils;

import data.ApiClient;
import data.ConfigSource;
import data.ContentUriFactory;

import inject.Provider;

/**
 * Provider whose return value is chosen by an index that is fixed at construction and never
 * changes.
 */
public final class ListProvider implements Provider {
  public final AppStateHolder repository;
  
  public final int index;
  
  public ListProvider(AppStateHolder repository, int value) {
    this.index = value;
    this.repository = repository;
  }
  
  @Override
  public final Object get() {
    int i = this.index;
    AppStateHolder appStateHolder = this.repository;
    // 0 gives the API client and 1 the content URI factory. Any other value, including negatives,
    // falls through to the config source.
    switch (i) {
      case 0: {
        ApiClient apiClient = appStateHolder.getApiClient();
        // Each branch checks the component's result before returning it.
        ContextUtils.checkNotNullFromComponent(apiClient);
        return apiClient;
      }
      case 1: {
        ContentUriFactory contentUriFactory = appStateHolder.getContentUriFactory();
        ContextUtils.checkNotNullFromComponent(contentUriFactory);
        return contentUriFactory;
      }
      default: {
        ConfigSource configSource = appStateHolder.getConfigSource();
        ContextUtils.checkNotNullFromComponent(configSource);
        return configSource;
      }
    } 
  }
}
