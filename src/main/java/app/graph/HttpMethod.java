/*
 * Lists the three HTTP verbs GET, POST and DELETE as constants.
 */
package app.graph;

public enum HttpMethod {
    GET, POST, DELETE;

    private HttpMethod() {}
}
