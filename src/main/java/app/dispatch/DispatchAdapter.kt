/*
 * Implements many single-method interfaces in one class, and the kind number passed to the
 * constructor picks which branch each override runs. The factory override builds Firebase
 * components from a ComponentContainer. The bundle override rebuilds player, command, position,
 * result and connection objects from Android Bundles, filling absent keys with defaults. The
 * callback override sends one command to a Player. Other overrides set static AppConfig flags,
 * read cue timings, filter a looked-up list, or only cast their argument. Apart from kind,
 * instances hold no fields, so one instance can serve every call for its kind.
 */
package app.dispatch

import android.content.ComponentName
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.session.MediaSessionCompat.Token
import android.text.TextUtils
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.firestore.FirestoreRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import app.analytics.Analytics4
import app.analytics.SessionHolder
import app.analytics.Recorder as AnalyticsRecorder
import app.appevents.SettingsCallback
import app.binder.BinderBundles
import app.bridge.Bridge
import app.bridge.ClientLog
import app.bridge.Resolver
import app.bridge.Supplier
import app.bridge.Validator
import app.builders.ValueHolder
import app.bundle.ItemsBundle
import app.callbacks.Callbacks
import app.callbacks.Feature
import app.callbacks.Listener
import app.callbacks.SettingsLoader
import app.checks.Checks
import app.collect.ArrayFrozenList
import app.collect.FilteredIterable
import app.collect.FrozenList
import app.collect.FrozenListBuilder
import app.compat.BundleUtil
import app.components.Notifier
import app.components.QualifiedKey
import app.container.ComponentContainer
import app.cues.TimedCues
import app.errors.Failures
import app.events.BridgeEvent
import app.events.FeatureCallback
import app.events.PlaybackListener
import app.dispatch2.SessionToken
import app.executors.SharedExecutor
import app.graph.AppConfig
import app.graph.UserSettings
import app.media3.AudioSettings
import app.media3.BundleValue
import app.media3.DeviceDetails
import app.media3.EventFlags
import app.media3.MediaInfo
import app.media3.MediaSelectionParams
import app.media3.PlaybackError
import app.media3.PlaybackSpeed
import app.media3.PlayerPosition
import app.media3.SelectionBuilder
import app.media3.TimelineData
import app.media3.TrackGroups
import app.media3.Tracker
import app.media3.VideoDimensions
import app.predicate.DecoderListener
import app.predicate.Observer
import app.predicate.Predicate
import app.provider.Mapper
import app.sink.Sink
import app.tracks.TrackEntry
import app.meme.compose.MemeComposeKt
import app.transform.Transformer

/**
 * kind is the only state, and every override branches on it. A kind that an override doesn't list
 * falls to that override's else branch, so it still gets a result rather than an error.
 */
class DispatchAdapter(val kind: Int) :
    ListenerKey, Supplier, ItemListener, Disposer, Tracker, Observer, Resolver,
    Listener, Mapper, Validator, Sink, Notifier {

    /**
     * The session token and exception are accepted but dropped, so the instance behaves exactly
     * like one built with the same kind alone.
     */
    constructor(root: SessionToken, unused: Exception?, kind: Int) : this(kind)

    /**
     * id, color, layout and options are not stored, so only kind affects behaviour.
     */
    constructor(id: String, color: Int, layout: Int, options: Options, kind: Int) : this(kind)

    /**
     * Kinds 0 to 9 each select one Firebase registrar or executor; every other kind, including
     * negative ones, builds the sessions component. Kinds 1 to 3 read three different static
     * holders of ExecutorsRegistrar and ignore the container.
     */
    override fun create(container: ComponentContainer): Any? {
        when (kind) {
            0 -> {
                return AbtRegistrar.a(container)
            }
            1 -> {
                return ExecutorsRegistrar.a.get()
            }
            2 -> {
                return ExecutorsRegistrar.c.get()
            }
            3 -> {
                return ExecutorsRegistrar.b.get()
            }
            4 -> {
                return SharedExecutor.INSTANCE
            }
            5 -> {
                return TransportRegistrar.a(container)
            }
            6 -> {
                return FirestoreRegistrar.a(container)
            }
            7 -> {
                return FirebaseInstallationsRegistrar.a(container)
            }
            8 -> {
                return FirebaseMessagingRegistrar.a(container)
            }
            9 -> {
                // Collects every AnalyticsRecorder registered in the container as a set; an empty
                // set is passed on as is.
                val recorders = container.setOf(QualifiedKey.of(AnalyticsRecorder::class.java))
                // Lazily created shared holder, guarded by double-checked locking.
                var holder = SessionHolder.instance
                if (holder == null) {
                    synchronized(SessionHolder::class.java) {
                        holder = SessionHolder.instance
                        // The second null check runs under the class lock, so two threads that
                        // both saw null before locking still create only one SessionHolder.
                        if (holder == null) {
                            holder = SessionHolder(0)
                            SessionHolder.instance = holder
                        }
                    }
                }
                return Analytics4(recorders, holder)
            }
            else -> {
                return FirebaseSessionsRegistrar.a(container)
            }
        }
    }

    /**
     * Every branch casts arg first, so an argument of the wrong type throws ClassCastException
     * before any value is read.
     */
    override fun apply(arg: Any?): Any? {
        when (kind) {
            1 -> {
                val sessions = arg as Bridge
                return BridgeEvent(sessions)
            }
            2 -> {
                val frame = arg as TimedCues
                return frame.startTimeUs
            }
            3 -> {
                val frame = arg as TimedCues
                return frame.durationUs
            }
            4 -> {
                // Kind 4 returns its argument unchanged; the cast only enforces that it is a
                // TrackEntry.
                val fee = arg as TrackEntry
                return fee
            }
            else -> {
                val frame = arg as TimedCues
                val v = frame.startTimeUs
                // Exactly -9223372036854775807 becomes 0, and any other start time passes through;
                // for example, 1500000 is returned as 1500000.
                return if (v == -9223372036854775807L) 0L else v
            }
        }
    }

    /**
     * Kinds 7, 9, 10, 12 and above, and negative kinds all reach clearMediaItems. Each branch
     * issues exactly one call on the Player and reads no other state.
     */
    override fun invokeCallback(listener: Any?) {
        when (kind) {
            0 -> { val l = listener as Player; l.prepare() }
            1 -> { val l = listener as Player; l.play() }
            2 -> { val l = listener as Player; l.pause() }
            3 -> { val l = listener as Player; l.seekToPrevious() }
            4 -> { val l = listener as Player; l.seekToNext() }
            5 -> { val l = listener as Player; l.seekBack() }
            6 -> { val l = listener as Player; l.seekForward() }
            8 -> { val l = listener as Player; l.seekToDefaultPosition() }
            11 -> { val l = listener as Player; l.stop() }
            else -> { val l = listener as Player; l.clearMediaItems() }
        }
    }

    /**
     * Each branch reads only the keys of its own target type. A missing nested bundle is replaced
     * by that type's default or empty constant, and a missing primitive gets the default passed to
     * the getter, so a partial Bundle still decodes.
     */
    override fun fromBundle(bundle: Bundle): BundleValue? {
        when (kind) {
            13 -> {
                val binder = BundleUtil.getBinder(bundle, PlayerParams.KEY_IN_PROCESS_BINDER)
                // When the Bundle carries an in-process binder, the method returns null before
                // reading any other key.
                if (binder is LocalBinder) {
                    return null
                }
                val b = bundle.getBundle(PlayerParams.KEY_PLAYER_ERROR)
                val q: PlaybackError? = if (b == null) {
                    null
                } else {
                    PlaybackError.CREATOR.fromBundle(b) as PlaybackError
                }
                val value = bundle.getInt(PlayerParams.KEY_TRANSITION_REASON, 0)
                val b2 = bundle.getBundle(PlayerParams.KEY_POSITION_INFO)
                // An absent position-info bundle gives Render.DEFAULT, while the absent old and
                // new positions below give Render.DEFAULT_POSITION.
                val m = if (b2 == null) {
                    Render.DEFAULT
                } else {
                    Render.CREATOR.fromBundle(b2) as Render
                }
                val b3 = bundle.getBundle(PlayerParams.KEY_OLD_POSITION)
                val n = if (b3 == null) {
                    Render.DEFAULT_POSITION
                } else {
                    PlayerPosition.CREATOR.fromBundle(b3) as PlayerPosition
                }
                val b4 = bundle.getBundle(PlayerParams.KEY_NEW_POSITION)
                val n2 = if (b4 == null) {
                    Render.DEFAULT_POSITION
                } else {
                    PlayerPosition.CREATOR.fromBundle(b4) as PlayerPosition
                }
                val value2 = bundle.getInt(PlayerParams.KEY_DISCONTINUITY_REASON, 0)
                val b5 = bundle.getBundle(PlayerParams.KEY_PLAYBACK_SPEED)
                val n3 = if (b5 == null) {
                    PlaybackSpeed.DEFAULT
                } else {
                    PlaybackSpeed.CREATOR.fromBundle(b5) as PlaybackSpeed
                }
                val value3 = bundle.getInt(PlayerParams.KEY_REPEAT_MODE, 0)
                val value4 = bundle.getBoolean(PlayerParams.KEY_SHUFFLE, false)
                val b6 = bundle.getBundle(PlayerParams.KEY_TIMELINE)
                val n4 = if (b6 == null) {
                    TimelineData.EMPTY
                } else {
                    TimelineData.CREATOR.fromBundle(b6) as TimelineData
                }
                val value5 = bundle.getInt(PlayerParams.KEY_TIMELINE_CHANGE_REASON, 0)
                val b7 = bundle.getBundle(PlayerParams.KEY_VIDEO_SIZE)
                val n5 = if (b7 == null) {
                    VideoDimensions.UNKNOWN
                } else {
                    VideoDimensions.CREATOR.fromBundle(b7) as VideoDimensions
                }
                val b8 = bundle.getBundle(PlayerParams.KEY_PLAYLIST_METADATA)
                val h = if (b8 == null) {
                    MediaInfo.EMPTY
                } else {
                    MediaInfo.CREATOR.fromBundle(b8) as MediaInfo
                }
                // Volume defaults to 1.0f when the key is absent. The play-when-ready reason and
                // the playback state below default to 1, and the other integers default to 0.
                val step = bundle.getFloat(PlayerParams.KEY_VOLUME, 1.0f)
                val b9 = bundle.getBundle(PlayerParams.KEY_AUDIO_ATTRIBUTES)
                val audioAttributes = if (b9 == null) {
                    AudioSettings.DEFAULT
                } else {
                    AudioSettings.CREATOR.fromBundle(b9) as AudioSettings
                }
                val b10 = bundle.getBundle(PlayerParams.KEY_CUES)
                val g = if (b10 == null) {
                    ItemsBundle.EMPTY
                } else {
                    ItemsBundle.CREATOR.fromBundle(b10) as ItemsBundle
                }
                val b11 = bundle.getBundle(PlayerParams.KEY_DEVICE_INFO)
                val n6 = if (b11 == null) {
                    DeviceDetails.UNKNOWN
                } else {
                    DeviceDetails.CREATOR.fromBundle(b11) as DeviceDetails
                }
                val value6 = bundle.getInt(PlayerParams.KEY_DEVICE_VOLUME, 0)
                val value7 = bundle.getBoolean(PlayerParams.KEY_DEVICE_MUTED, false)
                val value8 = bundle.getBoolean(PlayerParams.KEY_PLAY_WHEN_READY, false)
                val value9 = bundle.getInt(PlayerParams.KEY_PLAY_WHEN_READY_REASON, 1)
                val value10 = bundle.getInt(PlayerParams.KEY_SUPPRESSION_REASON, 0)
                val value11 = bundle.getInt(PlayerParams.KEY_PLAYBACK_STATE, 1)
                val value12 = bundle.getBoolean(PlayerParams.KEY_IS_PLAYING, false)
                val value13 = bundle.getBoolean(PlayerParams.KEY_IS_LOADING, false)
                val b12 = bundle.getBundle(PlayerParams.KEY_MEDIA_METADATA)
                val n7 = if (b12 == null) {
                    MediaInfo.EMPTY
                } else {
                    MediaInfo.CREATOR.fromBundle(b12) as MediaInfo
                }
                val value14 = bundle.getLong(PlayerParams.KEY_SEEK_BACK_INCREMENT, 0L)
                val value15 = bundle.getLong(PlayerParams.KEY_SEEK_FORWARD_INCREMENT, 0L)
                val value16 = bundle.getLong(PlayerParams.KEY_MAX_SEEK_TO_PREVIOUS, 0L)
                val b13 = bundle.getBundle(PlayerParams.KEY_TRACKS)
                val s = if (b13 == null) {
                    TrackGroups.EMPTY
                } else {
                    TrackGroups.CREATOR.fromBundle(b13) as TrackGroups
                }
                val b14 = bundle.getBundle(PlayerParams.KEY_TRACK_SELECTION)
                val n8 = if (b14 == null) {
                    MediaSelectionParams.DEFAULT
                } else {
                    // Track-selection parameters are built through a SelectionBuilder seeded with
                    // the nested bundle, not through a CREATOR.
                    MediaSelectionParams(SelectionBuilder(b14))
                }
                // The PlayerParams constructor is positional, so any new field must be inserted at
                // the matching index.
                return PlayerParams(q, value, m, n, n2, value2, n3, value3, value4, n5, n4, value5, h, step, audioAttributes, g, n6, value6, value7, value8, value9, value10, value11, value12, value13, n7, value14, value15, value16, s, n8)
            }
            15 -> {
                // A nonzero command code yields a predefined command, and in that case the
                // custom-action keys are never read.
                val newValue = bundle.getInt(SessionAction.KEY_COMMAND_CODE, 0)
                if (newValue != 0) {
                    return SessionAction(newValue)
                }
                // With code 0, the custom action string is required: if it is absent, the non-null
                // assertion throws NullPointerException. Missing extras become Bundle.EMPTY.
                val popupType = bundle.getString(SessionAction.KEY_CUSTOM_ACTION)!!
                val b = bundle.getBundle(SessionAction.KEY_CUSTOM_EXTRAS)
                return SessionAction(if (b == null) Bundle.EMPTY else b, popupType)
            }
            16 -> {
                // A missing command list is logged as a warning and decodes to the shared empty
                // instance instead of failing.
                val b = bundle.getParcelableArrayList<Bundle>(SessionActions.KEY_COMMANDS)
                if (b == null) {
                    ClientLog.warn("SessionCommands", "Missing commands. Creating an empty SessionCommands")
                    return SessionActions.EMPTY
                }
                // The builder's value is used as a mutable set, so two bundles that decode to
                // equal SessionActions are kept once.
                val builder = ValueHolder(14)
                for (i in b.indices) {
                    val command = SessionAction.CREATOR.fromBundle(b[i]) as SessionAction
                    @Suppress("UNCHECKED_CAST")
                    val commands = builder.value as MutableSet<SessionAction>
                    commands.add(command)
                }
                @Suppress("UNCHECKED_CAST")
                val all = builder.value as Set<SessionAction>
                return SessionActions(all)
            }
            17 -> {
                val b = bundle.getBundle(Render.KEY_POSITION_INFO)
                val n = if (b == null) {
                    Render.DEFAULT_POSITION
                } else {
                    PlayerPosition.CREATOR.fromBundle(b) as PlayerPosition
                }
                val value = bundle.getBoolean(Render.KEY_IS_PLAYING_AD, false)
                // The event time, duration, live offset and content duration default to
                // -9223372036854775807. Buffered positions, the buffered percentage and the total
                // buffered duration default to 0.
                val value2 = bundle.getLong(Render.KEY_EVENT_TIME, -9223372036854775807L)
                val value3 = bundle.getLong(Render.KEY_DURATION, -9223372036854775807L)
                val value4 = bundle.getLong(Render.KEY_BUFFERED_POSITION, 0L)
                val value5 = bundle.getInt(Render.KEY_BUFFERED_PERCENTAGE, 0)
                val value6 = bundle.getLong(Render.KEY_TOTAL_BUFFERED_DURATION, 0L)
                val value7 = bundle.getLong(Render.KEY_CURRENT_LIVE_OFFSET, -9223372036854775807L)
                val value8 = bundle.getLong(Render.KEY_CONTENT_DURATION, -9223372036854775807L)
                val value9 = bundle.getLong(Render.KEY_CONTENT_BUFFERED_POSITION, 0L)
                return Render(n, value, value2, value3, value4, value5, value6, value7, value8, value9)
            }
            18 -> {
                // The result code defaults to -1 when absent.
                val value = bundle.getInt(Attributes.KEY_RESULT_CODE, -1)
                val b = bundle.getBundle(Attributes.KEY_EXTRAS)
                // When no completion time is stored, the current elapsedRealtime is taken at
                // decode time, so decoding the same Bundle twice can give different times.
                val value2 = bundle.getLong(Attributes.KEY_COMPLETION_TIME, SystemClock.elapsedRealtime())
                return Attributes(value, value2, if (b == null) Bundle.EMPTY else b)
            }
            20 -> {
                // uid and type have no fallback: checkArgument rejects a Bundle lacking either
                // key, before the remaining keys are read.
                Checks.checkArgument("uid should be set.", bundle.containsKey(ZConfig.KEY_UID))
                val value = bundle.getInt(ZConfig.KEY_UID)
                Checks.checkArgument("type should be set.", bundle.containsKey(ZConfig.KEY_TYPE))
                val value2 = bundle.getInt(ZConfig.KEY_TYPE)
                val value3 = bundle.getInt(ZConfig.KEY_LIBRARY_VERSION, 0)
                val value4 = bundle.getInt(ZConfig.KEY_INTERFACE_VERSION, 0)
                val name = bundle.getString(ZConfig.KEY_PACKAGE_NAME)
                // A null or empty package name throws IllegalArgumentException; the service name
                // below defaults to an empty string.
                if (TextUtils.isEmpty(name)) {
                    throw IllegalArgumentException("package name should be set.")
                }
                val string = bundle.getString(ZConfig.KEY_SERVICE_NAME, "")
                val binder = BinderBundles.getBinder(bundle, ZConfig.KEY_BINDER)
                val componentName = bundle.getParcelable<ComponentName>(ZConfig.KEY_COMPONENT)
                val b = bundle.getBundle(ZConfig.KEY_EXTRAS)
                return ZConfig(value, value2, value3, value4, name, string, componentName, binder, if (b == null) Bundle.EMPTY else b)
            }
            else -> {
                // The legacy token stays null unless the nested bundle exists and holds a token
                // parcelable.
                var token: Token? = null
                val b = bundle.getBundle(SessionHolderKeys.KEY_LEGACY_TOKEN)
                if (b != null) {
                    // The class loader is set on the nested bundle before its parcelables are
                    // read, so the Token parcelable can be unmarshalled.
                    b.setClassLoader(Token::class.java.classLoader)
                    val binder = BinderBundles.getBinder(b, "android.support.v4.media.session.EXTRA_BINDER")
                    val session = android.support.v4.media.session.d_2.n0(binder)
                    val versionName = MemeComposeKt.readParcelable(b)
                    val parcelable = b.getParcelable<Token>("android.support.v4.media.session.TOKEN")
                    if (parcelable != null) {
                        token = Token(parcelable.r, session, versionName)
                    }
                }
                // As with kind 20, uid and type must be present and the package name non-empty.
                // The component and extras may be absent, and missing extras become Bundle.EMPTY.
                Checks.checkArgument("uid should be set.", bundle.containsKey(SessionHolderKeys.KEY_UID))
                val value = bundle.getInt(SessionHolderKeys.KEY_UID)
                Checks.checkArgument("type should be set.", bundle.containsKey(SessionHolderKeys.KEY_TYPE))
                val value2 = bundle.getInt(SessionHolderKeys.KEY_TYPE)
                val componentName = bundle.getParcelable<ComponentName>(SessionHolderKeys.KEY_COMPONENT)
                val name = bundle.getString(SessionHolderKeys.KEY_PACKAGE_NAME)
                if (TextUtils.isEmpty(name)) {
                    throw IllegalArgumentException("package name should be set.")
                }
                val b2 = bundle.getBundle(SessionHolderKeys.KEY_EXTRAS)
                return SessionHolderKeys(token, value, value2, componentName, name, if (b2 == null) Bundle.EMPTY else b2)
            }
        }
    }

    /**
     * Each branch acts only when flag is true. A false value never resets an AppConfig flag that
     * was set earlier.
     */
    override fun applyFlag(flag: Boolean) {
        when (kind) {
            24 -> {
                // Registration happens only when both the flag and the auto-log setting are on.
                // Each of the three features gets its own FeatureCallback kind.
                if (flag && UserSettings.isAutoLogEnabled()) {
                    Callbacks.whenEnabled(FeatureCallback(10), Feature.CrashReport)
                    Callbacks.whenEnabled(FeatureCallback(11), Feature.ErrorReport)
                    Callbacks.whenEnabled(FeatureCallback(12), Feature.AnrReport)
                }
            }
            25 -> {
                if (flag) {
                    // The callback is queued before loadAsync starts, so it is already pending
                    // when the load runs.
                    SettingsLoader.pendingCallbacks.add(SettingsCallback())
                    SettingsLoader.loadAsync()
                }
            }
            26 -> if (flag) { AppConfig.legacyTokenUpgradeSupported = true }
            27 -> if (flag) { AppConfig.ignoreAppSwitchToLoggedOut = true }
            else -> if (flag) { AppConfig.bypassAppSwitch = true }
        }
    }

    /**
     * Does the same for every kind, handing the player and recorder straight to SessionStub.
     */
    override fun attach(listener: Player, registry: Recorder) {
        SessionStub.dispatch(listener, registry)
    }

    /**
     * The looked-up list must be non-null, or the assertion throws NullPointerException. Elements
     * that pass the Transformer filter are copied into an immutable list.
     */
    fun resolveAll(fqName: String): FrozenList<*> {
        val primary = Predicate.lookup(fqName)
        val filter = Transformer(1, fqName)
        val filtered = FilteredIterable(primary!!, filter)
        // A filtered view that is itself a Collection is copied in one step. Otherwise the
        // iterator is walked so that zero and one element reuse the empty and single-element
        // lists, and only two or more go through a builder.
        val b: FrozenList<*> = if ((filtered as Any) is Collection<*>) {
            FrozenList.copyOf(filtered as Collection<*>)
        } else {
            val iterator = filtered.iterator()
            if (!iterator.hasNext()) {
                ArrayFrozenList.EMPTY
            } else {
                val element = iterator.next()
                if (!iterator.hasNext()) {
                    FrozenList.of(element)
                } else {
                    val builder = FrozenListBuilder<Any?>()
                    builder.add(element)
                    while (iterator.hasNext()) {
                        builder.add(iterator.next())
                    }
                    builder.build()
                }
            }
        }
        // Fall back to the unfiltered list when nothing matches.
        if (!b.isEmpty()) return b

        return primary
    }

    /**
     * Only checks that creator is a DecoderListener; flags is not read.
     */
    override fun handleResult(creator: Any?, flags: EventFlags) {
        creator as DecoderListener
    }

    /**
     * Kind 0 yields 2, kind 1 yields 3, and every other kind yields 10000.
     */
    override fun get(): Any {
        return when (kind) {
            0 -> 2
            1 -> 3
            else -> 10000
        }
    }

    /**
     * Replaces the player's items with value in the given order; caller is not used.
     */
    override fun submit(listener: Player, caller: RemoteCaller, value: List<Any?>) {
        listener.setMediaItems(value)
    }

    /**
     * Every kind runs the same cast, so the only observable effect is a ClassCastException for an
     * argument that is not a PlaybackListener.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            2 -> {
                arg as PlaybackListener
            }
            1 -> {
                arg as PlaybackListener
            }
            0 -> {
                arg as PlaybackListener
            }
            else -> { arg as PlaybackListener }
        }
    }

    /**
     * Both branches pass the failure to Failures.raise. If raise returns, the NullPointerException
     * ends the call, so this method never returns a value.
     */
    override fun fail(failure: Failure, caller: RemoteCaller, index: Int): Any? {
        when (kind) {
            0 -> {
                Failures.raise(failure)
                throw NullPointerException()
            }
            else -> {
                Failures.raise(failure)
                throw NullPointerException()
            }
        }
    }
}
