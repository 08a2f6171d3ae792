/*
 * Reuses one class for unrelated jobs: the constructor sets kind and value, and each method casts
 * value to the type it needs, so calling a method on a holder built for another job ends in
 * ClassCastException. Consent holders (kind 27) keep an EnumMap from ConsentType to ConsentSource,
 * written by toString as "1" plus one code per type and read back by fromConsentString. The
 * session methods treat value as a SessionComponent: checkSessionExpiry and checkForegroundSession
 * decide whether a session is due and hand off to startSession, and each requires the worker
 * thread. Other kinds wrap an AudioAttributes.Builder, a native-library manifest, an ID3 scanner
 * buffer, font-selection helpers, or callbacks for recorder and image tasks.
 */
package app.analytics;

import accessibility.NodeInfo;
import accessibility.NodeProvider;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.emoji2.text.k_2;
import androidx.media.AudioAttributesImpl;
import androidx.media.AudioAttributesImplApi21;

import app.callbacks.DispatchTask;

import com.google.android.gms.internal.ads.au_2;
import com.google.android.gms.internal.ads.qu_2;
import com.google.android.gms.internal.measurement.pa_2;
import com.google.android.gms.internal.measurement.r8_2;
import com.google.android.gms.internal.measurement.s8_2;
import com.google.android.material.button.MaterialButtonToggleGroup;

import common.ContextUtils;
import common.FileHelper;
import common.Logger;

import compat.DeviceQuirk;

import components.StateListener;

import connection.ConnectionCallbacks;

import app.text.HeldResource;

import deferred.DeferredValue;

import app.dispatch.SessionTask;

import drawable.BitmapDrawableHolder;

import errors.SourceAccessException;
import errors.SourceClosedException;
import errors.SourceLimitException;
import errors.SourceOpenException;
import errors.SourceReadException;
import errors.SourceStateException;

import face2.Velsalia;
import app.face2.VelsaliaSource;

import fontfamily.CreateMemeContinuation;
import fontfamily.CreateMemeWithRetryBlock;

import futures.ResultCallback;

import http.HttpClient;

import imaging.ImageError;
import imaging.ImageTask;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import loader.LoaderCallback;

import measurement.ConsentType;
import measurement.MeasurementFlags;
import measurement.MeasurementLog;
import measurement.MeasurementPrefs;
import measurement.MeasurementRuntime;
import measurement.SessionComponent;

import media3.ColorSpec;
import media3.ExitTransition;
import media3.FormatBuilder;
import media3.TrackFormat;

import navigation.Navigator;
import navigation.NavigatorRegistry;

import network.ClientFactory;

import options.LoadOptions;

import parsing.ByteScanner;

import recorder.Recorder;

import app.runner.TaskExecutor;

import time.DefaultClock;

import app.transform.Transformer;

import typeface.StyleExtractor;
import typeface.TypefaceLoader;

import app.util.EmojiInputHelper;

public class SessionHolder implements StateListener, events.EventListener, k_2, audio.AudioAttributesBuilder,
        ResultCallback, Transformer, inject.ValueFactory, inject.ValueProvider, qu_2, ConnectionCallbacks,
        signals.SignalListener {

    /**
     * Static and volatile, so a reference written by one thread is visible to others without
     * locking.
     */
    public static volatile SessionHolder sInstance;

    /**
     * Read by the switches in s, get, onSuccess, onFailure, toString and finalize; it should match
     * the runtime type of value.
     */
    public int kind;
    /**
     * Untyped on purpose of the shared holder: each method casts it, e.g. EnumMap for consent,
     * AudioAttributes.Builder for kind 12, ConcurrentHashMap for font handles.
     */
    public Object value;

    /**
     * Stores the application context instead of the given one, so the holder does not keep a
     * shorter-lived context such as an activity alive.
     */
    public SessionHolder(Context context) {
        this.kind = 11;
        this.value = context.getApplicationContext();
    }

    public SessionHolder(int kind, Object obj) {
        this.kind = kind;
        this.value = obj;
    }

    /**
     * Kind 19; transform wraps resources with these Resources.
     */
    public SessionHolder(Resources resources) {
        this.kind = 19;
        this.value = resources;
    }

    public SessionHolder(MaterialButtonToggleGroup group) {
        this(29, group);
    }

    public SessionHolder(DeferredValue deferredValue) {
        this(13, deferredValue);
    }

    /**
     * Copies entries into a new EnumMap, so later putConsent calls leave the caller's map
     * untouched and vice versa.
     */
    public SessionHolder(EnumMap enumMap) {
        this.kind = 27;
        EnumMap consent_data = new EnumMap(ConsentType.class);
        this.value = consent_data;
        consent_data.putAll(enumMap);
    }

    /**
     * Builds a default value per kind; any kind not listed gets an empty HashSet, and kind 27
     * starts with an empty consent map that toString renders as all UNSET codes.
     */
    public SessionHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.value = defaults.Placeholder.INSTANCE;
                return;
            case 4:
                this.value = compat.QuirkRegistry.instance.get(DeviceQuirk.class);
                return;
            case 9:
                this.value = new ConcurrentHashMap();
                return;
            case 10:
                this.value = new NodeProvider(this);
                return;
            case 12:
                this.value = new AudioAttributes.Builder();
                return;
            case 14:
                this.value = new ByteScanner(10);
                return;
            case 18:
                this.value = new ArrayDeque();
                return;
            case 27:
                this.value = new EnumMap(ConsentType.class);
                return;
            default:
                this.value = new HashSet();
                return;
        }
    }

    // Bit 0 of the style asks for bold (weight 700), bit 1 for italic; weight distance counts double,
    // an italic mismatch adds one, and the lowest score wins.
    public static Object findClosestMatch(Object[] families, int requestedStyle, StyleExtractor typefaceMatcher) {
        int targetWeight = (requestedStyle & 1) == 0 ? 400 : 700;
        boolean targetItalic = (requestedStyle & 2) != 0;
        Object bestMatch = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object family : families) {
            int score = (2 * Math.abs(typefaceMatcher.getWeight(family) - targetWeight)) + (typefaceMatcher.isItalic(family) == targetItalic ? 0 : 1);
            // Strict comparison keeps the earlier entry on a tie; e.g. style 3 targets weight 700
            // italic, so a 600 upright font scores 2*100+1=201 and a 700 italic font scores 0 and
            // wins; an empty array returns null.
            if (bestMatch == null || bestScore > score) {
                bestMatch = family;
                bestScore = score;
            }
        }
        return bestMatch;
    }

    /**
     * Maps -20 and 0 to API, -10 to MANIFEST, 30 to INITIALIZATION and any other code to UNSET,
     * then overwrites that type's entry; only valid on a consent holder.
     */
    public final void setConsentFromCode(ConsentType container, int code) {
        measurement.ConsentSource status = measurement.ConsentSource.UNSET;
        if (code != -20) {
            if (code == -10) {
                status = measurement.ConsentSource.MANIFEST;
            } else if (code == 0) {
                status = measurement.ConsentSource.API;
            } else if (code == 30) {
                status = measurement.ConsentSource.INITIALIZATION;
            }
        } else {
            status = measurement.ConsentSource.API;
        }
        ((EnumMap) this.value).put(container, status);
    }

    public final void putConsent(ConsentType consentContainer, measurement.ConsentSource consentStatus) {
        ((EnumMap) this.value).put(consentContainer, consentStatus);
    }

    /**
     * Expects "1" followed by one character per ConsentType in values() order; a shorter string or
     * another leading character yields an empty consent holder, trailing characters are ignored,
     * and an unmatched character becomes UNSET.
     */
    public static SessionHolder fromConsentString(String consentString) {
        EnumMap consent_data = new EnumMap(ConsentType.class);

        if (consentString.length() < ConsentType.values().length + 1 || consentString.charAt(0) != '1') {
            return new SessionHolder(27);
        }

        int i = 1;

        for (ConsentType name : ConsentType.values()) {
            char charAt = consentString.charAt(i);
            i++;

            measurement.ConsentSource consentValue = measurement.ConsentSource.UNSET;

            for (measurement.ConsentSource status : measurement.ConsentSource.values()) {
                if (status.code == charAt) {
                    consentValue = status;
                    break;
                }
            }

            consent_data.put(name, consentValue);
        }

        return new SessionHolder(consent_data);
    }

    /**
     * On expiry it marks a session pending and, when SESSION_RESET is enabled, resets the session
     * store; the activity time is then updated unconditionally before the pending flag is
     * consulted.
     */
    public final void checkSessionExpiry(boolean inBackground, long timestamp) {
        ((SessionComponent) value).checkOnWorkerThread();
        ((SessionComponent) value).checkInitialized();
        if (((SessionComponent) value).prefs().isSessionExpired(timestamp)) {
            ((SessionComponent) value).prefs().sessionPending.set(true);
            pa_2.a();
            if (((SessionComponent) value).config().isEnabled(null, MeasurementFlags.SESSION_RESET)) {
                ((SessionComponent) value).sessionStore().reset();
            }
        }
        ((SessionComponent) value).prefs().lastActivityTime.set(timestamp);
        // The flag comes from prefs, not from this call's expiry test, so a flag left set earlier,
        // for example when startSession returned early because the runtime was disabled, still
        // starts a session here.
        if (((SessionComponent) value).prefs().sessionPending.get()) {
            startSession(inBackground, timestamp);
        }
    }

    public final void checkForegroundSession() {
        ((SessionComponent) value).checkOnWorkerThread();
        MeasurementPrefs prefs = ((SessionComponent) value).prefs();
        ((DefaultClock) ((SessionComponent) value).clock()).getClass();
        // Uses wall-clock time; when the session is expired but the process is not in the
        // foreground, the pending flag stays set and the next checkSessionExpiry starts the
        // session.
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            ((SessionComponent) value).prefs().sessionPending.set(true);
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(info);
            // 100 is the foreground importance level
            if (info.importance == 100) {
                ((SessionComponent) value).log().verbose.log("Detected application was in foreground");
                ((DefaultClock) ((SessionComponent) value).clock()).getClass();
                startSession(false, System.currentTimeMillis());
            }
        }
    }

    /**
     * Returns before touching any state when the runtime is disabled, leaving sessionPending as it
     * was; otherwise sessionPending is cleared after the id is stored.
     */
    public final void startSession(boolean inBackground, long timestamp) {
        ((SessionComponent) value).checkOnWorkerThread();
        if (!((MeasurementRuntime) ((SessionComponent) value).runtime).isEnabled()) {
            return;
        }
        ((SessionComponent) value).prefs().lastActivityTime.set(timestamp);
        ((DefaultClock) ((SessionComponent) value).clock()).getClass();
        // Elapsed realtime is only logged; the session id below comes from the caller's timestamp.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        MeasurementLog log = ((SessionComponent) value).log();
        Long elapsed = elapsedRealtime;
        log.verbose.logValue(elapsed, "Session started, time");
        // Session id is the timestamp in whole seconds, e.g. 12345678 ms gives 12345; it is set as
        // the _sid user property, saved in prefs and sent with the _s event.
        Long sessionId = timestamp / 1000L;
        ((SessionComponent) value).events().setUserProperty("auto", "_sid", sessionId, timestamp);
        MeasurementPrefs prefs = ((SessionComponent) value).prefs();
        long sessionIdValue = sessionId;
        prefs.sessionId.set(sessionIdValue);
        ((SessionComponent) value).prefs().sessionPending.set(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", sessionId);
        // _aib is added only when the BACKGROUND_SESSION flag is on and the caller reported a
        // background start.
        if (((SessionComponent) value).config().isEnabled(null, MeasurementFlags.BACKGROUND_SESSION) && inBackground) {
            bundle.putLong("_aib", 1L);
        }
        ((SessionComponent) value).events().logEvent(timestamp, bundle, "auto", "_s");
        ((r8_2) s8_2.r.get()).getClass();
        // A second event, _ssr, carries the stored referrer as _ffr, only when the flag is enabled
        // and the referrer is non-empty.
        if (((SessionComponent) value).config().isEnabled(null, MeasurementFlags.SESSION_REFERRER)) {
            String referrer = ((SessionComponent) value).prefs().sessionReferrer.get();
            if (!TextUtils.isEmpty(referrer)) {
                Bundle referrerBundle = new Bundle();
                referrerBundle.putString("_ffr", referrer);
                ((SessionComponent) value).events().logEvent(timestamp, referrerBundle, "auto", "_ssr");
            }
        }
    }

    /**
     * The switch has only a default branch, so every kind treats value as an AdController; the
     * arguments are ignored and the listener is notified only when one is set.
     */
    @Override
    public final void s(String str, int i, String str2, boolean b) {
        switch (this.kind) {
            default:
                au_2 listener = ((adviews.AdController) this.value).adListener;
                if (listener != null) {
                    listener.d0();
                }
        }
    }

    /**
     * Usage 16 is rewritten to 12 before reaching the platform builder; returns this so calls can
     * be chained, and setUsage delegates here.
     */
    public SessionHolder setUsage2(int value) {
        if (value == 16) {
            value = 12;
        }
        ((AudioAttributes.Builder) this.value).setUsage(value);
        return this;
    }

    @Override
    public final audio.AudioAttributesBuilder setFlags(int flags) {
        ((AudioAttributes.Builder) this.value).setFlags(flags);
        return this;
    }

    @Override
    public final audio.AudioAttributesBuilder setContentType(int contentType) {
        ((AudioAttributes.Builder) this.value).setContentType(contentType);
        return this;
    }

    /**
     * Requires kind 12, whose constructor created the AudioAttributes.Builder.
     */
    @Override
    public AudioAttributesImpl build() {
        return new AudioAttributesImplApi21(((AudioAttributes.Builder) this.value).build());
    }

    @Override
    public void onLevelChanged(int level) {
    }

    /**
     * Both connection callbacks forward unchanged to the ConnectionClient held in value.
     */
    @Override
    public final void onConnectionSuspended(int cause) {
        ((client.ConnectionClient) this.value).onConnectionSuspended(cause);
    }

    @Override
    public final void onConnected() {
        ((client.ConnectionClient) this.value).onConnected();
    }

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public audio.AudioAttributesBuilder setUsage(int value) {
        return setUsage2(value);
    }

    @Override
    public final void e(LoaderCallback callback) {
        androidx.emoji2.text.a_2 threadFactory = new androidx.emoji2.text.a_2("EmojiCompatInitializer", 0);
        // Core size 0, maximum 1 and an unbounded queue give at most one worker, started when the
        // task is queued and allowed to exit after 15 seconds idle; the executor itself is handed
        // to the task along with the callback.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new DispatchTask(this, callback, executor, 13));
    }

    /**
     * A null resource returns null; otherwise it is wrapped with the Resources stored by the kind
     * 19 constructor.
     */
    @Override
    public final HeldResource transform(HeldResource resource, LoadOptions options) {
        Resources resources = (Resources) this.value;
        return resource == null ? null : new BitmapDrawableHolder(resources, resource);
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            // Each branch passes its result to a ContextUtils check before returning it.
            case 20:
                Velsalia velsalia = ((VelsaliaSource) value).getVelsalia();
                ContextUtils.checkNotNull(velsalia);
                return velsalia;
            // ClientFactory.create() is called on every get, with no client stored in this holder.
            case 21:
                ((EmojiInputHelper) value).getClass();
                HttpClient httpClient = ClientFactory.create();
                ContextUtils.checkProvided(httpClient);
                return httpClient;
            default:
                Navigator navigator = ((NavigatorRegistry) value).navigator();
                ContextUtils.checkNotNull(navigator);
                return navigator;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 7:
                List list = (List) obj;
                Logger.debug("Recorder", "Encodings end successfully.");
                Recorder recorder = ((Recorder) this.value);
                int state = recorder.state;
                throw new AssertionError("Attempted to finalize in-progress recording, but no recording is in progress.");
            // Image tasks: the state is set to 50 before the format is built, so it changes even
            // if building fails.
            default:
                Bitmap bitmap = (Bitmap) obj;

                ((ImageTask) this.value).state = 50;
                try {
                    FormatBuilder builder = new FormatBuilder();
                    builder.height = bitmap.getHeight();
                    builder.width = bitmap.getWidth();
                    builder.mimeType = "image/*";
                    builder.colorSpec = ColorSpec.DEFAULT;

                    // The format is announced to the listener before the bitmap and format are
                    // submitted as a kind 26 DispatchTask, and any RuntimeException on this path
                    // is reported as error 1000.
                    TrackFormat future = new TrackFormat(builder);
                    ((ImageTask) this.value).listener.onFormatChanged(2, future);

                    ((ImageTask) this.value).executor.submit(new DispatchTask(this, bitmap, future, 26));
                } catch (RuntimeException e) {
                    ((ImageTask) this.value).listener.onError(ImageError.create(1000, e));
                }
                return;
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        switch (this.kind) {
            case 7:
                ((Recorder) value).getClass();
                checks.Checks.verify("In-progress recording shouldn't be null", false);
                ((Recorder) value).getClass();
                throw null;
            // Upstream failures are reported with error 2000, distinct from the 1000 used while
            // handling a decoded bitmap.
            default:
                ((ImageTask) this.value).listener.onError(ImageError.create(2000, th));
        }

    }

    @Override
    public final String toString() {
        switch (this.kind) {
            // Inverse of fromConsentString: "1" followed by each type's code in values() order,
            // with missing types written as UNSET, so a fresh kind 27 holder produces "1" plus one
            // UNSET code per type.
            case 27:
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType firebaseanalytics$ConsentType : ConsentType.values()) {
                    measurement.ConsentSource firebaseanalytics$ConsentStatus = (measurement.ConsentSource) ((EnumMap) this.value).get(firebaseanalytics$ConsentType);
                    if (firebaseanalytics$ConsentStatus == null) {
                        firebaseanalytics$ConsentStatus = measurement.ConsentSource.UNSET;
                    }
                    sb.append(firebaseanalytics$ConsentStatus.code);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    // Manifest layout: version byte (1), library count, then two UTF strings per library.
    public final void writeDsoManifest(RandomAccessFile file) throws IOException {
        file.writeByte(1);
        // Expects value to be a LibraryEntry array, as built by readDsoManifest for kind 24; the
        // count is a 4-byte int and each string is length-prefixed modified UTF-8.
        file.writeInt(((nativelibs.LibraryEntry[]) this.value).length);
        for (int i = 0; i < ((nativelibs.LibraryEntry[]) this.value).length; i++) {
            file.writeUTF(((nativelibs.LibraryEntry[]) this.value)[i].name);
            file.writeUTF(((nativelibs.LibraryEntry[]) this.value)[i].path);
        }
    }

    /**
     * Reads back the writeDsoManifest layout; a truncated file ends in EOFException from
     * RandomAccessFile.
     */
    public static final SessionHolder readDsoManifest(RandomAccessFile file) throws IOException {
        if (file.readByte() != 1) {
            throw new RuntimeException("wrong dso manifest version");
        }
        // A negative count is rejected before the array is allocated.
        int readInt = file.readInt();
        if (readInt < 0) {
            throw new RuntimeException("illegal number of shared libraries");
        }
        nativelibs.LibraryEntry[] entries = new nativelibs.LibraryEntry[readInt];
        for (int i = 0; i < readInt; i++) {
            // Java evaluates arguments left to right, so the first readUTF supplies the name and
            // the second the path, matching the write order.
            entries[i] = new nativelibs.LibraryEntry(1, file.readUTF(), file.readUTF());
        }
        return new SessionHolder(24, entries);
    }

    /**
     * Walks back-to-back ID3v2 tags at the current position by peeking; only the first tag is
     * decoded, later ones are skipped, and the read position is not moved.
     */
    public final ExitTransition readId3Tag(extract.PeekableInput input, SessionTask predicate) throws SourceReadException, SourceOpenException, SourceClosedException, SourceStateException, SourceLimitException, SourceAccessException, EOFException, InterruptedIOException {
        ExitTransition exitTransition = null;
        int i = 0;
        while (true) {
            try {
                // EOF before a full 10-byte header ends the scan without an error.
                input.peekFully(((ByteScanner) this.value).data, 0, 10);
            } catch (EOFException e) {
                break;
            }
            ((ByteScanner) this.value).setPosition(0);
            // 4801587 is "ID3" read as a 24-bit big-endian value
            if (((ByteScanner) this.value).readUnsignedInt24() != 4801587) {
                break;
            }
            ((ByteScanner) this.value).skipBytes(3);
            // After the three identifier bytes, three more (version and flags) are skipped, and
            // the next four hold the synchsafe body size; the whole tag is that size plus the
            // 10-byte header.
            int t = ((ByteScanner) this.value).readSynchSafeInt();
            int i2 = t + 10;
            // The first tag's header is copied ahead of its body so the decoder sees one
            // contiguous tag.
            if (exitTransition == null) {
                byte[] bArr = new byte[i2];
                System.arraycopy(((ByteScanner) this.value).data, 0, bArr, 0, 10);
                input.peekFully(bArr, 10, t);
                exitTransition = new id3.TagDecoder(predicate).decode(bArr, i2);
            } else {
                // Later tags are skipped over by their body length.
                input.advancePeek(t);
            }
            i += i2;
        }
        // e.g. tags of 1010 and 510 bytes give i = 1520, so after the reset the peek ends just
        // past both tags.
        input.resetPeek();
        input.advancePeek(i);
        return exitTransition;
    }

    /**
     * For kind 17, super.finalize is in finally, so it runs even if the body throws.
     */
    @Override
    public final void finalize() throws Throwable {
        switch (this.kind) {
            case 17:
                try {
                    if (((executors.ExecutorHolder) this.value) != null) {
                        TaskExecutor executor = executors.ExecutorHolder.executor;
                    }
                } finally {
                    super.finalize();
                }
                return;
            default:
                super.finalize();
                return;
        }
    }

    public final void setListener(Object obj, boolean z) {
        util.ChangeListener listener = (util.ChangeListener) obj;
        registry.ListenerRegistry holder = (registry.ListenerRegistry) value;
        // Locks on the registry itself, so adds and removes are serialized with other code that
        // locks the same object; the LinkedHashSet ignores duplicate adds and keeps insertion
        // order.
        synchronized (holder) {
            if (z) {
                ((LinkedHashSet) holder.listeners).add(listener);
            } else {
                ((LinkedHashSet) holder.listeners).remove(listener);
            }
        }
    }

    public NodeInfo findFontById(int fontId) {
        return null;
    }

    /**
     * Picks the entry closest to the requested style and returns null when there is none.
     */
    public Typeface createFromFontFamily(Context context, CreateMemeContinuation fontFamily, Resources resources, int i) {
        android.support.v4.media.session.t_2 fontFamilyMatcher = new android.support.v4.media.session.t_2(8, this);
        CreateMemeWithRetryBlock entry = (CreateMemeWithRetryBlock) findClosestMatch(fontFamily.entries, i, fontFamilyMatcher);
        if (entry == null) {
            return null;
        }
        // The created typeface is cached under a key built from the resources, resource id, file
        // name, 0 and the style.
        Typeface typeface = TypefaceLoader.impl.createFromResourcesFile(context, resources, entry.resourceId, entry.fileName, i);
        if (typeface != null) {
            String key = TypefaceLoader.createCacheKey(resources, entry.resourceId, entry.fileName, 0, i);
            TypefaceLoader.cache.put(key, typeface);
        }
        // Stays 0 when the reflective read fails, so only typefaces with a native handle get
        // recorded.
        long j = 0;
        if (typeface != null) {
            try {
                // Reads Typeface's private native_instance field by reflection; a missing or
                // inaccessible field is logged rather than thrown.
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                j = ((Number) declaredField.get(typeface)).longValue();
            } catch (NoSuchFieldException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            } catch (IllegalAccessException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            }
        }
        // Needs the ConcurrentHashMap of the kind 9 constructor; the map is keyed by native handle
        // and points back to the font family.
        if (j != 0) {
            ((ConcurrentHashMap) this.value).put(j, fontFamily);
        }
        return typeface;
    }

    /**
     * An empty array returns null; otherwise the font closest to the style is opened from its
     * content URI.
     */
    public Typeface createFromFontInfo(Context context, v4.FontInfo[] fonts, int i) {
        InputStream openInputStream = null;
        if (fonts.length < 1) {
            return null;
        }
        v4.FontInfo font = findBestFontInfo(i, fonts);
        // An IOException yields null, and finally closes the stream after createFromInputStream
        // has read it.
        try {
            openInputStream = context.getContentResolver().openInputStream(font.uri);
            return createFromInputStream(context, openInputStream);
        } catch (IOException e) {
            return null;
        } finally {
            FileHelper.closeQuietly(openInputStream);
        }
    }

    /**
     * The stream is copied to a temp file because Typeface.createFromFile takes a path.
     */
    public Typeface createFromInputStream(Context context, InputStream stream) {
        File tempFile = FileHelper.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        // A failed copy or a RuntimeException from creation gives null.
        try {
            if (FileHelper.copyStreamToFile(tempFile, stream)) {
                return Typeface.createFromFile(tempFile.getPath());
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            // The temp file is deleted in finally, both on success and on failure.
            tempFile.delete();
        }
    }

    /**
     * Follows the same temp-file steps as createFromInputStream, copying a raw resource instead of
     * a stream.
     */
    public Typeface createFromResourcesFile(Context context, Resources resources, int rawResId, String s, int i) {
        File tempFile = FileHelper.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (FileHelper.copyResourceToFile(tempFile, resources, rawResId)) {
                return Typeface.createFromFile(tempFile.getPath());
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    /**
     * Ranks fonts with StyleAdapter through findClosestMatch, so on equal scores the earlier font
     * in the array wins.
     */
    public v4.FontInfo findBestFontInfo(int requestedStyle, v4.FontInfo[] fonts) {
        return (v4.FontInfo) findClosestMatch(fonts, requestedStyle, new adapters.StyleAdapter(9, this));
    }

    public NodeInfo getFontFamilyFile(int fontFamilyId) {
        return null;
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }
}
