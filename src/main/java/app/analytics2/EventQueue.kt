/*
 * Pairs a lock object with a blocking queue capped at 512 items.
 */
package app.analytics2

import java.util.concurrent.ArrayBlockingQueue

internal class EventQueue {

    val lock = Any()

    val queue = ArrayBlockingQueue<Any>(512)
}
