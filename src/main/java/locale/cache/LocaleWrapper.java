/*
 * Adapts a java.util.Locale to LocaleSource by holding it unchanged.
 */
package locale.cache;

import java.util.Locale;

public final class LocaleWrapper implements LocaleSource {
    public final Locale locale;
    
    public LocaleWrapper(Locale locale) {
        this.locale = locale;
    }
}
