package app.gif.paging;

import app.brasaria.BrasaRiaServiceFactory;

/**
 * Holds one BrasaRiaServiceFactory, set at construction and never reassigned.
 */
public final class ClientHolder {
    public final BrasaRiaServiceFactory client;

    public ClientHolder(BrasaRiaServiceFactory client) {
        this.client = client;
    }
}
