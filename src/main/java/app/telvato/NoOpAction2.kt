/*
 * Holds a private no-argument callback whose invocation does nothing at all.
 */
package app.telvato

private val NoOpAction2: () -> Unit = {}
