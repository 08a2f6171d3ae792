/*
 * Another private String callback that ignores its argument and returns Unit.
 */
package app.telvato

private val NoOpStringConsumerAlt: (String) -> Unit = {}
