/*
 * Two event kinds whose toString returns the stored string, identical to each constant's name.
 */
package purchase;

public enum EventType {
    MOBILE_APP_INSTALL("MOBILE_APP_INSTALL"),
    CUSTOM_APP_EVENTS("CUSTOM_APP_EVENTS");
    
    public final String value;

    EventType(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
