/*
 * Message-only SdkException subtype; construction goes through SdkException's reporting check.
 */
package app.graph;

public final class ServerException extends SdkException {
    public static final long serialVersionUID = 1;

    public ServerException(String message) {
        super(message);
    }
}
