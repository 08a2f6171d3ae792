/*
 * Wraps an Exception as a LoadResult and exposes it through a Throwable-typed property.
 */
package app.paging

public class Failure(throwable: Exception) : LoadResult() {
    public val throwable: Throwable = throwable
}
