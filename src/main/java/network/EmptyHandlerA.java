/*
 * Declares no members, so it adds nothing beyond the ResponseHandler type.
 */
package network;

public final class EmptyHandlerA implements ResponseHandler {
}
