package app.gif.paging;

import app.brasaria.BrasaRiaServiceFactory;

/**
 * Holds one BrasaRiaServiceFactory, set at construction and never reassigned.
 */
public final class ApiHolder {
    public final BrasaRiaServiceFactory client;

    public ApiHolder(BrasaRiaServiceFactory client) {
        this.client = client;
    }
}
