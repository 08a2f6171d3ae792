/*
 * Private String callback whose empty body discards the given text.
 */
package app.telvato

private val NoOpStringConsumer: (String) -> Unit = { }
