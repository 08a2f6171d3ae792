/*
 * Declares accessors for a GiphySearch, through getGifSource, and a TenorSearch, through
 * getMapper.
 */
package app.gif.paging;

public interface GifSourceApi {
    GiphySearch getGifSource();

    TenorSearch getMapper();
}
