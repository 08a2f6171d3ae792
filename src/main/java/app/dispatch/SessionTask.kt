/*
 * Gathers unrelated single-method callbacks in one class. They cover encoding to bytes, DRM and
 * player notifications, bundle readers for several value types, codec name scoring, reflective
 * extractor loading and fixed-result continuations. Methods that branch on kind send any unmatched
 * kind to their else case. runOnPlayer, runWithList, sendTo and invoke's lastCode write ignore the
 * branch logic, and the secondary constructors keep nothing but kind.
 */
package app.dispatch

import android.os.Bundle
import android.os.RemoteException
import callbacks.Event
import callbacks.EventHandler
import checks.Checks
import codec.CodecInfo
import codec.CodecScorer
import consumers.ListenerCallback
import drm.DrmHook
import drm.DrmListener
import errors.Failures
import extractor.ConstructorLoader
import extractor.StreamExtractor
import format.RecordFormat
import hooks.Trigger
import player.BundleReader
import player.BundleWritable
import player.EventFlags
import player.Group
import player.Position
import records.Record
import reports.Report
import selection.TrackChoice
import stats.StatsCollector
import stats.StatsSource
import tasks.AsyncResult
import tasks.AsyncResults
import tasks.TaskChain
import tasks.TaskContinuation
import tracks.GroupArray
import tracks.PendingUpdate
import util.Callback
import util.EventConsumer
import util.Mapper
import util.Platform
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.charset.Charset

/**
 * Implements a set of small callbacks in one class; [kind] selects the behaviour of each.
 */
class SessionTask(val kind: Int) : HostTask, EventHandler, ListenerCallback, TaskContinuation, TaskChain, Callback,
    Mapper, DrmHook, CodecScorer, BundleReader, ConstructorLoader, Trigger, PlayerClientTask, PlayerListTask,
    RemoteTask, EventConsumer {

    /**
     * first, second and source are not stored; only kind survives.
     */
    constructor(kind: Int, first: Position?, second: Position?, source: StatsSource?) : this(kind)

    constructor(name: String?, params: SessionParams?, kind: Int) : this(kind)

    override fun execute() {}

    /**
     * Kind 10 expects a Record and encodes its text form as UTF-8. Every other kind casts o to
     * Report, so any other argument throws ClassCastException.
     */
    override fun apply(o: Any?): Any? {
        when (kind) {
            10 -> {
                val record = o as Record?
                return RecordFormat.DEFAULT.encode(record).toByteArray(Charset.forName("UTF-8"))
            }
            else -> {
                val report = o as Report
                val encoder = com.google.firebase.messaging.o_2.a
                val stream = ByteArrayOutputStream()
                try {
                    encoder.encode(report, stream)
                } catch (e: IOException) {
                    // a failed write returns whatever was written so far
                }
                return stream.toByteArray()
            }
        }
    }

    /**
     * Kinds 1 to 3 notify a DrmListener, 7 refreshes a PendingUpdate's target, and 24 and 27
     * prepare and pause a SessionPlayer. Every other kind, for example 0, casts to SessionPlayer
     * and calls play.
     */
    override fun accept(o: Any?) {
        when (kind) {
            1 -> (o as DrmListener).onKeysLoaded()
            2 -> (o as DrmListener).onKeysRestored()
            3 -> (o as DrmListener).onKeysRemoved()
            7 -> (o as PendingUpdate).target.refresh()
            24 -> (o as SessionPlayer).prepare()
            27 -> (o as SessionPlayer).pause()
            else -> (o as SessionPlayer).play()
        }
    }

    override fun fromBundle(bundle: Bundle): BundleWritable {
        when (kind) {
            8 -> {
                // A missing group list yields an empty GroupArray instead of failing.
                val groups = bundle.getParcelableArrayList<Bundle>(GroupArray.KEY_GROUPS)
                @Suppress("UNCHECKED_CAST")
                return if (groups == null) GroupArray()
                else GroupArray((kotlin.jvm.internal.l_2.m(Group.BUNDLER, groups) as List<Group>).toTypedArray())
            }
            10 -> {
                // Group index and type default to -1 when absent, so checkArgument rejects a
                // bundle missing either. tracks goes through !!, so a missing array throws
                // NullPointerException after the check passes.
                val groupIndex = bundle.getInt(TrackChoice.KEY_GROUP_INDEX, -1)
                val tracks = bundle.getIntArray(TrackChoice.KEY_TRACKS)
                val type = bundle.getInt(TrackChoice.KEY_TYPE, -1)
                Checks.checkArgument(groupIndex >= 0 && type >= 0)
                return TrackChoice(groupIndex, type, tracks!!)
            }
            15 -> {
                val commandBundle = bundle.getBundle(CommandEntry.KEY_SESSION_COMMAND)
                val sessionCommand: SessionCommand? =
                    if (commandBundle == null) null
                    else SessionCommand.BUNDLER.fromBundle(commandBundle) as SessionCommand
                val playerCommand = bundle.getInt(CommandEntry.KEY_PLAYER_COMMAND, -1)
                val icon = bundle.getInt(CommandEntry.KEY_ICON, 0)
                val label = bundle.getCharSequence(CommandEntry.KEY_LABEL, "")
                val extras = bundle.getBundle(CommandEntry.KEY_EXTRAS)
                val enabled = bundle.getBoolean(CommandEntry.KEY_ENABLED, false)
                val empty = Bundle.EMPTY
                // A set playerCommand (not -1) forbids a session command. The later check then
                // needs exactly one of the two. Example: both absent gives null and -1, so true !=
                // true is false and the check fails.
                if (playerCommand != -1) {
                    Checks.checkState(
                        "sessionCommand is already set. Only one of sessionCommand and playerCommand should be set.",
                        sessionCommand == null
                    )
                }
                // Extras are copied into a new Bundle, so the entry does not hold the very Bundle
                // it was read from. Missing extras become an empty copy.
                val copiedExtras = Bundle(extras ?: empty)
                Checks.checkCondition(
                    "Exactly one of sessionCommand and playerCommand should be set",
                    (sessionCommand == null) != (playerCommand == -1)
                )
                return CommandEntry(sessionCommand, playerCommand, icon, label, copiedExtras, enabled)
            }
            16 -> {
                // Version and sub-version default to 0, but name must be present or !! throws. The
                // id key must also exist, because getInt alone would return 0 for a missing key
                // and hide its absence.
                val version = bundle.getInt(ClientRequest.KEY_VERSION, 0)
                val subVersion = bundle.getInt(ClientRequest.KEY_SUB_VERSION, 0)
                val name = bundle.getString(ClientRequest.KEY_NAME)!!
                val idKey = ClientRequest.KEY_ID
                Checks.checkArgument(bundle.containsKey(idKey))
                val id = bundle.getInt(idKey)
                val extras = bundle.getBundle(ClientRequest.KEY_EXTRAS)
                return ClientRequest(version, subVersion, name, id, extras ?: Bundle.EMPTY)
            }
            else -> {
                // Any unmatched kind reads SessionParams. All three options default to false and
                // missing extras become Bundle.EMPTY.
                val extras = bundle.getBundle(SessionParams.KEY_EXTRAS)
                val firstOption = bundle.getBoolean(SessionParams.KEY_FIRST_OPTION, false)
                val secondOption = bundle.getBoolean(SessionParams.KEY_SECOND_OPTION, false)
                val thirdOption = bundle.getBoolean(SessionParams.KEY_THIRD_OPTION, false)
                return SessionParams(extras ?: Bundle.EMPTY, firstOption, secondOption, thirdOption)
            }
        }
    }

    /**
     * Kind 5 gives 1 to names starting with OMX.google or c2.android. It gives -1 below SDK 26 to
     * the one named raw audio decoder and 0 otherwise. Other kinds give 1 only to OMX.google
     * names. Example: c2.android.aac.decoder scores 1 under kind 5 but 0 under kind 4.
     */
    override fun score(o: Any?): Int {
        when (kind) {
            5 -> {
                val name = (o as CodecInfo).name
                return if (!name.startsWith("OMX.google") && !name.startsWith("c2.android"))
                    (if (Platform.sdkInt < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW") -1 else 0)
                else 1
            }
            else -> return if ((o as CodecInfo).name.startsWith("OMX.google")) 1 else 0
        }
    }

    override fun runOnPlayer(player: SessionPlayer, client: SessionClient) {
        SessionUtils.dispatch(player, client)
    }

    override fun handle(event: Event?) {}

    override fun onEvents(listener: Any?, flags: EventFlags?) {}

    /**
     * caller is ignored; the list, possibly null, goes straight to setQueue.
     */
    override fun runWithList(player: SessionPlayer, caller: SessionCaller?, list: List<*>?) {
        player.setQueue(list)
    }

    @Throws(RemoteException::class)
    override fun sendTo(callback: RemoteCallback, seq: Int) {
        // seq is forwarded unchanged, and a RemoteException from the callback propagates to the
        // caller.
        callback.sendResult(seq)
    }

    /**
     * codeOneSeen is set only for kind 1, but lastCode is always overwritten. A later call with
     * another kind replaces lastCode without clearing the flag.
     */
    override fun invoke(o: Any?) {
        val collector = o as StatsCollector
        if (kind == 1) {
            collector.codeOneSeen = true
        }
        collector.lastCode = kind
    }

    /**
     * Kind 11 yields 403 and every other kind -1; the task argument is not read.
     */
    override fun onComplete(task: AsyncResult?): Any? {
        when (kind) {
            11 -> return 403
            else -> return -1
        }
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Kind 11 looks up the FLAC extractor's single-int constructor only when
     * FlacLibrary.isAvailable() returns TRUE, and returns null otherwise. Other kinds return the
     * MIDI extractor's no-argument constructor. A missing class surfaces as ClassNotFoundException
     * rather than null.
     */
    override fun loadConstructor(): Constructor<*>? {
        when (kind) {
            11 -> {
                val flacLibrary = Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                return if (java.lang.Boolean.TRUE == flacLibrary.getMethod("isAvailable").invoke(null)) {
                    Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(StreamExtractor::class.java)
                        .getConstructor(Integer.TYPE)
                } else null
            }
            else -> return Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                .asSubclass(StreamExtractor::class.java).getConstructor()
        }
    }

    /**
     * Every kind returns an already completed result holding null, whatever result is passed in.
     */
    override fun thenTask(result: Any?): AsyncResult {
        when (kind) {
            14 -> return AsyncResults.completed(null)
            else -> return AsyncResults.completed(null)
        }
    }

    /**
     * Both branches call Failures.fail(host) and then throw NullPointerException, so this method
     * returns no value for any kind.
     */
    override fun runOnHost(host: SessionHost, caller: SessionCaller?, index: Int): Any? {
        when (kind) {
            0 -> {
                Failures.fail(host)
                throw NullPointerException()
            }
            else -> {
                Failures.fail(host)
                throw NullPointerException()
            }
        }
    }
}
