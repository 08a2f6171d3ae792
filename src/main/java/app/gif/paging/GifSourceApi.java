package app.gif.paging;

import ld.GiphySearch;
import ld.TenorSearch;

/**
 * Entry points for the two search types; getMapper returns the TenorSearch.
 */
public interface GifSourceApi {
    GiphySearch getGifSource();

    TenorSearch getMapper();
}
