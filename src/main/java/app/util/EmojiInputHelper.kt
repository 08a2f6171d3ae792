/*
 * Groups static helpers with minimal interface implementations. runMigrations applies one data
 * update and then runs every collected clean-up. getRetryDelayMs picks a retry delay from a load
 * error and its cause chain. deleteEmojiAroundCursor removes text around a collapsed cursor only
 * when an EmojiSpan falls in the range, widened so each touched emoji goes whole.
 * resolveMediaItems fails fast on items without a local source. The instance side passes
 * timestamps through unchanged, creates PreviewGraph instances, reports itself disabled and
 * ignores loading and focus callbacks.
 */
package app.util

import app.bridge.ConnectionResponse
import android.content.Context
import android.text.Editable
import android.text.Selection
import android.view.inputmethod.InputConnection
import androidx.emoji2.text.EmojiSpan
import c6.LoadErrorInfo
import c8.PreviewGraph
import c8.VideoGraphFactory
import c8.VideoGraphHandle
import e6.CleartextBlockedException
import e6.DataSourceError
import app.paging.FeatureCheck
import app.utils.CallbackExecutor
import app.utils.LoadErrorPolicy
import app.coroutines.DataInitializerApi
import app.coroutines.MigrationStep
import mn.FrozenList
import mn.FutureFactory
import qn.ResultFuture
import qn.SettableResult
import s6.UnexpectedLoadException
import v6.FocusChangeListener
import app.media3.ColorSpec
import app.media3.DebugViewSource
import app.media3.GraphListener
import app.media3.MediaParserException
import app.media3.PlayableItem
import java.io.FileNotFoundException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class EmojiInputHelper :
    TimestampMapper,
    FeatureCheck,
    LoadErrorPolicy,
    FocusChangeListener,
    VideoGraphFactory {

    companion object {
        @JvmField
        var instance: EmojiInputHelper? = null

        // Runs the migration step, then every registered clean-up; the first clean-up
        // failure is rethrown with later ones attached as suppressed.
        @JvmStatic
        suspend fun runMigrations(
            helper: EmojiInputHelper,
            migrations: List<*>,
            api: DataInitializerApi,
        ) {
            // The list can only be filled through the MigrationStep it is handed to. It is read
            // after updateData returns, so clean-ups run after the update, and none run if
            // updateData throws.
            val cleanUps = ArrayList<suspend () -> Unit>()
            api.updateData(MigrationStep(migrations, cleanUps, null))
            var cleanUpFailure: Throwable? = null
            // Every clean-up runs even after earlier ones fail. If the first and third throw A and
            // C, the second still runs and A is rethrown with C suppressed.
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    if (cleanUpFailure == null) {
                        cleanUpFailure = e
                    } else {
                        cleanUpFailure.addSuppressed(e)
                    }
                }
            }
            if (cleanUpFailure != null) {
                throw cleanUpFailure
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openHttpConnection(url: String): ConnectionResponse {

            // A malformed URL throws MalformedURLException. A non-HTTP scheme fails the cast with
            // ClassCastException, and connect throws IOException when the connection cannot be
            // made.
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"

            connection.connect()

            return ConnectionResponse(connection)
        }

        @JvmStatic
        fun getRetryDelayMs(input: LoadErrorInfo): Long {
            var error: Throwable? = input.exception
            if (error !is MediaParserException &&
                error !is FileNotFoundException &&
                error !is CleartextBlockedException &&
                error !is UnexpectedLoadException
            ) {
                // Walks the cause chain from the top exception down. Reaching a null cause without
                // a match means the back-off applies.
                while (true) {
                    if (error == null) {
                        return Math.min((input.errorCount - 1) * 1000, 5000).toLong()
                    }
                    if (error is DataSourceError && error.reason == 2008) {
                        break
                    }
                    error = error.cause
                }
            }
            return -9223372036854775807L
        }

        /**
         * Returns false and leaves the text unchanged unless the cursor is a single insertion
         * point, both lengths are non-negative and the range touches an EmojiSpan. In text-menu
         * mode the lengths count code points, and otherwise they count UTF-16 chars.
         */
        @JvmStatic
        fun deleteEmojiAroundCursor(
            inputConnection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            fromTextMenu: Boolean,
        ): Boolean {
            if (editable == null || inputConnection == null) {
                return false
            }
            if (beforeLength < 0 || afterLength < 0) {
                return false
            }

            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            if (selectionStart == -1 ||
                selectionEnd == -1 ||
                selectionStart != selectionEnd
            ) {
                // selection is invalid or not an insertion
                return false
            }

            var deleteStart: Int
            var deleteEnd: Int
            // Example for "a😀" with the cursor at 3 and beforeLength 1: index 2 is a low
            // surrogate, so the walk waits. Index 1 is the matching high surrogate, which uses up
            // the count, so deleteStart becomes 1.
            if (fromTextMenu) {
                // walk back beforeLength code points without splitting a surrogate pair
                var remaining = Math.max(beforeLength, 0)
                var textLength = editable.length
                deleteStart = -1
                if (selectionStart >= 0 && textLength >= selectionStart && remaining >= 0) {
                    var index = selectionStart
                    var waitingForHighSurrogate = false
                    while (true) {
                        if (remaining == 0) {
                            deleteStart = index
                            break
                        }
                        index--
                        if (index < 0) {
                            // Running off the start while waiting for a high surrogate leaves
                            // deleteStart at -1, and the method returns false below.
                            if (!waitingForHighSurrogate) {
                                deleteStart = 0
                            }
                            break
                        }
                        val ch = editable[index]
                        if (waitingForHighSurrogate) {
                            if (!Character.isHighSurrogate(ch)) {
                                break
                            }
                            remaining--
                            waitingForHighSurrogate = false
                        } else if (!Character.isSurrogate(ch)) {
                            remaining--
                        } else if (Character.isHighSurrogate(ch)) {
                            // A high surrogate met before its low one is unpaired, so the walk
                            // stops with deleteStart still -1.
                            break
                        } else {
                            waitingForHighSurrogate = true
                        }
                    }
                }

                // walk forward afterLength code points without splitting a surrogate pair
                remaining = Math.max(afterLength, 0)
                textLength = editable.length
                deleteEnd = -1
                if (selectionEnd >= 0 && textLength >= selectionEnd && remaining >= 0) {
                    var index = selectionEnd
                    var waitingForLowSurrogate = false
                    while (true) {
                        if (remaining == 0) {
                            deleteEnd = index
                            break
                        }
                        // Reaching the end of the text in the middle of a pair leaves deleteEnd at
                        // -1.
                        if (index >= textLength) {
                            if (!waitingForLowSurrogate) {
                                deleteEnd = textLength
                            }
                            break
                        }
                        val ch = editable[index]
                        if (waitingForLowSurrogate) {
                            if (!Character.isLowSurrogate(ch)) {
                                break
                            }
                            remaining--
                            index++
                            waitingForLowSurrogate = false
                        } else if (!Character.isSurrogate(ch)) {
                            remaining--
                            index++
                        } else if (Character.isLowSurrogate(ch)) {
                            break
                        } else {
                            index++
                            waitingForLowSurrogate = true
                        }
                    }
                }

                if (deleteStart == -1 || deleteEnd == -1) {
                    return false
                }
            } else {
                // Char-count mode clamps to the text: a cursor at 2 with beforeLength 5 gives a
                // start of 0.
                deleteStart = Math.max(
                    selectionStart - beforeLength,
                    0,
                )
                deleteEnd = Math.min(
                    selectionEnd + afterLength,
                    editable.length,
                )
            }

            val emojiSpansWithinRange = editable.getSpans(
                deleteStart,
                deleteEnd,
                EmojiSpan::class.java,
            )
            if (emojiSpansWithinRange == null || emojiSpansWithinRange.size == 0) {
                // there is no emoji within the calculated area
                return false
            }
            // widen the range so that every touched emoji is removed whole
            for (emojiSpan in emojiSpansWithinRange) {
                val emojiStart = editable.getSpanStart(emojiSpan)
                val emojiEnd = editable.getSpanEnd(emojiSpan)
                deleteStart = Math.min(emojiStart, deleteStart)
                deleteEnd = Math.max(emojiEnd, deleteEnd)
            }
            val start = Math.max(deleteStart, 0)
            val end = Math.min(deleteEnd, editable.length)

            // The batch edit makes the input connection see the deletion as one update.
            inputConnection.beginBatchEdit()
            editable.delete(start, end)
            inputConnection.endBatchEdit()
            return true
        }

        @JvmStatic
        fun resolveMediaItems(list: List<PlayableItem>): ResultFuture<List<PlayableItem>> {
            for (item in list) {
                if (item.localSource != null) {
                    continue
                }
                val error = UnsupportedOperationException()
                val future = SettableResult<List<PlayableItem>>()
                future.setException(error)
                return future
            }
            return FutureFactory.immediate(list)
        }
    }

    override fun transform(otherWorker: Long): Long {
        return otherWorker
    }

    fun mapCode(id: Int): Int {
        return when (id) {
            7 -> 6
            else -> 3
        }
    }

    /**
     * Passes every argument unchanged and in the same order to a new PreviewGraph.
     */
    override fun create(
        context: Context,
        inputColor: ColorSpec,
        outputColor: ColorSpec,
        debugViewSource: DebugViewSource,
        listener: GraphListener,
        listenerExecutor: CallbackExecutor,
        effects: FrozenList<*>,
        initialTimestampOffsetUs: Long,
    ): VideoGraphHandle {
        return PreviewGraph(
            context,
            inputColor,
            outputColor,
            debugViewSource,
            listener,
            listenerExecutor,
            effects,
            initialTimestampOffsetUs,
        )
    }

    /**
     * Always false, so this feature check never passes.
     */
    val isEnabled: Boolean
        get() = false

    fun onLoadingChanged(isLoading: Boolean) {
        // do nothing
    }

    fun onWindowFocus(hasFocus: Boolean) {
        // do nothing
    }
}
