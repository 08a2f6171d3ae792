/*
 * Supplies millisecond timestamp formatters through one shared factory instance.
 */
package app.converters

import java.text.SimpleDateFormat
import java.util.Locale

class DateFormatFactory private constructor() : () -> SimpleDateFormat {

    companion object {
        val instance = DateFormatFactory()
    }

    override operator fun invoke(): SimpleDateFormat {
        // Each call builds a new formatter, since SimpleDateFormat keeps mutable parse state.
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    }
}
