/*
 * Regex matching one hyphen, slash or space; it is recompiled on every read.
 */
package app.text2

import java.util.regex.Pattern

internal val DelimiterPattern: Pattern
    get() {
        return Pattern.compile("[-/ ]")
    }
