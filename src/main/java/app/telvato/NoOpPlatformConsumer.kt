/*
 * Private SearchPlatform callback that names its parameter but ignores it.
 */
package app.telvato

private val NoOpPlatformConsumer: (SearchPlatform) -> Unit = { _: SearchPlatform -> }
