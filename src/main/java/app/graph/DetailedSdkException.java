/*
 * Final SdkException subtype; its message constructor passes through SdkException's reporting
 * check, the no-argument one does not.
 */
package app.graph;

public final class DetailedSdkException extends SdkException {
    public static final long serialVersionUID = 1;

    public DetailedSdkException() {
        super();
    }

    public DetailedSdkException(String message) {
        super(message);
    }
}
