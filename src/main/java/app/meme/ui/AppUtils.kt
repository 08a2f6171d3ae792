/*
 * Gathers helpers used across the app: file rename and directory creation that throw exceptions
 * carrying a cause found by checking the paths, little-endian byte writers and readers, deflate
 * and inflate wrappers, logging guards, a bitmap sample-size calculator and a parser for binary
 * mesh boxes. The APK signature path starts in getApkSignerCertificates, which finds the ZIP End
 * of Central Directory, the APK Signing Block and its v2 entry. It then calls verifySignerBlocks,
 * which runs verifySigner once per signer with a shared map of content digests and finally
 * compares that map with computeDigests over three sections of the file. The Compose functions
 * draw the loading dialog, the face option sheets and the template pager screen, with
 * VelsaliaRoute feeding VelsaliaScreen from view-model state. Lottie support starts a fetch with
 * fetchComposition; loadLottieComposition then awaits it and fills in image bitmaps and typefaces
 * from the app assets.
 */
package app.meme.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.Log
import android.util.Pair
import androidx.activity.compose.BackHandler
import androidx.activity.result.i_2
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import api.MemeplateResponse
import apksig.SignatureBlockInfo
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.airbnb.lottie.compose.LottieCompositionResultImpl
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.garviria.aimeme.R
import com.google.android.gms.internal.ads.m4_2
import com.google.android.gms.internal.ads.n4_2
import com.google.android.gms.internal.ads.o4_2
import com.google.android.gms.internal.ads.x7_2
import drawables.AnimatableDrawable
import drawables.AnimationCallback
import effects.rememberGlowBrush
import face.Face
import filesystem.FileAccessException
import imageloading.ContinuationTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import loading.LoadingViewModel
import media.BitReader
import media.ByteReader
import media.Inflation
import velsalia.VelsaliaViewModel
import app.meme.model.Velsalia
import shared.ChannelDataSource
import shared.MemeplatePager
import spherical.Mesh
import storage.DirectoryCreateException
import storage.DirectoryRenameException
import storage.UnknownRenameException
import support.Helpers
import theme.AppTextStyles
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.Buffer
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel
import java.security.DigestException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.security.SignatureException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.InvalidKeySpecException
import java.security.spec.MGF1ParameterSpec
import java.security.spec.PSSParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.util.Arrays
import java.util.UUID
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.max
import kotlin.math.min

/**
 * Renames this file onto destFile, deleting any existing destination first so that renameTo is not
 * blocked by it. On failure it always throws UnknownRenameException and attaches a cause chosen by
 * checking the paths: a destination that still exists gives FileAccessException, a missing parent
 * of this file gives DirectoryRenameException, a missing source gives FileNotFoundException, and
 * any other case leaves the cause null.
 */
fun File.renameOrThrow(destFile: File) {
    destFile.delete()
    if (!renameTo(destFile)) {
        val cause: IOException? = if (!destFile.exists()) {
            // parentFile belongs to the receiver, the source file, not to destFile.
            if (parentFile!!.exists()) {
                if (!exists()) FileNotFoundException(absolutePath) else null
            } else {
                DirectoryRenameException(absolutePath)
            }
        } else {
            FileAccessException(destFile.absolutePath)
        }
        // The exception is built from a message only, so the diagnosed cause is attached
        // afterwards with initCause and may be null when no check matched.
        throw UnknownRenameException("Unknown error renaming $absolutePath to ${destFile.absolutePath}").apply {
            initCause(
                cause
            )
        }
    }
}


/**
 * Sets callback as the drawable's Drawable.Callback, and also passes animationCallback when the
 * drawable is an AnimatableDrawable. A null drawable is ignored, and other drawable types never
 * receive animationCallback.
 */
fun bindDrawableCallback(
    drawable: Drawable?,
    callback: Drawable.Callback,
    animationCallback: AnimationCallback?
) {
    if (drawable != null) {
        drawable.callback = callback
        if (drawable is AnimatableDrawable) {
            drawable.setAnimationCallback(animationCallback)
        }
    }
}


/**
 * Maps a template response to the Velsalia model field by field. The four text fields go through
 * toString(), while id, imageUrl, width, height and tags pass through unchanged.
 */
fun MemeplateResponse.toVelsalia() = Velsalia(
    id,
    imageUrl,
    name.toString(),
    description.toString(),
    faceDescription.toString(),
    category.toString(),
    width,
    height,
    tags,
)

/**
 * Writes the lowest sizeInBytes bytes of value, least significant first; for value 258 and size 2
 * the bytes are 2 then 1. Higher bytes of value are dropped without error.
 */
@Throws(IOException::class)
fun ByteArrayOutputStream.writeLittleEndian(value: Long, sizeInBytes: Int) {
    val buf = ByteArray(sizeInBytes)
    for (i in 0 until sizeInBytes) {
        // Multiplication binds tighter than the infix shr and and, so this shifts by 8 * i first
        // and then masks off a single byte.
        buf[i] = (value shr 8 * i and 0xFFL).toByte()
    }
    write(buf)
}

/**
 * Writes only the low 16 bits of value, little-endian; 65537 becomes bytes 1 and 0.
 */
@Throws(IOException::class)
fun writeUint16(value: Int, out: ByteArrayOutputStream) {
    out.writeLittleEndian(value.toLong(), 2)
}

/**
 * Returns the candidate that is one more than id: ids 0, 1 and 2 give 1, 2 and 3, and any other
 * id, such as 5 or -1, falls through to 1.
 */
fun findMatchingId(id: Int): Int {
    val signingIds = intArrayOf(1, 2, 3)
    for (candidate in signingIds) {
        if (candidate - 1 == id) return candidate
    }
    return 1
}

/**
 * Reads the APK at apkFile and returns one certificate array per signer of its APK Signature
 * Scheme v2 block, and only after every signer's signature and the content digests have been
 * checked. Structural problems with the ZIP records or the signing block throw n4_2; verification
 * failures come out of verifySignerBlocks as SecurityException.
 */
@Throws(n4_2::class, IOException::class)
fun getApkSignerCertificates(apkFile: String): Array<Array<X509Certificate>> {
    val apk = RandomAccessFile(apkFile, "r")
    try {
        // Files shorter than 22 bytes are rejected without searching. Otherwise the record is
        // looked up with argument 0 first, and with 65535 only when that returns null.
        val eocdAndOffsetInFile: Pair<ByteBuffer, Long>? = if (apk.length() < 22L) {
            null
        } else {
            Helpers.findEndOfCentralDirectory(apk, 0) ?: Helpers.findEndOfCentralDirectory(apk, 65535)
        }

        if (eocdAndOffsetInFile == null) {
            throw n4_2(
                "Not an APK file: ZIP End of Central Directory record not found in file with ${apk.length()} bytes"
            )
        }

        val buf = eocdAndOffsetInFile.first
        val eocdOffset = eocdAndOffsetInFile.second

        // Read Zip64 End-of-Central-Directory Locator if present. It's located immediately before ZIP End of
        // Central Directory
        val zip64EocdLocatorOffset = eocdOffset - 20L
        // A negative offset means the EOCD lies within the first 20 bytes of the file, so no
        // locator can precede it and the check is skipped.
        if (zip64EocdLocatorOffset >= 0) {
            apk.seek(zip64EocdLocatorOffset)
            // ZIP64 End of Central Directory Locator signature
            if (apk.readInt() == 1347094023) {
                throw n4_2("ZIP64 APK not supported")
            }
        }

        // Read, and sanity-check, ZIP End of Central Directory record
        Helpers.assertByteOrderLittleEndian(buf)
        // The central directory offset is an unsigned 32-bit field read relative to the EOCD
        // buffer's position; masking with 0xffffffff keeps values above Int.MAX_VALUE positive.
        // The offset must lie before the EOCD.
        val centralDirOffset = buf.getInt(buf.position() + 16).toLong() and 0xffffffffL
        if (centralDirOffset >= eocdOffset) {
            throw n4_2(
                "ZIP Central Directory offset out of range: $centralDirOffset. ZIP End of Central Directory offset: $eocdOffset"
            )
        }
        Helpers.assertByteOrderLittleEndian(buf)
        val cdSizeBytes = buf.getInt(buf.position() + 12).toLong() and 0xffffffffL
        // The central directory must end exactly where the EOCD begins. For example, offset 5000
        // with size 300 requires the EOCD at 5300, so any gap or overlap is rejected.
        if (centralDirOffset + cdSizeBytes != eocdOffset) {
            throw n4_2("ZIP Central Directory is not immediately followed by End of Central Directory")
        }

        // With fewer than 32 bytes before the central directory there is no room for a signing
        // block, so the parse stops here.
        if (centralDirOffset < 32L) {
            throw n4_2("APK too small for APK Signing Block. ZIP Central Directory offset: $centralDirOffset")
        }

        // Read and sanity-check the footer (block size and magic) of the APK Signing Block.
        val footer = ByteBuffer.allocate(8 + 16)
        // The footer is the 24 bytes that end at the central directory: an 8-byte block size at
        // offset 0, then the 16-byte magic read as two longs at offsets 8 and 16.
        footer.order(ByteOrder.LITTLE_ENDIAN)
        apk.seek(centralDirOffset - footer.capacity())
        apk.readFully(footer.array(), footer.arrayOffset(), footer.capacity())
        // "APK Sig Block 42" magic
        if ((footer.getLong(8) != 2334950737559900225L) ||
            (footer.getLong(16) != 3617552046287187010L)
        ) {
            throw n4_2("No APK Signing Block before ZIP Central Directory")
        }

        // Read and sanity-check the APK Signing Block header
        val apkSigBlockSizeFromFooter = footer.getLong(0)
        // The size must cover at least the 24-byte footer and be at most Int.MAX_VALUE - 8, so
        // that adding the leading 8-byte size field still fits an Int allocation.
        if ((apkSigBlockSizeFromFooter < footer.capacity().toLong()) ||
            (apkSigBlockSizeFromFooter > Integer.MAX_VALUE - 8)
        ) {
            throw n4_2("APK Signing Block size out of range: $apkSigBlockSizeFromFooter")
        }
        // The footer size does not count the leading 8-byte size field, so the whole block is 8
        // bytes longer. A footer size of 4096 gives totalSize 4104, and the block starts 4104
        // bytes before the central directory.
        val totalSize = (8 + apkSigBlockSizeFromFooter).toInt()
        val apkSigBlockOffset = centralDirOffset - totalSize
        if (apkSigBlockOffset < 0) {
            throw n4_2("APK Signing Block offset out of range: $apkSigBlockOffset")
        }
        val apkSigBlock = ByteBuffer.allocate(totalSize)
        apkSigBlock.order(ByteOrder.LITTLE_ENDIAN)
        apk.seek(apkSigBlockOffset)
        apk.readFully(apkSigBlock.array(), apkSigBlock.arrayOffset(), apkSigBlock.capacity())
        // The block starts and ends with the same size value; a mismatch means the bytes found do
        // not form a consistent signing block.
        val apkSigBlockSizeFromHeader = apkSigBlock.getLong(0)
        if (apkSigBlockSizeFromHeader != apkSigBlockSizeFromFooter) {
            throw n4_2(
                "APK Signing Block sizes in header and footer do not match: $apkSigBlockSizeFromHeader vs $apkSigBlockSizeFromFooter"
            )
        }

        // The pair holds the block and its file offset. The second value is what
        // SignatureBlockInfo receives, alongside the central directory and EOCD offsets.
        val signatureBlockInfoPair = Pair.create(apkSigBlock, apkSigBlockOffset)
        val buffer = signatureBlockInfoPair.first
        val blockSizeFieldValue = signatureBlockInfoPair.second
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw IllegalArgumentException("ByteBuffer byte order must be little endian")
        }

        // Entries lie between the leading 8-byte size and the trailing 24-byte footer. With
        // capacity 4104 the slice covers bytes 8 up to 4080, and a block too small to leave end >=
        // 8 is rejected.
        val end = buffer.capacity() - 24
        if (end < 8) {
            throw IllegalArgumentException("end < start: $end < 8")
        }
        val capacity = buffer.capacity()
        if (end > buffer.capacity()) {
            throw IllegalArgumentException("end > capacity: $end > $capacity")
        }
        // Position and limit are saved here and restored in finally, so the caller's view of
        // buffer does not change even if slicing throws; only the returned slice carries the
        // narrowed range.
        val originalLimit = buffer.limit()
        val originalPosition = buffer.position()
        val result = try {
            buffer.position(0)
            buffer.limit(end)
            buffer.position(8)
            val slice = buffer.slice()
            // slice() does not inherit the byte order, so little-endian is set again for the entry
            // reads below.
            slice.order(buffer.order())
            slice
        } finally {
            buffer.position(0)
            buffer.limit(originalLimit)
            buffer.position(originalPosition)
        }

        // Iterate over the entries of the APK Signing Block
        var entryCount = 0
        // Each entry is an 8-byte length followed by a 4-byte ID and its payload, and the length
        // includes the ID. Entries with any other ID are skipped by jumping to
        // expectedEndPosition.
        while (result.hasRemaining()) {
            entryCount++
            if (result.remaining() < 8) {
                throw n4_2(
                    "Insufficient data to read size of APK Signing Block entry #$entryCount"
                )
            }
            val lenLong = result.long
            // A length below 4 could not hold the ID, and a length above Int.MAX_VALUE could not
            // be sliced.
            if ((lenLong < 4) || (lenLong > Integer.MAX_VALUE)) {
                throw n4_2(
                    "APK Signing Block entry #$entryCount size out of range: $lenLong"
                )
            }
            val entryStart = result.position()
            var len = lenLong.toInt()
            val expectedEndPosition = entryStart + len
            if (len > result.remaining()) {
                throw n4_2(
                    "APK Signing Block entry #$entryCount size out of range: $len, available: ${result.remaining()}"
                )
            }
            val id = result.int
            // APK Signature Scheme v2 block ID
            if (id == 1896449818) {
                // The ID has already been read, so the payload is four bytes shorter than the
                // entry length.
                len -= 4
                val apkSignatureSchemeV2Block = sliceBuffer(len, result)
                val signatureBlockInfo = SignatureBlockInfo(
                    apkSignatureSchemeV2Block,
                    blockSizeFieldValue,
                    centralDirOffset,
                    eocdOffset,
                    buf
                )
                // Only the first v2 entry is used. Verification reads file contents through the
                // channel, so it must finish before the file is closed.
                val certificates = verifySignerBlocks(apk.channel, signatureBlockInfo)
                apk.close()
                return certificates
            }
            result.position(expectedEndPosition)
        }
        // Reached only when the loop has consumed every entry without finding the v2 ID.
        throw n4_2("No APK Signature Scheme v2 block in APK Signing Block")
    } finally {
        // The finally block closes the file on every exit, including after the explicit close on
        // success. Close errors are swallowed here so they cannot replace the original result or
        // exception.
        try {
            apk.close()
        } catch (ignored: IOException) {
        }
    }
}

/**
 * Gives the digest size in bytes for a content digest ID: 1 yields 32, 2 yields 64, and any other
 * ID throws.
 */
fun getDigestOutputSize(contentDigestAlgorithm: Int): Int {
    return when (contentDigestAlgorithm) {
        1 -> 256 / 8
        2 -> 512 / 8
        else -> throw IllegalArgumentException("Unknown content digest algorthm: $contentDigestAlgorithm")
    }
}

/**
 * Maps each supported signature algorithm ID to the content digest ID it uses: 513, 257, 259 and
 * 769 map to 1, and 514, 258 and 260 map to 2. This matches the SHA-256 and SHA-512 names
 * verifySigner picks for the same IDs.
 */
fun getSignatureDigestId(signatureDigestAlgorithm: Int): Int {
    return when (signatureDigestAlgorithm) {
        513, 257, 259 -> 1
        514, 258, 260 -> 2
        769 -> 1
        else -> throw IllegalArgumentException(
            "Unknown signature algorithm: 0x${java.lang.Long.toHexString(signatureDigestAlgorithm.toLong())}"
        )
    }
}

/**
 * Names the MessageDigest algorithm for a content digest ID; it accepts the same IDs as
 * getDigestOutputSize.
 */
fun getDigestAlgorithmName(contentDigestAlgorithm: Int): String {
    return when (contentDigestAlgorithm) {
        1 -> "SHA-256"
        2 -> "SHA-512"
        else -> throw IllegalArgumentException("Unknown content digest algorthm: $contentDigestAlgorithm")
    }
}

/**
 * Returns a view of the next size bytes of buffer, with the same byte order, and moves buffer's
 * position past them; the limit is restored in finally. The newPosition < originalPosition test
 * catches Int overflow from a very large size, which would otherwise wrap to a negative value.
 */
@Throws(BufferUnderflowException::class)
fun sliceBuffer(size: Int, buffer: ByteBuffer): ByteBuffer {
    val originalLimit = buffer.limit()
    val originalPosition = buffer.position()
    val newPosition = originalPosition + size
    if ((newPosition < originalPosition) || (newPosition > originalLimit)) {
        throw BufferUnderflowException()
    }
    buffer.limit(newPosition)
    return try {
        val result = buffer.slice()
        result.order(buffer.order())
        buffer.position(newPosition)
        result
    } finally {
        buffer.limit(originalLimit)
    }
}

/**
 * Reads a 4-byte length in the buffer's byte order and returns the bytes after it as a slice,
 * leaving the buffer positioned after them. Fewer than 4 remaining bytes, or a length larger than
 * what remains, throws IOException; a negative length throws IllegalArgumentException.
 */
@Throws(IOException::class, BufferUnderflowException::class)
fun readLengthPrefixedSlice(buffer: ByteBuffer): ByteBuffer {
    if (buffer.remaining() < 4) {
        throw IOException("Remaining buffer too short to contain length of length-prefixed field. Remaining: ${buffer.remaining()}")
    }
    val len = buffer.int
    return if (len < 0) {
        throw IllegalArgumentException("Negative length")
    } else if (len > buffer.remaining()) {
        throw IOException("Length-prefixed field longer than remaining buffer. Field length: $len, remaining: ${buffer.remaining()}")
    } else {
        sliceBuffer(len, buffer)
    }
}

/**
 * Stores length little-endian in bytes 1 to 4 and leaves byte 0 for the caller's leading marker;
 * for 1048576 the bytes are 0, 0, 16, 0. The array needs at least 5 elements.
 */
fun writeLengthLE(bytes: ByteArray, length: Int) {
    bytes[1] = (length and 0xff).toByte()
    bytes[2] = (length ushr 8 and 0xff).toByte()
    bytes[3] = (length ushr 16 and 0xff).toByte()
    bytes[4] = (length shr 24).toByte()
}

/**
 * Works like readLengthPrefixedSlice but copies the value into a new array. A negative or overlong
 * length throws IOException before anything is allocated.
 */
@Throws(IOException::class)
fun readLengthPrefixedBytes(buffer: ByteBuffer): ByteArray {
    val len = buffer.int
    if (len < 0) {
        throw IOException("Negative length")
    } else if (len > buffer.remaining()) {
        throw IOException("Underflow while reading length-prefixed value. Length: $len, available: ${buffer.remaining()}")
    }
    val result = ByteArray(len)
    buffer.get(result)
    return result
}

/**
 * Verifies one signer record, which holds length-prefixed signed data, signatures and public key.
 * It picks the strongest supported signature and verifies it over signedData. It then checks that
 * the digest list and the signature list name the same algorithms in the same order, and records
 * the matching digest in contentDigestsToVerify. It returns the signer's certificates, whose first
 * public key must equal the record's key.
 */
@Throws(SecurityException::class, IOException::class, BufferUnderflowException::class)
fun verifySigner(
    signerBlock: ByteBuffer,
    contentDigestsToVerify: HashMap<Int, ByteArray?>,
    certFactory: CertificateFactory
): Array<X509Certificate> {
    val signedData = readLengthPrefixedSlice(signerBlock)
    val signatures = readLengthPrefixedSlice(signerBlock)
    val publicKeyBytes = readLengthPrefixedBytes(signerBlock)
    var signatureAlgorithmId = -1
    var publicKeySignature: ByteArray? = null
    // sigAlgs keeps every algorithm ID seen, supported or not, in the order read, so it can be
    // compared with the digest list later.
    val sigAlgs = ArrayList<Int>()
    var signatureCount = 0
    while (signatures.hasRemaining()) {
        signatureCount++
        try {
            val signature = readLengthPrefixedSlice(signatures)
            if (signature.remaining() < 8) {
                throw SecurityException("Signature record too short")
            }
            val sigAlgId = signature.int
            sigAlgs.add(sigAlgId)
            // Records with other IDs still go into sigAlgs but are otherwise ignored.
            if (((sigAlgId == 513) || (sigAlgId == 514) || (sigAlgId == 769) ||
                        (sigAlgId == 257) || (sigAlgId == 258) || (sigAlgId == 259) || (sigAlgId == 260))
            ) {
                if (signatureAlgorithmId != -1) {
                    // Only a SHA-512 based signature replaces a SHA-256 based one
                    val newDigest = getSignatureDigestId(sigAlgId)
                    val bestDigest = getSignatureDigestId(signatureAlgorithmId)
                    // For example, after 259 is chosen, a later 260 replaces it because its digest
                    // ID is 2 and the current one is 1. A 257 that arrives after that is skipped
                    // because its digest ID is 1.
                    if ((newDigest == 1) || (bestDigest != 1)) {
                        continue
                    }
                }
                publicKeySignature = readLengthPrefixedBytes(signature)
                signatureAlgorithmId = sigAlgId
            }
        } catch (e: IOException) {
            throw SecurityException("Failed to parse signature record #$signatureCount", e)
        } catch (e: BufferUnderflowException) {
            throw SecurityException("Failed to parse signature record #$signatureCount", e)
        }
    }
    // Tells apart an empty signatures list and a list that holds only unsupported algorithms.
    if (signatureAlgorithmId == -1) {
        if (signatureCount == 0) {
            throw SecurityException("No signatures found")
        }
        throw SecurityException("No supported signatures found")
    }

    // The KeyFactory algorithm follows the chosen signature ID: 513 and 514 use EC, 257 to 260 use
    // RSA, and 769 uses DSA.
    var keyAlgorithm: String
    when (signatureAlgorithmId) {
        513, 514 -> keyAlgorithm = "EC"
        257, 258, 259, 260 -> keyAlgorithm = "RSA"
        769 -> keyAlgorithm = "DSA"
        else -> throw IllegalArgumentException(
            "Unknown signature algorithm: 0x${java.lang.Long.toHexString(signatureAlgorithmId.toLong())}"
        )
    }

    var jcaSigAlgAndParamSpec: Pair<String, AlgorithmParameterSpec?>
    when (signatureAlgorithmId) {
        513 -> jcaSigAlgAndParamSpec = Pair.create("SHA256withECDSA", null)
        514 -> jcaSigAlgAndParamSpec = Pair.create("SHA512withECDSA", null)
        769 -> jcaSigAlgAndParamSpec = Pair.create("SHA256withDSA", null)
        // The PSS parameters use the matching MGF1 digest, a salt length equal to the digest size
        // (32 or 64 bytes) and trailer field 1.
        257 -> jcaSigAlgAndParamSpec = Pair.create("SHA256withRSA/PSS", PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 256 / 8, 1))
        258 -> jcaSigAlgAndParamSpec = Pair.create("SHA512withRSA/PSS", PSSParameterSpec("SHA-512", "MGF1", MGF1ParameterSpec.SHA512, 512 / 8, 1))
        259 -> jcaSigAlgAndParamSpec = Pair.create("SHA256withRSA", null)
        260 -> jcaSigAlgAndParamSpec = Pair.create("SHA512withRSA", null)
        else -> throw IllegalArgumentException(
            "Unknown signature algorithm: 0x${java.lang.Long.toHexString(signatureAlgorithmId.toLong())}"
        )
    }

    val jcaSignatureAlgorithm = jcaSigAlgAndParamSpec.first
    val jcaSignatureAlgorithmParams = jcaSigAlgAndParamSpec.second
    val sigVerified: Boolean
    try {
        // The public key bytes are decoded as X.509-encoded key data. PSS parameters are applied
        // after initVerify, and every JCA failure becomes a SecurityException that names the
        // algorithm.
        val publicKey = KeyFactory.getInstance(keyAlgorithm).generatePublic(X509EncodedKeySpec(publicKeyBytes))
        val sig = Signature.getInstance(jcaSignatureAlgorithm)
        sig.initVerify(publicKey)
        if (jcaSignatureAlgorithmParams != null) {
            sig.setParameter(jcaSignatureAlgorithmParams)
        }
        // update reads signedData up to its limit, which is why the buffer is cleared before it is
        // parsed again below.
        sig.update(signedData)
        sigVerified = sig.verify(publicKeySignature)
    } catch (e: NoSuchAlgorithmException) {
        throw SecurityException("Failed to verify $jcaSignatureAlgorithm signature", e)
    } catch (e: InvalidKeySpecException) {
        throw SecurityException("Failed to verify $jcaSignatureAlgorithm signature", e)
    } catch (e: InvalidKeyException) {
        throw SecurityException("Failed to verify $jcaSignatureAlgorithm signature", e)
    } catch (e: InvalidAlgorithmParameterException) {
        throw SecurityException("Failed to verify $jcaSignatureAlgorithm signature", e)
    } catch (e: SignatureException) {
        throw SecurityException("Failed to verify $jcaSignatureAlgorithm signature", e)
    }
    if (!sigVerified) {
        throw SecurityException("$jcaSignatureAlgorithm signature did not verify")
    }

    (signedData as Buffer).clear()
    // The clear() above reset signedData to position 0 and full capacity, so parsing starts again
    // at its first field, the digest list.
    val digests = readLengthPrefixedSlice(signedData)
    val sigAlgsFromDigests = ArrayList<Int>()
    var digestBytes: ByteArray? = null
    var digestCount = 0
    // Only the digest whose ID equals the chosen signature algorithm is kept; if an ID appears
    // more than once, the last one wins.
    while (digests.hasRemaining()) {
        digestCount++
        try {
            val digest = readLengthPrefixedSlice(digests)
            if (digest.remaining() < 8) {
                throw IOException("Record too short")
            }
            val sigAlgId = digest.int
            sigAlgsFromDigests.add(sigAlgId)
            if (sigAlgId == signatureAlgorithmId) {
                digestBytes = readLengthPrefixedBytes(digest)
            }
        } catch (e: IOException) {
            throw IOException("Failed to parse digest record #$digestCount", e)
        } catch (e: BufferUnderflowException) {
            throw IOException("Failed to parse digest record #$digestCount", e)
        }
    }

    // ArrayList equality compares order and values, so both lists must name identical IDs in
    // identical order.
    if (sigAlgs != sigAlgsFromDigests) {
        throw SecurityException("Signature algorithms don't match between digests and signatures records")
    }
    val digestAlgorithmId = getSignatureDigestId(signatureAlgorithmId)
    // contentDigestsToVerify is shared by all signers. put returns the digest a previous signer
    // recorded for the same digest ID, and different bytes abort verification. If no digest record
    // matched, a null digestBytes is stored.
    val oldContentDigest = contentDigestsToVerify.put(digestAlgorithmId, digestBytes)
    if ((oldContentDigest != null) && !MessageDigest.isEqual(oldContentDigest, digestBytes)) {
        throw SecurityException(
            "${getDigestAlgorithmName(digestAlgorithmId)} contents digest does not match the digest specified by a preceding signer"
        )
    }

    // signedData continues after the digests, so the next length-prefixed field is the certificate
    // list.
    val certificates = readLengthPrefixedSlice(signedData)
    val certificateList = ArrayList<X509Certificate>()
    var certificateCount = 0
    while (certificates.hasRemaining()) {
        certificateCount++
        val encodedCert = readLengthPrefixedBytes(certificates)
        val x509Cert: X509Certificate?
        try {
            // One X.509 factory is passed in and used for every signer. A decoding failure is
            // reported with the 1-based certificate number.
            x509Cert = certFactory.generateCertificate(ByteArrayInputStream(encodedCert)) as X509Certificate?
        } catch (e: CertificateException) {
            throw SecurityException("Failed to decode certificate #$certificateCount", e)
        }
        certificateList.add(o4_2(x509Cert, encodedCert))
    }

    if (certificateList.isEmpty()) {
        throw SecurityException("No certificates listed")
    }
    // Only the first certificate is compared with the signer's public key bytes; the other entries
    // are returned without that check.
    if (!Arrays.equals(publicKeyBytes, certificateList[0].publicKey.encoded)) {
        throw SecurityException("Public key mismatch between certificate and signature record")
    }

    return certificateList.toTypedArray()
}

/**
 * Computes one digest per algorithm over the three sections in contents. Each section is cut into
 * chunks of at most 1 MiB, and each chunk is digested after a 5-byte prefix. The final digest
 * covers a 5-byte header followed by all chunk digests in order. The result array is indexed the
 * same way as digestAlgorithms.
 */
@Throws(DigestException::class)
fun computeDigests(
    digestAlgorithms: IntArray,
    contents: Array<m4_2>
): Array<ByteArray> {
    var totalChunkCount: Long = 0L
    // Exactly contents[0] to contents[2] are read, so contents needs at least three entries. The
    // chunk count per section rounds up: sizes of 2,500,000, 1,000 and 22 bytes give 3, 1 and 1
    // chunks, 5 in total.
    for (i in 0..2) {
        val source = contents[i]
        totalChunkCount += ((source.a_4() + 1024L * 1024 - 1) / (1024L * 1024))
    }

    // Counts at or above this limit are refused before any buffer is sized from them.
    if (totalChunkCount >= 2097151L) {
        throw DigestException("Too many chunks: $totalChunkCount")
    }

    val digestOutputSizes = Array(digestAlgorithms.size) { ByteArray(0) }
    var i = 0
    while (i < digestAlgorithms.size) {
        // Each buffer holds 5 header bytes (a fixed first byte, then the chunk count from
        // writeLengthLE) plus one digest per chunk; 5 chunks of SHA-256 need 5 + 5 * 32 = 165
        // bytes.
        val size = (totalChunkCount * getDigestOutputSize(digestAlgorithms[i])).toInt()
        val concatenationOfChunkCountAndChunkDigests = ByteArray(5 + size)
        concatenationOfChunkCountAndChunkDigests[0] = 0x5a.toByte()
        writeLengthLE(concatenationOfChunkCountAndChunkDigests, totalChunkCount.toInt())
        digestOutputSizes[i] = concatenationOfChunkCountAndChunkDigests
        i++
    }

    // Every chunk is hashed after a 5-byte prefix: a fixed first byte followed by the chunk size,
    // which writeLengthLE rewrites for each chunk.
    val chunkContentPrefix = ByteArray(5)
    chunkContentPrefix[0] = 0xa5.toByte()
    val mds = arrayOfNulls<MessageDigest>(digestAlgorithms.size)
    i = 0
    // There is one MessageDigest per algorithm, and every chunk is fed to all of them, so each
    // section is walked only once.
    while (i < digestAlgorithms.size) {
        val jcaAlgorithmName = getDigestAlgorithmName(digestAlgorithms[i])
        try {
            mds[i] = MessageDigest.getInstance(jcaAlgorithmName)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("$jcaAlgorithmName digest not supported", e)
        }
        i++
    }
    var chunkIndex = 0
    var sectionIndex = 0
    for (i in 0..2) {
        val input = contents[i]
        var inputOffset: Long = 0
        var inputRemaining = input.a_4()
        while (inputRemaining > 0) {
            // Chunks are 1 MiB except the last one of a section; a section of 2,500,000 bytes
            // gives chunks of 1048576, 1048576 and 402848 bytes.
            val chunkSize = Math.min(inputRemaining, 1024 * 1024.toLong()).toInt()
            writeLengthLE(chunkContentPrefix, chunkSize)
            for (j in mds.indices) {
                mds[j]!!.update(chunkContentPrefix)
            }
            try {
                // An IOException from p is wrapped in DigestException that names the chunk and
                // section indexes.
                input.p(mds, inputOffset, chunkSize)
            } catch (e: IOException) {
                throw DigestException("Failed to digest chunk #$chunkIndex of section #$sectionIndex", e)
            }
            for (j in digestAlgorithms.indices) {
                val algorithm = digestAlgorithms[j]
                val concatenationOfChunkCountAndChunkDigests = digestOutputSizes[j]
                val expectedDigestSizeBytes = getDigestOutputSize(algorithm)
                // chunkIndex keeps counting across sections, so chunk digests are stored one after
                // another. With SHA-256 the fourth chunk overall (index 3) is written at 5 + 3 *
                // 32 = 101. Calling digest() also resets each MessageDigest for the next chunk.
                val offset = 5 + chunkIndex * expectedDigestSizeBytes
                val actualDigestSizeBytes = mds[j]!!.digest(
                    concatenationOfChunkCountAndChunkDigests,
                    offset,
                    expectedDigestSizeBytes
                )
                if (actualDigestSizeBytes != expectedDigestSizeBytes) {
                    throw RuntimeException(
                        "Unexpected output size of ${mds[j]!!.algorithm} digest: $actualDigestSizeBytes"
                    )
                }
            }
            inputOffset += chunkSize.toLong()
            inputRemaining -= chunkSize.toLong()
            chunkIndex++
        }
        sectionIndex++
    }

    val result = Array(digestAlgorithms.size) { ByteArray(0) }
    for (i in digestAlgorithms.indices) {
        val algorithm = digestAlgorithms[i]
        val concatenationOfChunkCountAndChunkDigests = digestOutputSizes[i]
        val jcaAlgorithmName = getDigestAlgorithmName(algorithm)
        // A fresh MessageDigest computes the top-level digest over the header and the chunk
        // digests.
        val md: MessageDigest = try {
            MessageDigest.getInstance(jcaAlgorithmName)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("$jcaAlgorithmName digest not supported", e)
        }
        result[i] = md.digest(concatenationOfChunkCountAndChunkDigests)
    }
    return result
}

/**
 * Verifies every signer in the v2 block and then the file contents. Each signer is parsed and
 * checked by verifySigner, which writes into one shared digest map. The three file sections are
 * then digested with computeDigests and compared with every recorded digest. Any parse or
 * verification error is rethrown as SecurityException with the signer number.
 */
@Throws(SecurityException::class)
fun verifySignerBlocks(
    apk: FileChannel,
    signatureInfo: SignatureBlockInfo
): Array<Array<X509Certificate>> {
    val contentDigestsToVerify = HashMap<Int, ByteArray?>()
    val verifiedSignerCerts = ArrayList<Array<X509Certificate>>()
    val certFactory: CertificateFactory = try {
        CertificateFactory.getInstance("X.509")
    } catch (e: CertificateException) {
        throw RuntimeException("Failed to obtain X.509 CertificateFactory", e)
    }

    // The v2 block starts with a length-prefixed list of signers, and each signer inside it is
    // also length-prefixed.
    val signers: ByteBuffer = try {
        readLengthPrefixedSlice(signatureInfo.signatureBlock as ByteBuffer)
    } catch (e: IOException) {
        throw SecurityException("Failed to read list of signers", e)
    }

    var signerCount = 0
    while (signers.hasRemaining()) {
        signerCount++
        try {
            val signer = readLengthPrefixedSlice(signers)
            val newCerts = verifySigner(signer, contentDigestsToVerify, certFactory)
            verifiedSignerCerts.add(newCerts)
        } catch (e: IOException) {
            throw SecurityException("Failed to parse/verify signer #$signerCount block", e)
        } catch (e: BufferUnderflowException) {
            throw SecurityException("Failed to parse/verify signer #$signerCount block", e)
        } catch (e: SecurityException) {
            throw SecurityException("Failed to parse/verify signer #$signerCount block", e)
        }
    }

    // An empty signer list leaves signerCount at 0 and is refused, and so is a run that recorded
    // no digests.
    if (signerCount <= 0) {
        throw SecurityException("No signers found")
    }
    if (contentDigestsToVerify.isEmpty()) {
        throw SecurityException("No content digests found")
    }

    val centralDirStartOffset = signatureInfo.apkSigningBlockOffset
    val centralDirEndOffset = signatureInfo.centralDirOffset
    val eocdStartOffset = signatureInfo.eocdOffset
    val eocd = signatureInfo.eocd as ByteBuffer

    // Verify digests of contents
    if (contentDigestsToVerify.isEmpty()) {
        throw SecurityException("No digests provided")
    }
    // The first section runs from byte 0 to the offset held in apkSigningBlockOffset, and the
    // second from centralDirOffset to the EOCD. The signing block itself, which lies between them,
    // is never digested.
    val beforeApkSigningBlock = ChannelDataSource(apk, 0L, centralDirStartOffset, 4)
    val centralDir = ChannelDataSource(apk, centralDirEndOffset, eocdStartOffset - centralDirEndOffset, 4)

    // Protected section. It is digested as though its central directory offset field pointed at the
    // APK Signing Block.
    val eocdBuf = eocd.duplicate()
    // duplicate() has its own position and limit over the same bytes. Its byte order must be set
    // again because duplicates do not inherit it.
    eocdBuf.order(ByteOrder.LITTLE_ENDIAN)
    Helpers.assertByteOrderLittleEndian(eocdBuf)
    val eocdCdOffsetFieldPosition = eocdBuf.position() + 16
    // The offset must fit an unsigned 32-bit field before it is stored as an Int. Values from 2^31
    // upward become negative Ints but keep the same low 32 bits.
    if ((centralDirStartOffset < 0) || (centralDirStartOffset > 4294967295L)) {
        throw IllegalArgumentException("uint32 value of out range: $centralDirStartOffset")
    }
    eocdBuf.putInt(eocdBuf.position() + eocdCdOffsetFieldPosition, centralDirStartOffset.toInt())
    val eocdAtExpectedPosition = x7_2(eocdBuf)

    // The map keys are copied into an array so the results of computeDigests and the expected
    // digests can be matched by index. The order is whatever the HashMap iterator yields.
    val contentDigestAlgorithms = contentDigestsToVerify.size
    val digestAlgorithms = IntArray(contentDigestAlgorithms)
    var digestAlgorithmCount = 0
    val allKeys = contentDigestsToVerify.keys
    val iator = allKeys.iterator()
    while (iator.hasNext()) {
        digestAlgorithms[digestAlgorithmCount++] = iator.next()
    }

    val actualContentDigests: Array<ByteArray> = try {
        computeDigests(
            digestAlgorithms,
            arrayOf<m4_2>(
                beforeApkSigningBlock,
                centralDir,
                eocdAtExpectedPosition
            )
        )
    } catch (e: DigestException) {
        throw SecurityException("Failed to compute digest(s) of contents", e)
    }

    var index = 0
    while (index < contentDigestAlgorithms) {
        val digestAlgorithm = digestAlgorithms[index]
        val expectedDigest = contentDigestsToVerify[digestAlgorithm]
        val actualDigest = actualContentDigests[index]
        // MessageDigest.isEqual compares whole arrays, so a null expected digest never matches the
        // computed one.
        if (!MessageDigest.isEqual(expectedDigest, actualDigest)) {
            throw SecurityException("${getDigestAlgorithmName(digestAlgorithm)} digest of contents did not verify")
        }
        index++
    }

    return verifiedSignerCerts.toTypedArray()
}

/**
 * Shows LoadingDialog with the collected progress while the view model's message is non-null. With
 * no message it shows only an empty full-screen Box.
 */
@Composable
fun LoadingScreen(viewModel: LoadingViewModel, modifier: Modifier = Modifier) {
    val message by viewModel.message.collectAsState()
    val progress by viewModel.progress.collectAsState()
    // Copying the delegated state into a local value lets the null check smart-cast it.
    val currentMessage = message
    if (currentMessage != null) {
        LoadingDialog(currentMessage, progress, modifier)
    } else {
        Box(modifier.fillMaxSize())
    }
}

/**
 * Draws the glow brush behind a full screen in the surface color. The brush is scaled from 0.3 to
 * 1.5 and back, 12 seconds each way, and a dialog shows the message and progress. The empty
 * onDismissRequest means taps outside and back presses leave the dialog open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoadingDialog(message: String, progress: Int, modifier: Modifier = Modifier) {
    val brush = rememberGlowBrush()
    val transition = rememberInfiniteTransition()
    val glowScale by transition.animateFloat(
        initialValue = 0.3f,
        targetValue = 1.5f,
        animationSpec = infiniteRepeatable(tween(12000), RepeatMode.Reverse),
        label = ""
    )
    Box(
        modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface, RectangleShape)
            .drawBehind { scale(glowScale) { drawRect(brush) } }
    ) {
        BasicAlertDialog(onDismissRequest = {}) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Progress is shown as a plain number followed by a percent sign, so 42 appears as
                // 42%.
                Text(message)
                Text("$progress%")
            }
        }
    }
}

/**
 * Wraps FaceOptions in a modal sheet. onDeleteClick goes straight to the delete item, and
 * dismissal is reported through onDismissRequest.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FaceOptionsBottomSheet(
    face: Face,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit = {},
    onDeleteClick: () -> Unit = {},
) {
    ModalBottomSheet(onDismissRequest = onDismissRequest, modifier = modifier) {
        FaceOptions(face, onDeleteClick = onDeleteClick)
    }
}

@Composable
fun FaceOptions(face: Face, modifier: Modifier = Modifier, onDeleteClick: () -> Unit = {}) {
    Column(modifier) {
        Helpers.FaceImage(face, false, Modifier.size(64.dp).align(Alignment.CenterHorizontally))
        Spacer(Modifier.height(16.dp))
        FaceActionItem(
            R.drawable.icon_bin,
            "Delete Face",
            "All memes for this face will be deleted",
            onDeleteClick
        )
    }
}

/**
 * The sheet opens fully expanded, skipping the partly expanded state, and is padded for the
 * navigation bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddFaceBottomSheet(
    modifier: Modifier = Modifier,
    onTakeSelfieClick: () -> Unit = {},
    onGalleryClick: () -> Unit = {},
    onDismissRequest: () -> Unit = {},
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier.navigationBarsPadding(),
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = MaterialTheme.colorScheme.surface,
    ) {
        AddFaceOptions(onTakeSelfieClick = onTakeSelfieClick, onGalleryClick = onGalleryClick)
    }
}

/**
 * A fixed 77 dp card that spans the width with 24 dp side padding; a click anywhere on it calls
 * onClick. The icon has no content description, and content and disabled colors are passed as
 * Unspecified.
 */
@Composable
private fun FaceActionItem(
    icon: Int,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier
            .height(77.dp)
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .clickable { onClick() },
        colors = CardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
            contentColor = Color.Unspecified,
            disabledContainerColor = Color.Unspecified,
            disabledContentColor = Color.Unspecified,
        ),
    ) {
        Icon(painterResource(icon), contentDescription = null)
        Text(title)
        Text(subtitle)
    }
}

/**
 * Uses the same card layout as FaceActionItem but is public, so AddFaceOptions can use it.
 */
@Composable
fun AddFaceOptionItem(
    icon: Int,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier
            .height(77.dp)
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .clickable { onClick() },
        colors = CardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
            contentColor = Color.Unspecified,
            disabledContainerColor = Color.Unspecified,
            disabledContentColor = Color.Unspecified,
        ),
    ) {
        Icon(painterResource(icon), contentDescription = null)
        Text(title)
        Text(subtitle)
    }
}

/**
 * Collects view-model state and passes it to VelsaliaScreen. It chooses between the paged feed and
 * the plain memeplates list, and forwards each user action to the matching view-model call.
 */
@Composable
fun VelsaliaRoute(viewModel: VelsaliaViewModel) {
    val memeplates by viewModel.memeplates.collectAsState()
    val pagedMemeplates = viewModel.pagedMemeplates.collectAsLazyPagingItems()
    // Paging is used when either of the two view-model flags is set.
    val usesPaging = viewModel.usesPaging || viewModel.isPagedFeed
    val faces by viewModel.faces.collectAsState()
    val selectedFace by viewModel.selectedFace.collectAsState()
    // pagedItemsHandled survives recomposition, so onPagedMemeplatesLoaded runs once, on the first
    // snapshot that has items. Later snapshot changes restart the effect, but the flag stops a
    // second call.
    var pagedItemsHandled by remember { mutableStateOf(false) }
    LaunchedEffect(pagedMemeplates.itemSnapshotList.items) {
        if (!pagedItemsHandled && pagedMemeplates.itemCount > 0) {
            viewModel.onPagedMemeplatesLoaded(pagedMemeplates.itemCount)
            pagedItemsHandled = true
        }
    }
    val pagingStartIndex = viewModel.pagingStartIndex
    // Page changes look up the item with peek in paged mode, which reads it without asking Paging
    // to load more. In list mode getOrNull reports null for an index past the end.
    VelsaliaScreen(
        memeplates = memeplates,
        pagedMemeplates = if (usesPaging && pagedMemeplates.itemSnapshotList.items.size > (pagingStartIndex ?: 0)) {
            pagedMemeplates
        } else {
            null
        },
        initialVelsaliaId = viewModel.initialVelsaliaId,
        selectedFace = selectedFace,
        faces = faces,
        pagingStartIndex = viewModel.pagingStartIndex,
        onVelsaliaChanged = { index, _ ->
            viewModel.onVelsaliaChanged(
                index,
                if (usesPaging) pagedMemeplates.peek(index) else memeplates?.getOrNull(index)
            )
        },
        onBackClick = viewModel::onBackClicked,
        onGenerateClick = { viewModel.onGenerateClicked(it) },
        onNewFaceClick = { viewModel.onNewFaceClicked() },
        onAddFaceClick = { viewModel.onAddFaceClicked() },
        onAddFirstFaceClick = { viewModel.onAddFirstFaceClicked() },
        onFaceClick = { viewModel.onFaceClicked(it) },
    )
}

/**
 * Lays out a back header, a template pager, a horizontal face carousel and a primary button. The
 * template pager reads from pagedMemeplates when it has enough items, otherwise from memeplates,
 * and otherwise just reserves space. The button either asks to add a face or generates a meme with
 * the face on the carousel's current page.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VelsaliaScreen(
    memeplates: List<Velsalia>?,
    pagedMemeplates: LazyPagingItems<Velsalia>?,
    initialVelsaliaId: String,
    selectedFace: kotlin.Pair<Any, UUID>?,
    faces: List<Face>?,
    pagingStartIndex: Int?,
    onVelsaliaChanged: (Int, Velsalia?) -> Unit = { _, _ -> },
    onBackClick: () -> Unit = {},
    onGenerateClick: (Face) -> Unit = {},
    onNewFaceClick: () -> Unit = {},
    onAddFaceClick: () -> Unit = {},
    onAddFirstFaceClick: () -> Unit = {},
    onFaceClick: (Face) -> Unit = {},
) {
    // The system back gesture goes to the same onBackClick as the header.
    BackHandler { onBackClick() }
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface, RectangleShape)) {
        Helpers.BackHeader(onBackClick)
        if (pagedMemeplates != null && pagedMemeplates.itemSnapshotList.items.size > (pagingStartIndex ?: 0)) {
            // Paged mode starts at pagingStartIndex and keys pages by position, because the key
            // lambda returns the index itself.
            MemeplatePager(
                Modifier.fillMaxWidth(),
                pagingStartIndex ?: 0,
                { pagedMemeplates.itemCount },
                { pagedMemeplates[it] },
                onVelsaliaChanged,
                { it },
            )
        } else if (memeplates != null) {
            // List mode limits the pager to 70% of the screen height; an 800 dp screen allows 560
            // dp. indexOfFirst gives -1 when initialVelsaliaId is not in the list, and that value
            // is passed on as the start index.
            val maxHeight = LocalConfiguration.current.screenHeightDp * 0.7f
            val initialIndex = memeplates.indexOfFirst { it.id == initialVelsaliaId }
            MemeplatePager(
                Modifier.fillMaxWidth().sizeIn(maxHeight = maxHeight.dp),
                initialIndex,
                { memeplates.size },
                { memeplates[it] },
                onVelsaliaChanged,
                { memeplates[it].id },
            )
        } else {
            // With neither source, a weighted Box takes one share of the column's remaining
            // height, like the face section below it.
            Box(Modifier.weight(1f))
        }

        // The page count follows faces and is 0 while faces is null. The button below reads the
        // same state to choose the face to generate with.
        val pagerState = rememberPagerState(pageCount = { faces?.size ?: 0 })
        val haptic = LocalHapticFeedback.current
        // Haptic feedback fires on every page change, and also once when the effect first runs.
        LaunchedEffect(pagerState.currentPage) {
            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        }
        Column(
            Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (faces != null) {
                Icon(
                    painterResource(R.drawable.icon_back),
                    contentDescription = null,
                    modifier = Modifier.padding(8.dp).rotate(-90f),
                    tint = MaterialTheme.colorScheme.primary,
                )
                val configuration = LocalConfiguration.current
                // When the UUID in selectedFace changes, the carousel animates to the face with
                // that id. A null selection or an id with no match leaves it where it is.
                LaunchedEffect(selectedFace?.second) {
                    val faceId = selectedFace?.second ?: return@LaunchedEffect
                    val index = faces.indexOfFirst { it.id == faceId }
                    if (index >= 0) {
                        pagerState.animateScrollToPage(index)
                    }
                }
                if (faces.isNotEmpty()) {
                    // Pages fill the padded width, but the negative spacing (140 dp minus the
                    // screen width) pulls the neighbouring pages inward; on a 400 dp wide screen
                    // the spacing is -260 dp. beyondBoundsPageCount keeps 16 pages composed on
                    // each side of the visible ones.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(horizontal = 24.dp),
                        pageSize = PageSize.Fill,
                        beyondBoundsPageCount = 16,
                        pageSpacing = (-configuration.screenWidthDp.toFloat() + 140).dp,
                    ) { page ->
                        Helpers.FaceImage(
                            faces[page],
                            pagerState.currentPage == page,
                            Modifier.clickable { onFaceClick(faces[page]) }
                        )
                    }
                    Spacer(Modifier.height(24.dp))
                    IconTextButton("New Face", { onNewFaceClick() }, iconRes = R.drawable.add_face_content)
                } else {
                    // With an empty face list, a 64 dp tappable box with two stacked icons calls
                    // onAddFirstFaceClick instead.
                    val brush = rememberPlaceholderBrush(48.dp, 48.dp)
                    Box(
                        Modifier.size(64.dp).clickable { onAddFirstFaceClick() },
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            painterResource(R.drawable.face_selected_state),
                            contentDescription = null,
                            modifier = Modifier.brushOverlay(brush),
                        )
                        Image(
                            painterResource(R.drawable.add_face_content),
                            contentDescription = null,
                            modifier = Modifier.size(38.dp),
                        )
                    }
                }
            } else {
                // While faces is null, an 80 dp box holds the space of the carousel.
                Box(Modifier.height(80.dp).fillMaxWidth())
            }
        }
        // Both the label and the action branch on isNullOrEmpty, so a null list and an empty list
        // behave the same. Otherwise the face at pagerState.currentPage is passed to
        // onGenerateClick.
        val buttonText = if (!faces.isNullOrEmpty()) "Generate Meme" else "Add A Face"
        PrimaryButton(
            buttonText,
            {
                if (faces.isNullOrEmpty()) {
                    onAddFaceClick()
                } else {
                    onGenerateClick(faces[pagerState.currentPage])
                }
            },
            Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
        )
    }
}

/**
 * A heading followed by the selfie and gallery items, each of which calls its own callback.
 */
@Composable
fun AddFaceOptions(
    modifier: Modifier = Modifier,
    onTakeSelfieClick: () -> Unit = {},
    onGalleryClick: () -> Unit = {},
) {
    Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            "Find Your Face!",
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
            style = AppTextStyles.headline,
        )
        Spacer(Modifier.height(16.dp))
        AddFaceOptionItem(R.drawable.icon_camera, "Take A Selfie", "Open the camera to get started", onTakeSelfieClick)
        Spacer(Modifier.height(8.dp))
        AddFaceOptionItem(R.drawable.icon_media, "Gallery", "Select a face from photos on\nyour device", onGalleryClick)
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Copies bounds, changing configurations, level, visibility and drawable state from src to dst.
 * Nothing happens if either one is null or both are the same object. setVisible is called with
 * restart false, so a visible animation is not restarted.
 */
fun cloneState(dst: Drawable?, src: Drawable?) {
    if (src != null && dst != null && dst !== src) {
        dst.bounds = src.bounds
        dst.changingConfigurations = src.changingConfigurations
        dst.setLevel(src.level)
        dst.setVisible(src.isVisible, false)
        dst.setState(src.state)
    }
}

/**
 * Compresses with the fastest Deflater level. use closes the stream before toByteArray, which
 * finishes the compressed output. The Deflater is ended in finally because a Deflater passed in by
 * the caller is not ended when the stream closes.
 */
@Throws(IOException::class)
fun deflate(inputBytes: ByteArray): ByteArray {
    val compressor = Deflater(Deflater.BEST_SPEED)
    val byteArrayOutputStream = ByteArrayOutputStream()
    try {
        DeflaterOutputStream(byteArrayOutputStream, compressor).use { deflaterStream -> deflaterStream.write(inputBytes) }
    } finally {
        compressor.end()
    }
    return byteArrayOutputStream.toByteArray()
}

/**
 * Builds the tag from methodName and logs only when that tag is loggable at DEBUG. message is a
 * format string filled with t as its only argument, so "loaded %s" with t = 3 logs loaded 3.
 */
fun logDebug(t: Any?, methodName: String?, message: String?) {
    val tag = "TRuntime.$methodName"
    if (Log.isLoggable(tag, Log.DEBUG)) {
        Log.d(tag, String.format(message!!, t))
    }
}

/**
 * Uses the same tag scheme as logDebug and logs message with the exception's stack trace at ERROR
 * level.
 */
fun logError(methodName: String?, message: String?, t: Exception?) {
    val tag = "TRuntime.$methodName"
    if (Log.isLoggable(tag, Log.ERROR)) {
        Log.e(tag, message, t)
    }
}

/**
 * Takes the integer ratio of actual to requested size on each axis and rounds the smaller ratio
 * down to a power of two, with a floor of 1. For 4000x3000 into 1000x1000 the ratios are 4 and 3,
 * the minimum is 3, and highestOneBit gives 2. An image smaller than the target gives ratio 0 and
 * returns 1.
 */
fun calculateInSampleSize(actualWidth: Int, actualHeight: Int, resizeWidth: Int, resizeHeight: Int): Int {
    val sampleSize = min((actualHeight / resizeHeight).toDouble(), (actualWidth / resizeWidth).toDouble()).toInt()
    val downsampleSize = max(1.0, (if (sampleSize == 0) 0 else Integer.highestOneBit(sampleSize)).toDouble()).toInt()
    if (Log.isLoggable(TAG, Log.VERBOSE) && downsampleSize > 1) {
        Log.v(TAG, "Downsampling WEBP, sampleSize: $downsampleSize, target dimens: [${resizeWidth}x${resizeHeight}], actual dimens: [${actualWidth}x$actualHeight]")
    }
    return downsampleSize
}

private const val TAG = "Utils"

/**
 * Reads the stream to its end through a 16 KiB buffer and returns the collected bytes. Any
 * IOException is logged at WARN when that level is enabled and gives null. The stream is not
 * closed here.
 */
fun readStreamBytes(inputStream: InputStream?): ByteArray? {
    val byteArrayOutputStream = ByteArrayOutputStream(16384)
    try {
        val buffer = ByteArray(16384)
        var b: Int
        while (inputStream!!.read(buffer).also { b = it } != -1) {
            byteArrayOutputStream.write(buffer, 0, b)
        }
        byteArrayOutputStream.flush()
    } catch (e: IOException) {
        if (Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, "Error reading data from stream", e)
        }
        return null
    }
    return byteArrayOutputStream.toByteArray()
}

private const val DEFAULT_CACHE_KEY = "__LottieInternalDefaultCacheKey__"

/**
 * Waits for the composition from fetchComposition, then on the IO dispatcher decodes image assets
 * that have no bitmap yet and loads typefaces for its fonts. A failed fetch is rethrown from the
 * suspension point, while a missing image or font file is skipped and left unset.
 */
suspend fun loadLottieComposition(
    context: Context,
    spec: LottieCompositionSpec,
    imageAssetsFolder: String?,
    fontAssetsFolder: String?,
    fontFileExtension: String?,
    cacheKey: String?
): LottieComposition {
    val compositionResult = fetchComposition(context, spec, cacheKey)

    // The isCompleted checks stop a second callback from resuming the continuation again, which
    // would throw.
    val composition = suspendCancellableCoroutine<LottieComposition> { continuation ->
        compositionResult.addListener { if (!continuation.isCompleted) continuation.resume(it) }
        compositionResult.addFailureListener { if (!continuation.isCompleted) continuation.resumeWithException(it) }
    }

    if (composition.images.isNotEmpty()) {
        withContext(Dispatchers.IO) {
            for (asset in composition.images.values) {
                if (asset.bitmap != null) continue
                // The image path is the folder followed directly by the asset's file name, with no
                // separator added; a null folder means the file name alone.
                val path = (imageAssetsFolder ?: "") + asset.fileName
                try {
                    context.assets.open(path).use { asset.bitmap = BitmapFactory.decodeStream(it) }
                } catch (e: IOException) {
                    // Images missing from the assets are left unloaded.
                }
            }
        }
    }

    if (composition.fonts.isNotEmpty()) {
        withContext(Dispatchers.IO) {
            for (font in composition.fonts.values) {
                // The font path joins folder, family and extension directly. rememberFontAssets
                // passes fonts/ and .ttf, so family Sans loads fonts/Sans.ttf.
                val path = "$fontAssetsFolder${font.family}$fontFileExtension"
                try {
                    font.typeface = Typeface.createFromAsset(context.assets, path)
                } catch (e: RuntimeException) {
                    // Fonts missing from the assets are left unloaded.
                }
            }
        }
    }

    return composition
}

/**
 * Inflates zlib-wrapped data from inputStream into an array of exactly decompressedSize bytes.
 * Compressed input is read in pieces of up to 2048 bytes until the inflater finishes, needs a
 * dictionary, or expectedLength bytes have been read. Afterwards exactly expectedLength bytes must
 * have been read and the inflater must have finished, or IllegalStateException is thrown.
 */
@Throws(IOException::class)
fun inflateStream(inputStream: FileInputStream, expectedLength: Int, decompressedSize: Int): ByteArray {
    var totalBytesRead = 0
    var decompressedBytesRead = 0
    val contentBytes: ByteArray
    val inflater = Inflater()
    try {
        contentBytes = ByteArray(decompressedSize)
        val chunkBuffer = ByteArray(2048)
        while (!inflater.finished() && !inflater.needsDictionary() && totalBytesRead < expectedLength) {
            val chunkLength = inputStream.read(chunkBuffer)
            if (chunkLength < 0) {
                throw IllegalStateException("Invalid zip data. Stream ended after $totalBytesRead bytes. Expected $expectedLength bytes")
            }
            inflater.setInput(chunkBuffer, 0, chunkLength)
            try {
                // Each inflate call writes after the bytes already produced and is limited to the
                // space left in decompressedSize.
                val remainingLength = decompressedSize - decompressedBytesRead
                decompressedBytesRead += inflater.inflate(contentBytes, decompressedBytesRead, remainingLength)
            } catch (e: DataFormatException) {
                throw IllegalStateException(e.message)
            }

            totalBytesRead += chunkLength
        }
        if (totalBytesRead != expectedLength) {
            throw IllegalStateException("Didn't read enough bytes during decompression. expected=$expectedLength actual=$totalBytesRead")
        } else if (!inflater.finished()) {
            throw IllegalStateException("Inflater did not finish")
        }
    } finally {
        inflater.end()
    }

    return contentBytes
}

/**
 * Reads i bytes and combines them least significant first; bytes 52 and 18 give 52 + 18 * 256 =
 * 4660. With i = 8 and a top byte of 128 or more, the result is negative.
 */
@Throws(IOException::class)
fun readUnsignedLE(i: Int, `is`: InputStream): Long {
    val bytes = readFully(i, `is`)
    var res = 0L
    for (int in 0 until i) {
        res += (bytes[int].toLong() and 0xFF) shl (8 * int)
    }
    return res
}

/**
 * Loops because read can return fewer bytes than requested. An end of stream before i bytes fails
 * the check with IllegalStateException.
 */
@Throws(IOException::class)
fun readFully(i: Int, `is`: InputStream): ByteArray {
    val data = ByteArray(i)
    var read = 0
    while (read < i) {
        val count = `is`.read(data, read, i - read)
        check(count >= 0) { "Not enough bytes to read: $i" }
        read += count
    }
    return data
}

/**
 * Handles only raw-resource specs; any other spec type throws NotImplementedError.
 * DEFAULT_CACHE_KEY selects the overload without a cache key, and any other value, null included,
 * is passed through as the key.
 */
fun fetchComposition(
    context: Context,
    rawId: LottieCompositionSpec,
    cacheKey: String?
): LottieTask<LottieComposition> {
    if (rawId !is LottieCompositionSpec.RawRes) {
        throw NotImplementedError()
    }
    val composition = if (cacheKey == DEFAULT_CACHE_KEY) {
        LottieCompositionFactory.fromRawRes(context, rawId.resId)
    } else {
        LottieCompositionFactory.fromRawRes(context, rawId.resId, cacheKey)
    }
    return composition
}

/**
 * Returns a result holder remembered per spec, which the LaunchedEffect completes either with the
 * loaded composition or with the thrown exception. Fonts are looked up under fonts/ with a .ttf
 * extension, and image assets get no folder prefix.
 */
@Composable
fun rememberFontAssets(spec: LottieCompositionSpec.RawRes): LottieCompositionResultImpl {
    val context = LocalContext.current

    val result by remember(spec) { mutableStateOf(LottieCompositionResultImpl()) }

    // Starts loading the composition as soon as the spec is known.
    remember(spec, DEFAULT_CACHE_KEY) { fetchComposition(context, spec, DEFAULT_CACHE_KEY) }

    // The effect is keyed on spec, so a new spec restarts loading into the new holder.
    LaunchedEffect(spec, DEFAULT_CACHE_KEY) {
        try {
            result.complete(loadLottieComposition(context, spec, null, "fonts/", ".ttf", DEFAULT_CACHE_KEY))
        } catch (e: Exception) {
            result.completeExceptionally(e)
        }
    }

    return result
}

/**
 * Makes sure file is a directory. An existing directory returns at once, and an existing plain
 * file is deleted first; a failed delete throws DirectoryCreateException with a
 * FileAccessException cause. mkdirs returning false is accepted when the directory exists anyway,
 * for example when it was created by another thread in between.
 */
fun ensureDirectory(file: File) {
    if (file.exists()) {
        if (file.isDirectory) return
        if (!file.delete()) {
            throw DirectoryCreateException(file.absolutePath).apply {
                initCause(FileAccessException(file.absolutePath))
            }
        }
    }
    if (!file.mkdirs() && !file.isDirectory) {
        throw DirectoryCreateException(file.absolutePath)
    }
}

/** Scales the alpha channel of [color] by [alpha] (0..255). */
fun modulateColorAlpha(color: Int, alpha: Int): Int {
    // Alpha values 255 and 0 return without arithmetic. Otherwise alpha is raised by one when it
    // is at least 128, so the shift by 8 comes close to dividing by 255: source alpha 255 with
    // alpha 200 gives 255 * 201 >> 8 = 200, and with alpha 64 gives 255 * 64 >> 8 = 63. The RGB
    // bits are kept.
    if (alpha == 255) {
        return color
    }
    if (alpha == 0) {
        return color and 0xffffff
    }
    return (color and 0xffffff) or ((((color ushr 24) * (alpha + (alpha shr 7))) shr 8) shl 24)
}

/**
 * Parses a box of mesh data: a first byte that must be zero, 7 skipped bytes, an encoding tag,
 * then child boxes stored either raw or deflate-compressed. Each 'mesh' child becomes a Mesh, and
 * other children are skipped. Any bad size or mesh makes the whole result null instead of a
 * partial list.
 */
fun parseMeshes(input: ByteReader): ArrayList<Mesh>? {
    var data = input
    // A nonzero first byte gives null before anything else is read.
    if (input.readUnsignedByte() != 0) {
        return null
    }
    input.skipBytes(7)
    val encoding = input.readInt()
    // 'dfl8': deflate-compressed mesh data
    if (encoding == 1684433976) {
        data = ByteReader()
        // Inflater(true) reads raw deflate without a zlib header. end() is called on every path,
        // including the rethrow, to free its native memory.
        val inflater = Inflater(true)
        val inflated: Boolean
        try {
            inflated = Inflation.inflate(input, data, inflater)
        } catch (e: Throwable) {
            inflater.end()
            throw e
        }
        if (!inflated) {
            inflater.end()
            return null
        }
        inflater.end()
    } else if (encoding != 1918990112) {
        // Neither 'dfl8' nor 'raw '
        return null
    }
    var meshes: ArrayList<Mesh>? = ArrayList()
    var position = data.position
    val limit = data.limit
    while (position < limit) {
        // Each child starts with a 4-byte size counted from its own start, so childEnd is an
        // absolute position. A size of 0 or one that runs past limit falls through to the null
        // result below.
        val childEnd = data.readInt() + position
        if (childEnd > position && childEnd <= limit) {
            // Skip every box that is not a 'mesh' box
            if (data.readInt() != 1835365224) {
                data.setPosition(childEnd)
                position = childEnd
                continue
            }
            val mesh: Mesh? = run {
                // Coordinate floats are stored as raw int bits. At most 10000 coordinates and
                // 32000 vertices are accepted.
                val coordinateCount = data.readInt()
                if (coordinateCount < 0 || coordinateCount > 10000) {
                    return@run null
                }
                val coordinates = FloatArray(coordinateCount)
                for (i in 0 until coordinateCount) {
                    coordinates[i] = Float.fromBits(data.readInt())
                }
                val vertexCount = data.readInt()
                if (vertexCount < 0 || vertexCount > 32000) {
                    return@run null
                }
                val log2 = Math.log(2.0)
                // Index deltas use ceil(log2(count * 2)) bits; 100 coordinates give ceil(log2 200)
                // = 8 bits.
                val coordinateBits = Math.ceil(Math.log(coordinateCount * 2.0) / log2).toInt()
                // The bit reader works on the whole backing array, so it starts at the byte
                // position reached so far times 8.
                val bits = BitReader(data.data, 0, 0)
                bits.setPosition(data.position * 8)
                val vertices = FloatArray(vertexCount * 5)
                val vertex = IntArray(5)
                var vertexIndex = 0
                // Each vertex holds 5 coordinate indices, and each is decoded against the same
                // slot of the previous vertex. Slots 0 to 2 are later used as position and slots 3
                // and 4 as texture coordinates.
                for (i in 0 until vertexCount) {
                    for (j in 0 until 5) {
                        val value = bits.readBits(coordinateBits)
                        // Zig-zag decoded delta from the previous index
                        val index = (value shr 1 xor -(value and 1)) + vertex[j]
                        // Odd codes decode to negative deltas: 1 gives -1, 2 gives 1, 3 gives -2
                        // and 4 gives 2. An index outside the coordinate table rejects the mesh.
                        if (index >= coordinateCount || index < 0) {
                            return@run null
                        }
                        vertices[vertexIndex] = coordinates[index]
                        vertex[j] = index
                        vertexIndex++
                    }
                }
                // Rounds the bit position up to the next byte boundary; position 13 becomes 16.
                bits.setPosition(bits.getPosition() + 7 and 7.inv())
                val subMeshCount = bits.readBits(32)
                // Each sub-mesh header takes at least 48 bits of the remaining box data.
                val remainingBits = childEnd.toLong() * 8 - bits.getPosition().toLong()
                // The 48 bits are the 8 + 8 + 32 bits read for each sub-mesh below. This bounds
                // the array size by the data left in the box before anything is allocated.
                if (subMeshCount < 0 || subMeshCount.toLong() > remainingBits / 48) {
                    return@run null
                }
                val subMeshes = arrayOfNulls<i_2>(subMeshCount)
                for (i in 0 until subMeshCount) {
                    val textureId = bits.readBits(8)
                    val drawMode = bits.readBits(8)
                    val indexCount = bits.readBits(32)
                    // Each sub-mesh accepts up to 128000 indices, and each index copies one
                    // vertex's three position values and two texture values.
                    if (indexCount < 0 || indexCount > 128000) {
                        return@run null
                    }
                    // Index deltas use enough bits for twice the vertex count, and the running
                    // index starts again at 0 for every sub-mesh.
                    val vertexBits = Math.ceil(Math.log(vertexCount * 2.0) / log2).toInt()
                    val positions = FloatArray(indexCount * 3)
                    val uvs = FloatArray(indexCount * 2)
                    var index = 0
                    for (k in 0 until indexCount) {
                        val value = bits.readBits(vertexBits)
                        index = (value shr 1 xor -(value and 1)) + index
                        if (index < 0 || index >= vertexCount) {
                            return@run null
                        }
                        val positionOffset = k * 3
                        val vertexOffset = index * 5
                        positions[positionOffset] = vertices[vertexOffset]
                        positions[positionOffset + 1] = vertices[vertexOffset + 1]
                        positions[positionOffset + 2] = vertices[vertexOffset + 2]
                        val uvOffset = k * 2
                        uvs[uvOffset] = vertices[vertexOffset + 3]
                        uvs[uvOffset + 1] = vertices[vertexOffset + 4]
                    }
                    subMeshes[i] = i_2(textureId, drawMode, positions, uvs)
                }
                Mesh(subMeshes)
            }
            // The BitReader moves independently of data, so data is set to childEnd before the
            // next child is read.
            if (mesh != null) {
                meshes!!.add(mesh)
                data.setPosition(childEnd)
                position = childEnd
                continue
            }
        }
        // Reached for a bad child size or a rejected mesh; any meshes parsed earlier are
        // discarded.
        meshes = null
        break
    }
    return meshes
}
