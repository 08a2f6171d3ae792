/*
 * Builds the meme screens in Jetpack Compose, and also holds unrelated helpers for streams,
 * argument checks, Opus timing, media session bundles, subtitle styles, network errors and caption
 * parsing. MemeEditorRoute turns the view model's meme into per-text Compose states and owns both
 * the list and the current selection. It passes them down to MemeEditorScreen, whose text field
 * and callbacks send edits back up through the route's lambdas. MemeListScreen loads memes on
 * first composition and switches between a grid and an empty view. readSeiMessages walks a buffer
 * and hands each qualifying payload to consumeCeaPayload, which feeds it to every output.
 */
package app.meme.compose

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Size
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.versionedparcelable.ParcelImpl
import androidx.versionedparcelable.VersionedParcelable
import app.norvatec.RenroToViewModel
import app.meme.home.FaceViewModelFactory
import app.meme.home.MemeHomeViewModel
import app.meme.ui.DividerLine
import app.meme.ui.ExploreButton
import app.meme.ui.MemeGrid
import app.meme.ui.MemeTitleHeader
import app.selnetor.MemeBoxContent
import app.selnetor.SelneTorViewModel
import app.selnetor.MemeTextState
import app.theme.MemeTextStyle
import com.garviria.aimeme.R
import com.google.android.gms.internal.ads.lo0
import com.google.android.gms.internal.ads.ml0
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import di.Dependencies
import errors.NetworkException
import errors.ServerException
import app.holder.HttpException
import locals.CompositionLocalRegistry
import subtitle.SubtitleStyle
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Meme editor screen with the given image and text states. */
@Composable
fun MemeEditorScreen(
    imageUri: Uri,
    intrinsicSize: Size,
    memeTextStates: List<MemeTextState>,
    selectedState: MemeTextState?,
    onTextClick: (String) -> Unit = {},
    onTextChange: (MemeTextState?) -> Unit = {},
    onLabelClick: (MemeTextState) -> Unit = {},
    onDone: () -> Unit = {}
) {
    // The same requester is passed to MemeBoxContent and attached to the bottom text field below.
    val focusRequester = remember { FocusRequester() }
    // Keyed on the URI string, so focus is requested once per image rather than on every
    // recomposition; a different image restarts the effect.
    LaunchedEffect(imageUri.toString()) {
        focusRequester.requestFocus()
    }
    val coroutineScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val textCounter = remember { mutableIntStateOf(1) }
    var showDiscardDialog by remember { mutableStateOf(false) }
    // Back presses are always intercepted while this screen is composed, so leaving only happens
    // through the dialog's OK button, which calls onDone.
    BackHandler { showDiscardDialog = true }

    Box(modifier = Modifier.fillMaxSize().padding(top = 60.dp)) {
        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth(1f).align(Alignment.Center).padding(horizontal = 20.dp)
        ) {
            MemeBoxContent(
                selectedTextState = selectedState,
                onTextClick = onTextClick,
                onTextChange = onTextChange,
                focusRequester = focusRequester,
                keyboardController = keyboardController,
                coroutineScope = coroutineScope,
                textCounter = textCounter,
                imageUri = imageUri,
                intrinsicSize = intrinsicSize,
                memeTextStates = memeTextStates,
                onLabelClick = onLabelClick,
            )
        }

        // Keyed on the selected state's x, so the field value is rebuilt only when that key
        // changes; with no selection it holds empty text. The cursor is collapsed at the end, e.g.
        // "HELLO" gives TextRange(5, 5).
        val textFieldValueState = remember(selectedState?.x) {
            val text = selectedState?.text?.value ?: ""
            val length = selectedState?.text?.value?.length ?: 0
            mutableStateOf(TextFieldValue(text, TextRange(length, length)))
        }
        if (selectedState != null) {
            // Restarts whenever the selected state's position in the list changes (indexOf gives
            // -1 if it is absent), reloading its text and moving the cursor to the end;
            // TextRange(n) is the collapsed range (n, n).
            LaunchedEffect(memeTextStates.indexOf(selectedState)) {
                val text = selectedState.text.value
                textFieldValueState.value = TextFieldValue(text, TextRange(text.length))
            }
        }

        BasicTextField(
            value = textFieldValueState.value,
            onValueChange = { newValue ->
                textFieldValueState.value = newValue
                if (selectedState != null) {
                    // Each edit is forwarded as plain text through onTextClick; the route uses it
                    // to replace the selected state with a new one carrying this text.
                    onTextClick(newValue.text)
                }
            },
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().focusRequester(focusRequester),
            textStyle = MemeTextStyle.copy(
                color = MaterialTheme.colorScheme.onSurface,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            ),
            keyboardActions = KeyboardActions(onDone = {
                keyboardController?.hide()
                if (selectedState != null) {
                    // Passing null clears the selection in the route, which also stops the
                    // decoration box from drawing the field.
                    onTextChange(null)
                }
            }),
            singleLine = true,
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            decorationBox = { innerTextField ->
                if (selectedState != null) {
                    // Without a selection nothing is drawn, but the field keeps its focus
                    // requester; typing then only changes the local value and is not forwarded.
                    innerTextField()
                }
            },
        )

        // Confirming closes the dialog and calls onDone; dismissing or cancelling only closes it
        // and keeps the edits.
        if (showDiscardDialog) {
            AlertDialog(
                onDismissRequest = { showDiscardDialog = false },
                confirmButton = {
                    TextButton(onClick = {
                        showDiscardDialog = false
                        onDone()
                    }) {
                        Text(text = stringResource(android.R.string.ok))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showDiscardDialog = false }) {
                        Text(text = stringResource(android.R.string.cancel))
                    }
                },
                title = { Text(text = stringResource(R.string.discard_meme_title)) },
                text = { Text(text = stringResource(R.string.discard_meme_message)) },
            )
        }
    }
}

/** Route that shows the meme editor for a view model. */
@Composable
fun MemeEditorRoute(viewModel: SelneTorViewModel) {
    // The cast throws ClassCastException if the composition's context is not itself an Activity,
    // e.g. a wrapping ContextWrapper.
    val activity = LocalContext.current as Activity
    // SideEffect runs after every successful composition, so the resize mode is re-applied each
    // time and the window shrinks when the keyboard opens.
    SideEffect {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
    val memeState by viewModel.memeState.collectAsState()

    // Rebuilt only when the meme id changes: each stored text becomes a MemeTextState of separate
    // mutable states, so later edits stay local. A null meme gives an empty list.
    val memeTextsState = remember(memeState?.id) {
        mutableStateOf(
            memeState?.memeTexts?.map {
                MemeTextState(
                    mutableFloatStateOf(it.x),
                    mutableFloatStateOf(it.y),
                    mutableFloatStateOf(it.scale),
                    mutableStateOf(it.text),
                )
            } ?: emptyList()
        )
    }
    // remember has no key here, so the initial value comes from the first text only at first
    // composition; after that only the callbacks below change it.
    val selectedState = remember { mutableStateOf(memeTextsState.value.firstOrNull()) }

    val state = memeState
    if (state != null) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Sends the current list, with its edits and removals, to updateMemeTexts; the
            // callbacks below only change local state until this is pressed.
            Button(
                onClick = { viewModel.updateMemeTexts(memeTextsState.value) },
                modifier = Modifier.align(Alignment.TopEnd).padding(top = 10.dp, end = 18.dp).size(44.dp),
                shape = RoundedCornerShape(20),
            ) {
                Icon(imageVector = Icons.Filled.Check, contentDescription = null)
            }
            MemeEditorScreen(
                imageUri = state.uri,
                intrinsicSize = Size(state.width, state.height),
                memeTextStates = memeTextsState.value,
                selectedState = selectedState.value,
                onTextClick = { text ->
                    val selected = selectedState.value
                    if (selected != null) {
                        // A new state reuses the selected one's position and scale objects with a
                        // fresh text state, and is swapped in by identity (===), so an equal but
                        // distinct entry is left alone.
                        val updated = MemeTextState(selected.x, selected.y, selected.scale, mutableStateOf(text))
                        memeTextsState.value = memeTextsState.value.map { if (it === selected) updated else it }
                        // Selection must follow the replacement, otherwise the next edit would
                        // search for the old object and replace nothing.
                        selectedState.value = updated
                    }
                },
                onTextChange = { selectedState.value = it },
                onLabelClick = { textState ->
                    memeTextsState.value = memeTextsState.value - textState
                    if (selectedState.value === textState) {
                        // The minus above removes the first entry equal to textState; the
                        // selection is cleared only when it was that exact object.
                        selectedState.value = null
                    }
                },
                onDone = { viewModel.onBack() },
            )
        }
    } else {
        // Until the view model emits a meme, an empty full-size box holds the space.
        Box(modifier = Modifier.fillMaxSize())
    }
}

/** Shows image content for the given data. */
@Composable
fun ImageContent(imageData: Any, modifier: Modifier = Modifier) {
    // RoundedCornerShape with an Int takes a percentage, so each corner is 8% of the card's
    // shorter side.
    Card(modifier = modifier, shape = RoundedCornerShape(8)) {
        LoadImage(lod0 = imageData, modifier = Modifier.fillMaxSize())
    }
}

/** Loads an image for the given data, showing the next given image while it loads. */
@Composable
fun LoadImage(
    lod0: Any,
    modifier: Modifier = Modifier,
    height: Any? = null,
    width: Any? = null
) {
    // The crossfade plugin is added only when a fallback model is given.
    val component = rememberImageComponent {
        if (height != null) {
            +CrossfadePlugin()
        }
    }
    // While lod0 loads, the loading slot recursively shows height as the image, with width as its
    // own fallback, shifting the chain by one. E.g. LoadImage(full, height = thumb, width = tiny)
    // shows tiny, then thumb, then full; the innermost call gets no loading slot, so the chain
    // ends after three models.
    GlideImage(
        imageModel = { lod0 },
        modifier = modifier,
        component = component,
        previewPlaceholder = R.drawable.tom_and_jerry,
        loading = if (height != null) {
            { LoadImage(lod0 = height, modifier = modifier, height = width) }
        } else {
            null
        },
    )
}

/** Shows the meme list for the view model. */
@Composable
fun MemeListScreen(viewModel: MemeHomeViewModel, modifier: Modifier = Modifier) {
    val memes by viewModel.memes.collectAsState()

    // Looks up the composition local registered for the type, creating it on first use.
    @Suppress("UNCHECKED_CAST")
    val localDependencies = CompositionLocalRegistry.locals.getOrPut(Dependencies::class) {
        // The default factory throws, so reading current below fails with IllegalStateException
        // unless a Dependencies value is provided higher in the tree. getOrPut stores the local,
        // so every lookup for this type returns one shared key that providers and readers must
        // both use.
        compositionLocalOf(structuralEqualityPolicy()) { throw IllegalStateException() }
    } as CompositionLocal<Dependencies>
    val dependencies = localDependencies.current

    // Keyed on Unit, so memes load once when this screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadMemes()
    }

    Column(modifier = modifier.fillMaxSize()) {
        // The factory is remembered without keys and keeps the first dependencies value; viewModel
        // returns the owner's existing instance on later calls, so the factory is only used on
        // first creation.
        val factory = remember { FaceViewModelFactory(dependencies) }
        val faceViewModel: RenroToViewModel = viewModel(factory = factory)
        MemeTitleHeader(faceViewModel)

        val state = memes
        // A null list and an empty list both fall to the empty view below; only a non-empty list
        // shows the grid.
        if (state != null && state.isNotEmpty()) {
            Box(modifier = Modifier.fillMaxSize()) {
                // Selections go to onMemeSelected, and the fourth argument asks the view model to
                // loadMore.
                MemeGrid(
                    memes ?: emptyList(),
                    Modifier.fillMaxSize().padding(horizontal = 8.dp),
                    viewModel::onMemeSelected,
                    { viewModel.loadMore() },
                )
                ExploreButton(
                    modifier = Modifier.align(Alignment.BottomEnd).padding(end = 24.dp, bottom = 104.dp),
                    onClick = { viewModel.onExploreClick() },
                )
            }
        } else {
            // visible starts false and the effect sets it true after the first composition, so
            // alpha animates from 0 to 1 and the empty view fades in; the flag lives only while
            // this branch stays composed.
            var visible by remember { mutableStateOf(false) }
            val alpha by animateFloatAsState(if (visible) 1.0f else 0.0f)
            LaunchedEffect(Unit) {
                visible = true
            }
            Box(modifier = Modifier.fillMaxSize()) {
                DividerLine(Modifier.fillMaxSize().alpha(alpha))
                // In the empty state the same button calls onCreateClick instead of
                // onExploreClick.
                ExploreButton(
                    modifier = Modifier.align(Alignment.BottomEnd).padding(end = 24.dp, bottom = 104.dp),
                    onClick = { viewModel.onCreateClick() },
                )
            }
        }
    }
}

/**
 * Returns three entries: the input array itself, then two 8-byte longs, the converted time and the
 * constant 80000000. Input needs at least 12 bytes or indexing byte 11 throws. The pair is read
 * little-endian and multiplied as a Long: bytes 10 = 0x38 and 11 = 0x01 give 312 samples, 312 *
 * 1000000000 / 48000 = 6500000 ns, and even 65535 samples cannot overflow.
 */
fun buildOpusHeaders(bs: ByteArray): ArrayList<ByteArray> {
    // Sample count at 48 kHz from bytes 10-11, converted to nanoseconds.
    val j3 = (((bs[11].toInt() and 0xff) shl 8) or (bs[10].toInt() and 0xff)) * 1000000000L / 48000L
    val result = ArrayList<ByteArray>(3)
    result.add(bs)
    // nativeOrder makes the byte layout follow the device's CPU rather than a fixed endianness.
    result.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(j3).array())
    result.add(
        ByteBuffer.allocate(8).order(ByteOrder.nativeOrder())
            .putLong(80000000L).array()
    )
    return result
}

/**
 * Throws IllegalArgumentException carrying message only when value is false; the message is the
 * first parameter.
 */
fun checkArgument(message: String, value: Boolean) {
    if (!value) throw IllegalArgumentException(message)
}

/**
 * Only null is rejected, with a fixed message that does not name the argument.
 */
fun checkNotNull(text: Any?) {
    if (text == null) throw NullPointerException("Argument must not be null")
}

/**
 * A null closeable is a no-op, and only IOException is swallowed; other exceptions from close
 * still propagate.
 */
fun closeQuietly(closeable: Closeable?) {
    try {
        closeable?.close()
    } catch (e: IOException) {
        /* ignore */
    }
}

/**
 * Copies in 1024-byte chunks and returns the total written, e.g. 2500 bytes may arrive as 1024,
 * 1024 and 452. A read of 0 just loops again; only -1 ends the copy. With closeStreams set, the
 * finally block closes both streams on success and on failure, ignoring close errors; otherwise
 * the caller still owns them.
 */
@Throws(IOException::class)
fun copyStream(stream: InputStream, stream1: OutputStream, closeStreams: Boolean): Long {
    val bs = ByteArray(1024)
    var totalBytes: Long = 0
    try {
        while (true) {
            val bytesRead = stream.read(bs, 0, 1024)
            if (bytesRead == -1) return totalBytes
            totalBytes += bytesRead
            stream1.write(bs, 0, bytesRead)
        }
    } finally {
        if (closeStreams) {
            closeQuietly(stream)
            closeQuietly(stream1)
        }
    }
}

/**
 * Returns the packet duration in microseconds from the Opus TOC byte. The low two bits choose one
 * frame, two frames, or a count from the low six bits of the second byte, and the top five bits
 * choose the frame size.
 */
fun getOpusPacketDuration(firstByte: Byte, secondByte: Byte): Long {
    val toc = firstByte.toInt() and 0xff
    val frameCount = when (firstByte.toInt() and 0x3) {
        0 -> 1
        1, 2 -> 2
        else -> secondByte.toInt() and 0x3f
    }
    val config = toc shr 3
    val configuration = config and 0x3
    return frameCount.toLong() * when {
        // Configs 16-31 give 2500, 5000, 10000 or 20000; 12-15 give 10000 or 20000 from the lowest
        // bit; below 12 the low two bits give 10000, 20000, 40000 or 60000. E.g. 0x78 is config
        // 15, one frame, so 20000; 0x03 with second byte 0x05 is config 0 with 5 frames, so 50000.
        config >= 16 -> 2500 shl configuration
        config >= 12 -> 10000 shl (config and 0x1)
        configuration == 3 -> 60000
        else -> 10000 shl configuration
    }
}

/**
 * Returns the VersionedParcelable under key "a" of the nested session token bundle, or null when
 * that bundle is absent or reading fails.
 */
fun fromBundle(bundle: Bundle): VersionedParcelable? {
    return try {
        val bundle1 = bundle
            .getParcelable<Bundle>("android.support.v4.media.session.SESSION_TOKEN2") ?: return null
        // The class loader is set before reading so the nested ParcelImpl can be unmarshalled.
        bundle1.classLoader = ParcelImpl::class.java.classLoader
        val parcel = bundle1.getParcelable<Parcelable>("a")
        if (parcel is ParcelImpl) {
            parcel.getVersionedParcel<VersionedParcelable>()
        } else {
            // This exception is caught by the handler below, so a parcel of another type also ends
            // as null.
            throw IllegalArgumentException("Invalid parcel")
        }
    } catch (e: RuntimeException) {
        null
    }
}

/**
 * With group null, returns null for a null or empty array, the looked-up style itself for one key
 * (possibly null), or a new style that inherited from each key in array order. With group set,
 * group inherits in place from each listed key and is returned; a null or empty array leaves it
 * unchanged.
 */
fun mergeTokens(group: SubtitleStyle?, strings: Array<String?>?, groups: Map<String?, SubtitleStyle?>): SubtitleStyle? {
    if (group == null) {
        return if (strings == null) {
            null
        } else if (strings.size == 1) {
            groups[strings[0]]
        } else if (strings.size > 1) {
            val result = SubtitleStyle()
            for (key in strings) {
                result.inheritFrom(groups[key])
            }
            result
        } else {
            null
        }
    } else {
        if (strings != null && strings.size == 1) {
            group.inheritFrom(groups[strings[0]])
        } else if (strings != null && strings.size > 1) {
            for (key in strings) {
                group.inheritFrom(groups[key])
            }
        }
    }
    // Reached only when group was non-null, since the other branch returns directly.
    return group
}

/** Runs the block, mapping network failures to the app's error types. */
suspend fun <T> runSuspendCatching(function: suspend () -> T): T {
    // Catch order matters: NetworkException is rethrown first, host and timeout failures come
    // before the general IOException, and any other IOException becomes NetworkException.
    // HttpException is wrapped as ServerException; other exceptions, including coroutine
    // cancellation, pass through untouched.
    try {
        return function()
    } catch (e: NetworkException) {
        throw e
    } catch (e: UnknownHostException) {
        throw NetworkException()
    } catch (e: SocketTimeoutException) {
        throw NetworkException()
    } catch (e: HttpException) {
        throw ServerException(e)
    } catch (e: IOException) {
        throw NetworkException()
    }
}

/**
 * Loops while h() exceeds 1. Each message starts with a type and a size, each built by adding
 * values from o() while the value read is 255, so 255 then 5 gives 260; if h() hits 0 during
 * either, that value becomes -1.
 */
fun readSeiMessages(timeUs: Long, buffer: lo0, outputs: Array<com.google.android.gms.internal.ads.g0_2>) {
    while (buffer.h() > 1) {
        var payloadType = 0
        var currentByte: Int
        do {
            if (buffer.h() == 0) {
                payloadType = -1
                break
            }
            currentByte = buffer.o()
            payloadType += currentByte
        } while (currentByte == 255)

        var payloadSize = 0
        do {
            if (buffer.h() == 0) {
                payloadSize = -1
                break
            }
            currentByte = buffer.o()
            payloadSize += currentByte
        } while (currentByte == 255)

        // The end of the payload is fixed before its fields are read, so the reads below cannot
        // change where the next message starts; e() jumps there afterwards.
        var nextPosition = buffer.b + payloadSize
        // Only the size is checked: -1, or a size larger than h(), takes the else branch, which
        // logs and sets the next position to c.
        if (payloadSize != -1 && payloadSize <= buffer.h()) {
            // Only type 4 with at least 8 bytes is parsed; other valid messages are skipped whole
            // through nextPosition.
            if (payloadType == 4 && payloadSize >= 8) {
                val countryCode = buffer.o()
                val providerCode = buffer.r()
                var userIdentifier = 0
                // j() is read only for provider 49 and f(1) is called only for provider 47, so the
                // field layout differs by provider.
                if (providerCode == 49) {
                    userIdentifier = buffer.j()
                }
                val userDataTypeCode = buffer.o()
                if (providerCode == 47) {
                    buffer.f(1)
                }
                var isCeaPayload = countryCode == 181 &&
                    (providerCode == 49 || providerCode == 47) &&
                    userDataTypeCode == 3
                if (providerCode == 49) {
                    // 1195456820 is "GA94" read as a big-endian int.
                    isCeaPayload = isCeaPayload and (userIdentifier == 1195456820)
                }
                // Caption data is consumed only when the country, provider and type checks all
                // pass, plus the identifier check for provider 49.
                if (isCeaPayload) {
                    consumeCeaPayload(timeUs, buffer, outputs)
                }
            }
        } else {
            ml0.f(
                "CeaUtil",
                "Skipping remainder of malformed SEI NAL unit."
            )
            nextPosition = buffer.c
        }

        buffer.e(nextPosition)
    }
}

/**
 * Reads a value from o(): bit 0x40 must be set, and its low five bits count 3-byte entries, e.g.
 * 0x45 gives 5 entries and a size of 15. When the bit is clear nothing more is read.
 */
fun consumeCeaPayload(timeUs: Long, buffer: lo0, outputs: Array<com.google.android.gms.internal.ads.g0_2>) {
    val o = buffer.o()
    if ((o and 0x40) != 0) {
        val ccCount = o and 0x1F
        buffer.f(1)
        // The start is taken after f(1), and e(start) runs before each output, so every output
        // gets the same size bytes from the same position.
        val start = buffer.b
        for (output in outputs) {
            val size = ccCount * 3
            buffer.e(start)
            output.c(size, buffer)
            // -9223372036854775807L equals Long.MIN_VALUE + 1; for that time the data still goes
            // to c() but d() is not called.
            if (timeUs != -9223372036854775807L) {
                output.d(timeUs, 1, size, 0, null)
            }
        }
    }
}
