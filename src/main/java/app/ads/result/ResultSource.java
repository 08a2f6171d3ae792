/*
 * Interface handing out an AdLoadListener through getConfig and an AdRequester through getSession.
 */
package app.ads.result;

public interface ResultSource {
    AdLoadListener getConfig();

    AdRequester getSession();
}
