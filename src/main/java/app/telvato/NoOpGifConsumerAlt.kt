/*
 * Private Gif callback, separate from NoOpGifConsumer, that discards every Gif.
 */
package app.telvato

import gif.Gif

private val NoOpGifConsumerAlt: (Gif) -> Unit = {}
