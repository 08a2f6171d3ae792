package core

/**
 * Where a deep link leads: [content] is the route path of a feature filled with its input
 * (base path and URI-encoded JSON), appended to the deep-link host.
 */
data class Destination(val content: String)
