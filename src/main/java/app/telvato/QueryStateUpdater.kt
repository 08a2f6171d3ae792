/*
 * Copies a query string into a text field's state only when the text differs, keeping the field's
 * current selection and composition ranges.
 */
package app.telvato

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue

private class QueryStateUpdater(
    private val query: String,
    private val queryState: MutableState<TextFieldValue>,
) {
    fun run() {
        if (query != queryState.value.annotatedString.text) {
            val value = queryState.value
            queryState.value = TextFieldValue(AnnotatedString(query), value.selection, value.composition)
        }
    }
}
