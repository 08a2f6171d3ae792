/*
 * Provider that picks one of two GIF search services from a GifSourceApi by the index fixed at
 * construction: 0 yields the GiphySearch from getGifSource, any other value the TenorSearch from
 * getMapper.
 */
package di;

import common.ContextUtils;

import app.gif.paging.GifSourceApi;

import gifsearch.GiphySearch;
import gifsearch.TenorSearch;

import inject.Provider;

public final class LocalDataProvider implements Provider {
  public final GifSourceApi repository;
  
  public final int index;
  
  public LocalDataProvider(GifSourceApi repository, int value) {
    this.index = value;
    this.repository = repository;
  }
  
  @Override
  public final Object get() {
    int i = this.index;
    GifSourceApi gifSourceApi = this.repository;
    if (i != 0) {
      TenorSearch tenorSearch = gifSourceApi.getMapper();
      // Each branch passes its result through checkNotNullFromComponent before returning it.
      ContextUtils.checkNotNullFromComponent(tenorSearch);
      return tenorSearch;
    }
    GiphySearch giphySearch = gifSourceApi.getGifSource();
    ContextUtils.checkNotNullFromComponent(giphySearch);
    return giphySearch;
  }
}
