/*
 * Implements GifSourceApi by pulling each search object from an injected DependencyProvider:
 * getGifSource casts gifSourceFactory.get() to GiphySearch, and getMapper casts mapperSource.get()
 * to TenorSearch. Both fields must be assigned before the getters run, and a provider yielding
 * another type makes the cast throw ClassCastException.
 */
package app.gif.paging;

import br.DependencyProvider;
import cc.ApiClient;
import ld.GiphySearch;
import ld.TenorSearch;

public final class GifModule implements GifSourceApi {
    public ApiClient apiClient;
    public DependencyProvider clientProvider;
    public DependencyProvider giphyServiceProvider;
    public DependencyProvider tenorServiceProvider;
    public DependencyProvider giphyRepositoryProvider;
    public DependencyProvider gifSourceFactory;
    public DependencyProvider tenorRepositoryProvider;
    public DependencyProvider mapperSource;

    @Override // app.gif.paging.GifSourceApi
    public final GiphySearch getGifSource() {
        return (GiphySearch) this.gifSourceFactory.get();
    }

    @Override // app.gif.paging.GifSourceApi
    public final TenorSearch getMapper() {
        return (TenorSearch) this.mapperSource.get();
    }
}
