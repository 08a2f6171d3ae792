/*
 * Routes many unrelated callback interfaces through one class, where the constructor's kind
 * decides which branch each override runs. apply turns SQLite databases and cursors from an event
 * store into values, or rethrows lock timeouts. fromBundle rebuilds media, ad, color, rating and
 * DRM objects from Bundle fields. onCompleted reacts to feature checks by loading settings into
 * shared static state or by starting crash, error and ANR reporting. The remaining overrides
 * convert color values, compute text selections, extract ranks and check listener types. The same
 * kind number means different things in different methods, and some branches create further
 * instances, such as apply kind 15 handing its cursor to a kind-19 instance.
 */
package app.dispatch2

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.Log
import app.anr.AnrDetector
import app.anr.AnrHandler
import app.builders.DeviceInfoBuilder
import app.callbacks.FailureListener
import app.capi.SettingsCallback
import app.checks.Assertions
import app.collect.ArrayFrozenList
import app.collect.FrozenList
import app.collect.FrozenMap
import app.collect.HashFrozenMap
import app.color.DoubleTransfer
import app.crash.CrashHandler
import app.deactivation.DeprecatedParamFilter
import app.deactivation.EventDeactivation
import app.errors.StackTraces
import app.flow.ValueTransform
import app.graph.AppConfig
import app.graph.AutoLogSettings
import app.graph.GraphBatchTask
import app.graph.GraphCall
import app.graph.GraphCallBatch
import app.graph.GraphCallbacks
import app.graph.HttpMethod
import app.graph.LoggingBehavior
import app.indexing.ViewIndexing
import app.lists.ListSorting
import app.logging.LogHelper
import app.media3.AdGroupInfo
import app.media3.AdPlayback
import app.media3.AdsConfig
import app.media3.AudioAttrs
import app.media3.BundleBacked
import app.media3.BundleHandler
import app.media3.BundleReader
import app.media3.ClipConfig
import app.media3.ClipConfigBuilder
import app.media3.ClipProperties
import app.media3.ColorSettings
import app.media3.DeviceDetails
import app.media3.DrmConfig
import app.media3.DrmConfigBuilder
import app.media3.DrmData
import app.media3.HeartRatingValue
import app.media3.LiveSettings
import app.media3.LocalDetails
import app.media3.MediaDetails
import app.media3.MediaEntry
import app.media3.RatingBase
import app.media3.RequestDetails
import app.media3.TrackFormat
import app.media3.TrackFormatBuilder
import app.media3.TrackMetadata
import app.meme.ui.CrashShieldHandler
import app.meme.ui.InstrumentDataLoader
import app.meme.ui.InstrumentUtility
import app.privacy.RedactionRules
import app.privacy.SensitiveParams
import app.ranking.IntExtractor
import app.ranking.RankedItem
import app.registry.RegistrarProcessor
import app.reports.ErrorReport
import app.requests.GraphRequests
import app.restrictive.RestrictiveDataManager
import app.restrictive.RestrictiveParamFilter
import app.session.SessionCallback
import app.settings.FeatureCallback
import app.settings.FeatureFlags
import app.settings.FeatureKind
import app.settings.ReportFileFilter
import app.settings.SdkUtils
import app.settings.SettingsManager
import app.suggestions.SuggestedEvents
import app.tasks.SwitchComparator
import app.tasks.SwitchRunnable
import app.tasks.TaskCallback
import app.text.BoundaryFinders
import app.text.SelectionAdjuster
import app.text.SelectionAdjusters
import app.text.SelectionAnchor
import app.text.SelectionLayoutState
import app.editor.state.TextSelection
import app.textbreak.TextBreaks
import app.transport.TransportTransform
import app.transport.context.TransportContexts
import app.transport.priority.PriorityMapping
import app.transport.store.EventStore
import app.transport.store.StoreFunction
import app.transport.sync.StoreLockException
import app.util.ListenerEvent
import com.google.android.gms.internal.measurement.m4_2
import com.google.firebase.components.ComponentRegistrar
import java.io.File
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.l_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * kind is the only state and never changes, so an instance always runs the same branch of each
 * method. Kinds matched by no branch fall to the else branch where one exists: blob concatenation
 * in apply, DRM parsing in fromBundle, ANR setup in onCompleted and identity in transfer.
 */
class SwitchDispatcher(val kind: Int) : ListenerEvent, FeatureCallback, IntExtractor, TransportTransform, StoreFunction,
RegistrarProcessor, FailureListener, ValueTransform, TaskCallback, SelectionAdjuster, DoubleTransfer, SessionCallback,
BundleReader, BundleHandler {

    // Only the kind is kept; the other arguments are ignored.
    constructor(event: PlaybackEvent?, name: String?, start: Long, end: Long, kind: Int) : this(kind)

    /**
     * Ignores kind and returns the registrar's component list as it is.
     */
    override fun processRegistrar(componentRegistrar: ComponentRegistrar): List<*> = componentRegistrar.components

    /**
     * The input's type depends on kind: a SQLiteDatabase for 15, a Throwable for 16 and 18, and a
     * Cursor for every other kind, so passing the wrong type fails with a ClassCastException at
     * the cast.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            15 -> {
                val sqLiteDatabase = input as SQLiteDatabase
                // The join with events keeps only transport contexts that have at least one event,
                // and DISTINCT lists each such context once. The cursor goes to
                // EventStore.tryWithCursor together with a kind-19 instance, which turns the rows
                // into the list returned here.
                EventStore.tryWithCursor(sqLiteDatabase.rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf<String>()
                ), SwitchDispatcher(19))
            }
            16 -> {
                val throwable = input as Throwable
                // Always throws, wrapping the timeout cause, so this branch never returns a value.
                throw StoreLockException("Timed out while trying to open db.", throwable)
            }
            17 -> {
                val cursor = input as Cursor
                // Reads column 0 of the first row and returns 0 when there are no rows, whereas
                // kind 20 returns null for the same case.
                if (cursor.moveToNext()) cursor.getLong(0) else 0L
            }
            18 -> {
                val throwable = input as Throwable
                throw StoreLockException("Timed out while trying to acquire the lock.", throwable)
            }
            19 -> {
                // Column indexes follow the SELECT in kind 15: 1 is backend_name, 2 is priority
                // and 3 is extras, while column 0 (_id) is never read.
                val cursor = input as Cursor
                val contexts = ArrayList<Any?>()
                while (cursor.moveToNext()) {
                    val builder = TransportContexts.builder()
                    builder.setBackendName(cursor.getString(1))
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                    val string = cursor.getString(3)
                    // Extras are stored as Base64 text and decoded with flag 0, the default mode.
                    // A NULL column leaves extras null rather than giving an empty array.
                    builder.extras = if (string == null) null else Base64.decode(string, 0)
                    contexts.add(builder.build())
                }
                // Returns an empty list when the cursor has no rows.
                contexts
            }
            20 -> {
                val cursor = input as Cursor
                // Null rather than 0 lets the caller tell a missing row apart from a stored 0.
                if (cursor.moveToNext()) cursor.getLong(0) else null
            }
            21 -> {
                val cursor = input as Cursor
                // Checks the row count without moving the cursor.
                cursor.count > 0
            }
            22 -> {
                val cursor = input as Cursor
                // Advances the cursor by one row and reports whether a row existed, so the
                // cursor's position changes as a side effect.
                cursor.moveToNext()
            }
            else -> {
                // Concatenates column 0 of every row in two passes: the first collects the blobs
                // and sums their sizes, the second copies them end to end. For example, blobs of 3
                // and 5 bytes give an 8-byte array with the second blob starting at index 3. An
                // empty cursor gives an empty array.
                val cursor = input as Cursor
                val blobs = ArrayList<ByteArray>()
                var totalSize = 0
                while (cursor.moveToNext()) {
                    val blob = cursor.getBlob(0)
                    blobs.add(blob)
                    totalSize += blob.size
                }
                val result = ByteArray(totalSize)
                var index = 0
                var position = 0
                while (index < blobs.size) {
                    val blob = blobs[index]
                    java.lang.System.arraycopy(blob, 0, result, position, blob.size)
                    position += blob.size
                    index++
                }
                result
            }
        }
    }

    /**
     * Ignores the exception for every kind.
     */
    override fun onFailure(e: Exception) {
    }

    /**
     * kind selects the type being rebuilt, and most fields fall back to a default supplied right
     * at the read when their key is absent.
     */
    override fun fromBundle(bundle: Bundle): BundleBacked {
        return when (kind) {
            18 -> {
                // Each nested bundle in the list is decoded through AdGroupInfo.CREATOR. A missing
                // list gives zero ad groups rather than null.
                val bundleArray = bundle.getParcelableArrayList<Bundle>(AdPlayback.FIELD_AD_GROUPS)
                val tracks: Array<AdGroupInfo> =
                    if (bundleArray == null) emptyArray()
                    else Array(bundleArray.size) { i: Int -> AdGroupInfo.CREATOR.fromBundle(bundleArray[i]) as AdGroupInfo }
                val adResumePositionUs = bundle.getLong(AdPlayback.FIELD_AD_RESUME_POSITION_US, 0L)
                val contentDurationUs = bundle.getLong(AdPlayback.FIELD_CONTENT_DURATION_US, -9223372036854775807L)
                val removedAdGroupCount = bundle.getInt(AdPlayback.FIELD_REMOVED_AD_GROUP_COUNT, 0)
                // The first constructor argument is always null here.
                AdPlayback(null, tracks, adResumePositionUs, contentDurationUs, removedAdGroupCount)
            }
            19 -> {
                // The getters without defaults return 0, false or null for missing keys, so an
                // empty bundle still builds an AdGroupInfo.
                val timeUs = bundle.getLong(AdGroupInfo.FIELD_TIME_US)
                val count = bundle.getInt(AdGroupInfo.FIELD_COUNT)
                val originalCount = bundle.getInt(AdGroupInfo.FIELD_ORIGINAL_COUNT)
                val uriList = bundle.getParcelableArrayList<Uri>(AdGroupInfo.FIELD_URIS)
                val states = bundle.getIntArray(AdGroupInfo.FIELD_STATES)
                val durationsUs = bundle.getLongArray(AdGroupInfo.FIELD_DURATIONS_US)
                val contentResumeOffsetUs = bundle.getLong(AdGroupInfo.FIELD_CONTENT_RESUME_OFFSET_US)
                val isServerSideInserted = bundle.getBoolean(AdGroupInfo.FIELD_IS_SERVER_SIDE_INSERTED)
                // Null lists and arrays are replaced by empty ones, so the constructor never
                // receives null for URIs, states or durations.
                val uris: Array<Uri> = uriList?.toTypedArray() ?: arrayOf()
                AdGroupInfo(timeUs, count, originalCount, states ?: IntArray(0), uris,
                    durationsUs ?: LongArray(0), contentResumeOffsetUs, isServerSideInserted)
            }
            20 -> {
                val contentTypeKey = AudioAttrs.FIELD_CONTENT_TYPE
                // Content type, flags, usage, capture policy and spatialization default to 0, 0,
                // 1, 1 and 0 when their keys are missing, and they are passed to AudioAttrs in
                // that order.
                var trackType: Int = if (bundle.containsKey(contentTypeKey)) bundle.getInt(contentTypeKey) else 0
                val flagsKey = AudioAttrs.FIELD_FLAGS
                var nameRes: Int = if (bundle.containsKey(flagsKey)) bundle.getInt(flagsKey) else 0
                val usageKey = AudioAttrs.FIELD_USAGE
                var descriptionRes: Int = if (bundle.containsKey(usageKey)) bundle.getInt(usageKey) else 1
                val capturePolicyKey = AudioAttrs.FIELD_ALLOWED_CAPTURE_POLICY
                var length: Int = if (bundle.containsKey(capturePolicyKey)) bundle.getInt(capturePolicyKey) else 1
                val spatializationKey = AudioAttrs.FIELD_SPATIALIZATION_BEHAVIOR
                var referenceTrackIndex = if (bundle.containsKey(spatializationKey)) bundle.getInt(spatializationKey) else 0
                AudioAttrs(trackType, nameRes, descriptionRes, length, referenceTrackIndex)
            }
            21 -> {
                // Every integer field defaults to -1, and the HDR bytes stay null when absent.
                val colorInfoInt = bundle.getInt(ColorSettings.FIELD_COLOR_SPACE, -1)
                val colorRangeInt = bundle.getInt(ColorSettings.FIELD_COLOR_RANGE, -1)
                val colorTransferInt = bundle.getInt(ColorSettings.FIELD_COLOR_TRANSFER, -1)
                val hdrStaticInfo = bundle.getByteArray(ColorSettings.FIELD_HDR_STATIC_INFO)
                val maxCLL = bundle.getInt(ColorSettings.FIELD_LUMA_BITDEPTH, -1)
                val maxFALL = bundle.getInt(ColorSettings.FIELD_CHROMA_BITDEPTH, -1)

                // The byte array comes first in the constructor even though it is read fourth, so
                // the argument order differs from the read order.
                ColorSettings(hdrStaticInfo, colorInfoInt, colorRangeInt, colorTransferInt, maxCLL, maxFALL)
            }
            23 -> {
                val playbackType = bundle.getInt(DeviceDetails.FIELD_PLAYBACK_TYPE, 0)
                val minVolume = bundle.getInt(DeviceDetails.FIELD_MIN_VOLUME, 0)
                val maxVolume = bundle.getInt(DeviceDetails.FIELD_MAX_VOLUME, 0)
                val offset = bundle.getString(DeviceDetails.FIELD_ROUTING_CONTROLLER_ID)
                // The builder starts from the stored playback type together with the fixed values
                // 4 and 0, and the volumes are set afterwards.
                val boxBuilder2 = DeviceInfoBuilder(playbackType, 4, 0)
                boxBuilder2.minVolume = minVolume
                boxBuilder2.maxVolume = maxVolume
                // A routing controller id is allowed only when the playback type is non-zero: a
                // type of 0 with any non-null id fails this check before the id is stored.
                Assertions.checkArgument(boxBuilder2.playbackType != 0 || offset == null)
                boxBuilder2.routingControllerId = offset
                boxBuilder2.build()
            }
            24 -> {
                val builder = TrackFormatBuilder()
                // The class loader is set before any getParcelable call below, so the parcelable
                // metadata and DRM data are unmarshalled with the loader of l_2's class.
                bundle.classLoader = l_2::class.java.classLoader
                val id = bundle.getString(TrackFormat.FIELD_ID)
                val defaults = TrackFormat.DEFAULT
                // Each string field falls back to the matching field of TrackFormat.DEFAULT when
                // the key is absent, and numeric fields pass that same default straight to the
                // getter.
                builder.id = id ?: defaults.id
                val label = bundle.getString(TrackFormat.FIELD_LABEL)
                builder.label = label ?: defaults.label
                val language = bundle.getString(TrackFormat.FIELD_LANGUAGE)
                builder.language = language ?: defaults.language
                builder.selectionFlags = bundle.getInt(TrackFormat.FIELD_SELECTION_FLAGS, defaults.selectionFlags)
                builder.roleFlags = bundle.getInt(TrackFormat.FIELD_ROLE_FLAGS, defaults.roleFlags)
                builder.averageBitrate = bundle.getInt(TrackFormat.FIELD_AVERAGE_BITRATE, defaults.averageBitrate)
                builder.peakBitrate = bundle.getInt(TrackFormat.FIELD_PEAK_BITRATE, defaults.peakBitrate)
                val codecs = bundle.getString(TrackFormat.FIELD_CODECS)
                builder.codecs = codecs ?: defaults.codecs
                val metadata = bundle.getParcelable<TrackMetadata>(TrackFormat.FIELD_METADATA)
                builder.metadata = metadata ?: defaults.metadata
                val containerMimeType = bundle.getString(TrackFormat.FIELD_CONTAINER_MIME_TYPE)
                builder.containerMimeType = containerMimeType ?: defaults.containerMimeType
                val sampleMimeType = bundle.getString(TrackFormat.FIELD_SAMPLE_MIME_TYPE)
                builder.sampleMimeType = sampleMimeType ?: defaults.sampleMimeType
                builder.maxInputSize = bundle.getInt(TrackFormat.FIELD_MAX_INPUT_SIZE, defaults.maxInputSize)
                // Initialization data is stored under numbered keys until the first missing one.
                val initializationData = ArrayList<ByteArray>()
                // Keys are FIELD_INITIALIZATION_DATA plus "_" and the index in base 36, so index
                // 10 uses suffix "_a". Reading stops at the first missing key: with "_0" and "_2"
                // present but "_1" absent, only "_0" is read.
                var index = 0
                while (true) {
                    val data = bundle.getByteArray(TrackFormat.FIELD_INITIALIZATION_DATA + "_" + Integer.toString(index, 36))
                        ?: break
                    initializationData.add(data)
                    index++
                }
                builder.initializationData = initializationData
                // DRM data and projection data have no default and stay null when absent.
                builder.drmInitData = bundle.getParcelable<DrmData>(TrackFormat.FIELD_DRM_INIT_DATA)
                builder.subsampleOffsetUs = bundle.getLong(TrackFormat.FIELD_SUBSAMPLE_OFFSET_US, defaults.subsampleOffsetUs)
                builder.width = bundle.getInt(TrackFormat.FIELD_WIDTH, defaults.width)
                builder.height = bundle.getInt(TrackFormat.FIELD_HEIGHT, defaults.height)
                builder.frameRate = bundle.getFloat(TrackFormat.FIELD_FRAME_RATE, defaults.frameRate)
                builder.rotationDegrees = bundle.getInt(TrackFormat.FIELD_ROTATION_DEGREES, defaults.rotationDegrees)
                builder.pixelWidthHeightRatio =
                    bundle.getFloat(TrackFormat.FIELD_PIXEL_WIDTH_HEIGHT_RATIO, defaults.pixelWidthHeightRatio)
                builder.projectionData = bundle.getByteArray(TrackFormat.FIELD_PROJECTION_DATA)
                builder.stereoMode = bundle.getInt(TrackFormat.FIELD_STEREO_MODE, defaults.stereoMode)
                val colorBundle = bundle.getBundle(TrackFormat.FIELD_COLOR_INFO)
                // Color info is set only when its nested bundle exists; otherwise the builder
                // keeps whatever value it already had.
                if (colorBundle != null) {
                    builder.colorInfo = ColorSettings.CREATOR.fromBundle(colorBundle) as ColorSettings
                }
                builder.channelCount = bundle.getInt(TrackFormat.FIELD_CHANNEL_COUNT, defaults.channelCount)
                builder.sampleRate = bundle.getInt(TrackFormat.FIELD_SAMPLE_RATE, defaults.sampleRate)
                builder.pcmEncoding = bundle.getInt(TrackFormat.FIELD_PCM_ENCODING, defaults.pcmEncoding)
                builder.encoderDelay = bundle.getInt(TrackFormat.FIELD_ENCODER_DELAY, defaults.encoderDelay)
                builder.encoderPadding = bundle.getInt(TrackFormat.FIELD_ENCODER_PADDING, defaults.encoderPadding)
                builder.accessibilityChannel =
                    bundle.getInt(TrackFormat.FIELD_ACCESSIBILITY_CHANNEL, defaults.accessibilityChannel)
                builder.tileCountHorizontal =
                    bundle.getInt(TrackFormat.FIELD_TILE_COUNT_HORIZONTAL, defaults.tileCountHorizontal)
                builder.tileCountVertical = bundle.getInt(TrackFormat.FIELD_TILE_COUNT_VERTICAL, defaults.tileCountVertical)
                builder.cryptoType = bundle.getInt(TrackFormat.FIELD_CRYPTO_TYPE, defaults.cryptoType)
                // The format is built from the builder after every field has been assigned.
                TrackFormat(builder)
            }
            25 -> {
                // The stored rating type must be 0. A missing key reads as -1 and therefore fails
                // the check.
                Assertions.checkArgument(bundle.getInt(RatingBase.FIELD_RATING_TYPE, -1) == 0)
                // An unrated bundle gives the no-argument HeartRatingValue; a rated one carries
                // the is-heart flag, which defaults to false.
                if (bundle.getBoolean(HeartRatingValue.FIELD_RATED, false)) {
                    HeartRatingValue(bundle.getBoolean(HeartRatingValue.FIELD_IS_HEART, false))
                } else {
                    HeartRatingValue()
                }
            }
            26 -> {
                // The default "" is returned both for a missing key and for a null value, so the
                // non-null assertion cannot fail here.
                val mediaId = bundle.getString(MediaEntry.FIELD_MEDIA_ID, "")!!
                val liveBundle = bundle.getBundle(MediaEntry.FIELD_LIVE_CONFIGURATION)
                // Each absent nested bundle is replaced by a shared constant (UNSET or EMPTY),
                // except the local configuration, which stays null.
                val liveConfiguration =
                    if (liveBundle == null) LiveSettings.UNSET else LiveSettings.CREATOR.fromBundle(liveBundle) as LiveSettings
                val detailsBundle = bundle.getBundle(MediaEntry.FIELD_MEDIA_METADATA)
                val mediaDetails =
                    if (detailsBundle == null) MediaDetails.EMPTY else MediaDetails.CREATOR.fromBundle(detailsBundle) as MediaDetails
                val clippingBundle = bundle.getBundle(MediaEntry.FIELD_CLIPPING_PROPERTIES)
                val clipProperties =
                    if (clippingBundle == null) ClipProperties.UNSET else ClipConfig.CREATOR.fromBundle(clippingBundle) as ClipProperties
                val requestBundle = bundle.getBundle(MediaEntry.FIELD_REQUEST_METADATA)
                val requestDetails =
                    if (requestBundle == null) RequestDetails.EMPTY else RequestDetails.CREATOR.fromBundle(requestBundle) as RequestDetails
                val localBundle = bundle.getBundle(MediaEntry.FIELD_LOCAL_CONFIGURATION)
                val localDetails: LocalDetails? = localBundle?.let { LocalDetails.CREATOR.fromBundle(it) as LocalDetails }
                MediaEntry(mediaId, clipProperties, localDetails, liveConfiguration, mediaDetails, requestDetails)
            }
            27 -> {
                // The ad tag URI is required: a missing key makes the non-null assertion throw.
                val uri = bundle.getParcelable<Uri>(AdsConfig.FIELD_AD_TAG_URI)!!
                AdsConfig(m4_2(23, uri))
            }
            28 -> {
                val builder2 = ClipConfigBuilder()
                val defaults = ClipConfig.UNSET
                val startPositionMs = bundle.getLong(ClipConfig.FIELD_START_POSITION_MS, defaults.startPositionMs)
                // The start position must not be negative.
                Assertions.checkArgument(startPositionMs >= 0L)
                builder2.startPositionMs = startPositionMs
                val endPositionMs = bundle.getLong(ClipConfig.FIELD_END_POSITION_MS, defaults.endPositionMs)
                // The end position must be either Long.MIN_VALUE or non-negative: -5 fails, while
                // Long.MIN_VALUE passes.
                Assertions.checkArgument(endPositionMs == Long.MIN_VALUE || endPositionMs >= 0L)
                builder2.endPositionMs = endPositionMs
                builder2.relativeToLiveWindow =
                    bundle.getBoolean(ClipConfig.FIELD_RELATIVE_TO_LIVE_WINDOW, defaults.relativeToLiveWindow)
                builder2.relativeToDefaultPosition =
                    bundle.getBoolean(ClipConfig.FIELD_RELATIVE_TO_DEFAULT_POSITION, defaults.relativeToDefaultPosition)
                builder2.startsAtKeyFrame = bundle.getBoolean(ClipConfig.FIELD_STARTS_AT_KEY_FRAME, defaults.startsAtKeyFrame)
                // The result is built from the builder after the checks above have passed.
                ClipProperties(builder2)
            }
            else -> {
                // The scheme is required: a missing key throws at the assertion, and a malformed
                // string makes UUID.fromString throw IllegalArgumentException.
                val fromString = UUID.fromString(bundle.getString(DrmConfig.FIELD_SCHEME)!!)
                val uri = bundle.getParcelable<Uri>(DrmConfig.FIELD_LICENSE_URI)
                val emptyBundle = Bundle.EMPTY
                // A missing headers bundle is replaced by the Bundle.EMPTY instance, so the
                // identity test below can detect it and use the shared empty map.
                val headersBundle = bundle.getBundle(DrmConfig.FIELD_LICENSE_REQUEST_HEADERS) ?: emptyBundle
                val emptyHeaders = HashFrozenMap.EMPTY
                val headers = if (headersBundle === emptyBundle) {
                    emptyHeaders
                } else {
                    val map = HashMap<String, String>()
                    // Only keys whose getString result is non-null are copied, so null entries and
                    // non-string values are left out of the header map.
                    for (key in headersBundle.keySet()) {
                        val value = headersBundle.getString(key)
                        if (value != null) {
                            map[key] = value
                        }
                    }
                    FrozenMap.copyOf(map)
                }
                val bool = bundle.getBoolean(DrmConfig.FIELD_MULTI_SESSION, false)
                val bool2 = bundle.getBoolean(DrmConfig.FIELD_PLAY_CLEAR_CONTENT_WITHOUT_KEY, false)
                val bool3 = bundle.getBoolean(DrmConfig.FIELD_FORCE_DEFAULT_LICENSE_URI, false)
                val trackTypes = bundle.getIntegerArrayList(DrmConfig.FIELD_FORCED_SESSION_TRACK_TYPES)
                // A missing track-type list becomes an empty list.
                val forcedSessionTrackTypes = FrozenList.copyOf(trackTypes ?: ArrayList<Int>())
                val byteArray = bundle.getByteArray(DrmConfig.FIELD_KEY_SET_ID)
                val builder = DrmConfigBuilder(0)
                builder.scheme = fromString
                builder.licenseRequestHeaders = emptyHeaders
                builder.forcedSessionTrackTypes = ArrayFrozenList.EMPTY
                builder.licenseUri = uri
                // The builder ends up with a copy of the parsed headers and a copy of the
                // track-type list, replacing the empty values set just before.
                builder.licenseRequestHeaders = FrozenMap.copyOf(headers)
                builder.multiSession = bool
                builder.forceDefaultLicenseUri = bool3
                builder.playClearContentWithoutKey = bool2
                builder.forcedSessionTrackTypes = FrozenList.copyOf(forcedSessionTrackTypes)
                // The key-set id is copied, so the built config does not share the bundle's array;
                // it stays null when absent.
                builder.keySetId = if (byteArray != null) Arrays.copyOf(byteArray, byteArray.size) else null
                DrmConfig(builder)
            }
        }
    }

    /**
     * enabled is the outcome of a feature check. Every branch except kind 8 does nothing when it
     * is false.
     */
    override fun onCompleted(enabled: Boolean) {
        when (kind) {
            0 -> {
                if (enabled) {
                    try {
                        // Runs SwitchRunnable(7) on the shared executor, and any exception thrown
                        // while scheduling it is discarded.
                        AppConfig.getExecutor().execute(SwitchRunnable(7))
                    } catch (e: Exception) {
                        // Scheduling failures are ignored.
                    }
                }
            }
            1 -> {
                if (enabled) {
                    // The flag is set before the settings are read, so it stays true even when the
                    // settings are missing or their JSON is malformed.
                    RestrictiveDataManager.enabled = true
                    try {
                        // This return leaves onCompleted entirely when there are no app settings,
                        // which is safe here only because nothing follows the when.
                        val settings = SettingsManager.queryAppSettings(AppConfig.getApplicationId(), false) ?: return
                        val setting = settings.restrictiveDataSetting
                        if (setting == null || setting.length == 0) {
                            return
                        }
                        val json = JSONObject(setting)
                        val filters = RestrictiveDataManager.filters
                        // The collections are cleared only after the JSON has parsed, so malformed
                        // text leaves the earlier entries in place. Clearing first makes a
                        // repeated call replace the entries instead of adding to them.
                        filters.clear()
                        val restrictedEvents = RestrictiveDataManager.restrictedEvents
                        restrictedEvents.clear()
                        val keys = json.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            // getJSONObject throws when a value is not an object. The catch below
                            // then ends the loop, leaving the collections only partly refilled.
                            val eventJson = json.getJSONObject(key)
                            if (eventJson != null) {
                                val restrictiveParams = eventJson.optJSONObject("restrictive_param")
                                val filter = RestrictiveParamFilter()
                                filter.eventName = key
                                filter.params = HashMap<String, String>()
                                // A filter is kept only when restrictive_param exists. An entry
                                // holding nothing but process_event_name is added to
                                // restrictedEvents and gets no filter.
                                if (restrictiveParams != null) {
                                    filter.params = SdkUtils.toStringMap(restrictiveParams)
                                    filters.add(filter)
                                }
                                if (eventJson.has("process_event_name")) {
                                    restrictedEvents.add(key)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            2 -> {
                if (enabled) {
                    // Runs SwitchRunnable(13) through the background-thread helper.
                    SdkUtils.runOnBackgroundThread(SwitchRunnable(13))
                }
            }
            3 -> {
                if (enabled) {
                    EventDeactivation.enabled = true
                    // Parsing and filling the shared collections happen under
                    // EventDeactivation.LOCK.
                    synchronized(EventDeactivation.LOCK) {
                        try {
                            val settings = SettingsManager.queryAppSettings(AppConfig.getApplicationId(), false)
                            if (settings != null) {
                                val setting = settings.restrictiveDataSetting
                                if (setting != null && setting.length > 0) {
                                    val json = JSONObject(setting)
                                    // Only the filter list is cleared before it is refilled.
                                    EventDeactivation.filters.clear()
                                    val keys = json.keys()
                                    while (keys.hasNext()) {
                                        val key = keys.next()
                                        val eventJson = json.getJSONObject(key)
                                        if (eventJson != null) {
                                            // A deprecated event only has its name recorded. Any
                                            // other event gets a filter even when it lists no
                                            // deprecated_param, in which case the filter's
                                            // parameter list is empty.
                                            if (eventJson.optBoolean("is_deprecated_event")) {
                                                EventDeactivation.deprecatedEvents.add(key)
                                            } else {
                                                val deprecatedParams = eventJson.optJSONArray("deprecated_param")
                                                val filter = DeprecatedParamFilter()
                                                filter.eventName = key
                                                filter.params = ArrayList<String>()
                                                if (deprecatedParams != null) {
                                                    filter.params = SdkUtils.toStringList(deprecatedParams)
                                                }
                                                EventDeactivation.filters.add(filter)
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            4 -> {
                if (enabled) {
                    // The flag is set before initialize runs.
                    SuggestedEvents.enabled.set(true)
                    SuggestedEvents.initialize()
                }
            }
            5 -> {
                if (enabled) {
                    // The flag is set even when there are no settings to read.
                    SensitiveParams.enabled = true
                    val settings = SettingsManager.queryAppSettings(AppConfig.getApplicationId(), false)
                    if (settings != null) {
                        var names: HashSet<String>? = null
                        val eventNames = settings.sensitiveEventNames
                        // A missing or empty name array leaves names null, so the default set is
                        // used. With no settings at all, the current names are left unchanged.
                        if (eventNames != null && eventNames.length() != 0) {
                            names = HashSet()
                            val length = eventNames.length()
                            for (i in 0 until length) {
                                names.add(eventNames.getString(i))
                            }
                        }
                        SensitiveParams.names = names ?: SensitiveParams.defaultNames.value as HashSet<String>
                    }
                }
            }
            6 -> {
                if (enabled) {
                    val settings = SettingsManager.queryAppSettings(AppConfig.getApplicationId(), false)
                    if (settings != null) {
                        // The rules are overwritten only when settings exist, and they may be set
                        // to null this way.
                        RedactionRules.rules = settings.redactionRules
                    }
                    // enabled is turned on only while rules are non-null and is never turned off
                    // here.
                    if (RedactionRules.rules != null) {
                        RedactionRules.enabled = true
                    }
                }
            }
            7 -> {
                if (enabled) {
                    val behavior = LoggingBehavior.APP_EVENTS
                    try {
                        // Builds a GET request to "<application id>/cloudbridge_settings" with
                        // SettingsCallback(0) as its callback, logs it, then runs it
                        // asynchronously.
                        val request = GraphCall(null, String.format("%s/cloudbridge_settings", AppConfig.getApplicationId()), null,
                            HttpMethod.GET, SettingsCallback(0))
                        LogHelper.log(behavior, "cm.c7", " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                            request)
                        request.executeAsync()
                    } catch (e: JSONException) {
                        LogHelper.log(behavior, "cm.c7", " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                            StackTraces.stackTraceToString(e))
                    }
                }
            }
            8 -> {
                if (enabled) {
                    // The only branch that acts on false, where it clears the flag it sets on
                    // true.
                    ViewIndexing.active.set(true)
                } else {
                    ViewIndexing.active.set(false)
                }
            }
            10 -> {
                if (enabled) {
                    // Sending pending reports and installing the handler happen under
                    // CrashHandler.LOCK. Only the first enabled call installs a handler, wrapping
                    // the previous default handler; later calls just log a warning.
                    synchronized(CrashHandler.LOCK) {
                        if (AutoLogSettings.isAutoLogEnabled()) {
                            LogHelper.sendCrashReports()
                        }
                        if (CrashHandler.instance != null) {
                            Log.w(CrashHandler.TAG, "Already enabled!")
                        } else {
                            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                            val handler = CrashHandler(defaultHandler)
                            CrashHandler.instance = handler
                            Thread.setDefaultUncaughtExceptionHandler(handler)
                        }
                    }
                    // Crash-shield reports are sent only when that feature is on, auto-logging is
                    // enabled and data processing is not restricted.
                    if (FeatureFlags.isEnabled(FeatureKind.CrashShield)) {
                        CrashShieldHandler.enabled = true
                        if (AutoLogSettings.isAutoLogEnabled() && !SdkUtils.isDataProcessingRestricted()) {
                            val reportDir = InstrumentUtility.getInstrumentReportDir()
                            val files: Array<File> = if (reportDir == null) {
                                emptyArray()
                            } else {
                                // A missing report directory, or a null from listFiles, gives no
                                // files.
                                reportDir.listFiles(ReportFileFilter(2)) ?: emptyArray()
                            }
                            val requests = ArrayList<GraphCall>()
                            for (file in files) {
                                val record = InstrumentDataLoader.load(file)
                                // Invalid records are skipped. A JSON failure drops only its own
                                // record, and each valid record becomes one POST to "<application
                                // id>/instruments" with the record text under crash_shield.
                                if (record.isValid()) {
                                    val json = JSONObject()
                                    try {
                                        json.put("crash_shield", record.toString())
                                        val path = String.format("%s/instruments", AppConfig.getApplicationId())
                                        requests.add(GraphRequests.newPostRequest(null, path, json, GraphCallbacks(3, record)))
                                    } catch (e: JSONException) {
                                    }
                                }
                            }
                            // A batch is created, validated and run on the executor only when at
                            // least one request was built.
                            if (!requests.isEmpty()) {
                                val batch = GraphCallBatch(requests)
                                SdkUtils.validateBatch(batch)
                                GraphBatchTask(batch).executeOnExecutor(AppConfig.getExecutor())
                            }
                        }
                    }
                    FeatureFlags.isEnabled(FeatureKind.ThreadCheck)
                }
            }
            11 -> {
                if (enabled) {
                    // Collects error reports from files accepted by ReportFileFilter(4) under the
                    // same auto-log and restriction checks.
                    if (AutoLogSettings.isAutoLogEnabled() && !SdkUtils.isDataProcessingRestricted()) {
                        val reportDir = InstrumentUtility.getInstrumentReportDir()
                        val files: Array<File> = if (reportDir == null) {
                            emptyArray()
                        } else {
                            reportDir.listFiles(ReportFileFilter(4))
                        }
                        val reports = ArrayList<ErrorReport>()
                        for (file in files) {
                            val report = ErrorReport()
                            val name = file.name
                            report.filename = name
                            // Each file is read back by name. A report is kept only when the JSON
                            // was read and contained an error_message, because the timestamp
                            // defaults to 0 and so is never null once read.
                            val json = InstrumentUtility.readFile(name)
                            if (json != null) {
                                report.timestamp = json.optLong("timestamp", 0L)
                                report.errorMessage = json.optString("error_message", null)
                            }
                            if (report.errorMessage != null && report.timestamp != null) {
                                reports.add(report)
                            }
                        }
                        // Reports are sorted with SwitchComparator(28) before the cap, so the
                        // order it defines decides which reports are kept.
                        ListSorting.sortWith(reports, SwitchComparator(28))
                        val array = JSONArray()
                        var i = 0
                        // At most the first 1000 sorted reports are sent. The send happens even
                        // when the array is empty.
                        while (i < reports.size && i < 1000) {
                            array.put(reports[i])
                            i++
                        }
                        InstrumentUtility.sendReports("error_reports", array, GraphCallbacks(4, reports))
                    }
                }
            }
            else -> {
                if (enabled) {
                    // The class lock combined with getAndSet means only the first enabled call
                    // sends pending ANR reports and starts the checks. This branch handles 9, 12
                    // and every other kind not listed above.
                    synchronized(AnrHandler::class.java) {
                        if (!AnrHandler.enabled.getAndSet(true)) {
                            if (AutoLogSettings.isAutoLogEnabled()) {
                                AnrHandler.sendReports()
                            }
                            // The check starts immediately and then runs with a 500 ms gap after
                            // each run finishes, not every 500 ms from each start.
                            AnrDetector.scheduler.scheduleWithFixedDelay(AnrDetector.checkTask, 0L, 500L,
                                TimeUnit.MILLISECONDS)
                        }
                    }
                }
            }
        }
    }

    /**
     * Kinds 13 and 14 are the inverse pair of conversions, and every other kind returns x
     * unchanged.
     */
    override fun transfer(x: Double): Double {
        return when (kind) {
            13 -> {
                // sRGB encoding of a linear value, keeping the sign.
                val magnitude = if (x < 0.0) -x else x
                Math.copySign(
                    if (magnitude >= 0.0031308049535603718)
                        (Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                    else magnitude / 0.07739938080495357,
                    x
                )
            }
            14 -> {
                // sRGB decoding to a linear value, keeping the sign.
                val magnitude = if (x < 0.0) -x else x
                Math.copySign(
                    if (magnitude >= 0.04045) Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                    else 0.07739938080495357 * magnitude,
                    x
                )
            }
            else -> x
        }
    }

    /**
     * Ignores kind. A non-RankedItem argument fails the cast.
     */
    override fun extractInt(item: Any?): Int = (item as RankedItem).rank

    /**
     * Kind 8 keeps the raw handle offsets with no snapping, kinds 10 and 11 delegate with word and
     * paragraph boundaries, and the rest move only the dragged handle relative to the previous
     * selection.
     */
    override fun adjust(layout: SelectionLayoutState): TextSelection {
        val info = layout.info
        return when (kind) {
            // handlesCrossed is true only when crossStatus() returns 1.
            8 -> TextSelection(
                info.anchorForOffset(info.rawStartHandleOffset),
                info.anchorForOffset(info.rawEndHandleOffset),
                info.crossStatus() == 1
            )
            10 -> l_2.f(layout, BoundaryFinders.WORD)
            11 -> l_2.f(layout, BoundaryFinders.PARAGRAPH)
            else -> {
                val previousSelection = layout.previousSelection
                    ?: return SelectionAdjusters.WORD.adjust(layout)
                val isStartHandle = layout.isStartHandle
                val previousEnd = previousSelection.end
                val previousStart = previousSelection.start
                val movedAnchor: SelectionAnchor
                val previousAnchor: SelectionAnchor
                val start: SelectionAnchor
                val end: SelectionAnchor
                // Only the dragged handle gets a new anchor from l_2.h; the other end keeps its
                // anchor from the previous selection.
                if (isStartHandle) {
                    movedAnchor = l_2.h(layout, info, previousStart)
                    start = movedAnchor
                    end = previousEnd
                    previousAnchor = previousStart
                } else {
                    movedAnchor = l_2.h(layout, info, previousEnd)
                    start = previousStart
                    end = movedAnchor
                    previousAnchor = previousEnd
                }
                // When the dragged anchor did not change, the previous selection object itself is
                // returned.
                if (movedAnchor == previousAnchor) {
                    previousSelection
                } else {
                    // The selection counts as crossed when crossStatus() is 1, or when it is 3 and
                    // start lies after end.
                    val crossed = info.crossStatus() == 1 || (info.crossStatus() == 3 && start.offset > end.offset)
                    val candidate = TextSelection(start, end, crossed)
                    // Snap to a break only when the selection would otherwise collapse.
                    val snap: Boolean
                    // Within one selectable, it collapses when both offsets are equal. Across
                    // selectables, it collapses when the trailing anchor sits at offset 0 and the
                    // other sits at the text length. For example, an uncrossed selection from
                    // offset 12 of a 12-character text to offset 0 of the next one collapses.
                    if (start.selectableId == end.selectableId) {
                        snap = start.offset == end.offset
                    } else if ((if (crossed) start else end).offset != 0) {
                        snap = false
                    } else {
                        val other = if (crossed) end else start
                        snap = info.textLayoutResult.layoutInput.text.text.length == other.offset
                    }
                    val text = info.textLayoutResult.layoutInput.text.text
                    // Empty text has no break to snap to, so the candidate is kept.
                    if (!snap || text.length == 0) {
                        candidate
                    } else {
                        val length = text.length
                        val rawOffset = info.rawStartHandleOffset
                        // When the raw start offset is at the text start, the handle snaps to the
                        // following break; when it is at the text end, it snaps to the preceding
                        // break. handlesCrossed is then forced so that the moved handle lies on
                        // the correct side.
                        if (rawOffset == 0) {
                            val breakOffset = TextBreaks.followingBreak(0, text)
                            if (isStartHandle) {
                                candidate.copy(start = l_2.k(start, info, breakOffset), handlesCrossed = true)
                            } else {
                                candidate.copy(end = l_2.k(end, info, breakOffset), handlesCrossed = false)
                            }
                        } else if (rawOffset == length) {
                            val breakOffset = TextBreaks.precedingBreak(length, text)
                            if (isStartHandle) {
                                candidate.copy(start = l_2.k(start, info, breakOffset), handlesCrossed = false)
                            } else {
                                candidate.copy(end = l_2.k(end, info, breakOffset), handlesCrossed = true)
                            }
                        } else {
                            // In the middle of the text, the direction comes from the xor: an
                            // uncrossed start handle or a crossed end handle snaps back to the
                            // preceding break, and the other two cases snap forward. The previous
                            // crossed flag is kept. For example, an uncrossed start handle at raw
                            // offset 5 moves to the break preceding 5.
                            val crossedBefore = previousSelection.handlesCrossed
                            val breakOffset = if (isStartHandle xor crossedBefore) {
                                TextBreaks.precedingBreak(rawOffset, text)
                            } else {
                                TextBreaks.followingBreak(rawOffset, text)
                            }
                            if (isStartHandle) {
                                candidate.copy(start = l_2.k(start, info, breakOffset), handlesCrossed = crossedBefore)
                            } else {
                                candidate.copy(end = l_2.k(end, info, breakOffset), handlesCrossed = crossedBefore)
                            }
                        }
                    }
                }
            }
        }
    }

    // Nothing is delivered to the listener; only its type is checked.
    override fun invoke(listener: Any?) {
        // Both branches only cast, so a null or non-EventListener argument throws and a valid one
        // is left untouched.
        when (kind) {
            0 -> {
                listener as EventListener
            }
            else -> {
                listener as EventListener
            }
        }
    }
}
