/*
 * Holds an Object data, an Object source, an int size and an int kind, and the meaning of these
 * fields changes with the constructor used. Kind 10 scans a DataInput for a 16-bit value and
 * answers seeks, kind 7 posts load events to each listener's handler, kind 8 keeps a key-ordered
 * SparseArray with a moving lookup cursor, and kind 14 is a LinkedHashMap whose size field totals
 * the weights of its values. Kind 18 shortens stack traces, kind 3 wraps a Shader or
 * ColorStateList parsed from XML, kinds 15 and 16 describe and encode log records, and a lazily
 * built kind 0 instance detects stream formats. The methods cast data and source to the types
 * their kind stores without checking kind, so callers must only use the methods that match the
 * constructor they called.
 */
package app.draw;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.Xml;

import androidx.compose.ui.platform.x2_2;

import anim.ScaleTransition;

import app.bridge.TaggedHolder;

import cache.CacheOwner;

import callbacks.ResultCallback;

import colors.ColorStateLists;

import com.google.android.gms.internal.measurement.m4_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.e7_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.n0_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.o8_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.o9_2;

import app.meme.ui.CameraScreens;
import app.meme.ui.MemeUtilsKt;
import core.ProtoLogEncoder;

import dispatch.EventClient;
import dispatch.EventLoop;
import dispatch.EventTarget;
import dispatch.EventTask;
import app.dispatch.SessionTask;

import encoding.ProtoEncoder;

import errors.InputFormatException;
import errors.InputIoException;
import errors.InputParseException;
import errors.InputReadException;
import errors.InputSourceException;
import errors.InputStateException;

import events.LoadData;
import events.LoadEventTask;
import events.LoadListener;
import events.QuickPreviewViewModel;
import events.SaveShareViewModel;
import events.SourceId;
import events.TrackEntry;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import json.JsonEncoder;

import jsonconfig.JsonEncoderConfig;

import kernels.TableSink;
import kernels.Tables;

import logs.LogOptions;

import measure.Sizer;

import media.GenerateViewModel;

import memes.CreateMemeContinuation;

import org.xmlpull.v1.XmlPullParserException;

import pooling.Pools;

import app.velsalia.recent.ObjectHolder;

import recording.CreateMemeWithRetryBlock;
import recording.Recorder;

import res.GradientAttrs;

import runnables.IndexedRunnable;

import seeking.DataInput;
import seeking.DeferredValue;
import seeking.SeekResult;
import seeking.StreamInfo;
import seeking.StreamUtils;

import sizing.SizeEstimator;

import support.AspectRatioMeme;
import support.Clock;
import support.EncoderConfig;
import support.LogDetails;
import support.LogFlags;
import support.LogRecord;
import support.LogSchema;

import tagged.ChildHandle;

import traces.StackTraceTransformer;

import transitions.ChangeSizeTransition;

import trimming.TraceTrimmer;

import util.ParsableBytes;
import util.TracedHandler;
import util.ValueConsumer;

import xmlutil.TypedArrayUtils;

public final class MultiTypeHolder implements DeferredValue, ResultCallback, StackTraceTransformer {

    /**
     * Shared kind 0 detector that decodeStream creates on first use while holding the class lock;
     * every later call reuses it.
     */
    public static MultiTypeHolder instance;
    public Object data;
    public Object source;
    /**
     * Depends on kind: the marker value for kind 10, the weighted total for kind 14, the
     * SparseArray cursor for kind 8 (-1 before first use), the trace length limit for kind 18, the
     * byte count to read for kind 0, and the default colour for a selector.
     */
    public int size;
    public int kind;

    public MultiTypeHolder(Object ins, int i, Serializable ser, int kind) {
        this.kind = kind;
        this.source = ins;
        this.size = i;
        this.data = ser;
    }

    public MultiTypeHolder(Object ins, Object obj2, int i, int kind) {
        this.kind = kind;
        this.source = ins;
        this.data = obj2;
        this.size = i;
    }

    /**
     * Kind 15: encodeLog rewrites the LogOptions in data and attaches it to this continuation on
     * each call.
     */
    public MultiTypeHolder(CreateMemeContinuation p0, int i) {
        kind = 15;
        data = new LogOptions();
        source = p0;
        Clock.ensureLoaded();
        size = i;
    }

    public MultiTypeHolder(ObjectHolder p0, int i) {
        kind = 16;
        data = new LogOptions();
        source = p0;
        o9_2.b();
        size = i;
    }

    /**
     * Kind 18: traces longer than 1024 frames go through the transformers in order, and then
     * through the TraceTrimmer if they are still longer than 1024.
     */
    public MultiTypeHolder(StackTraceTransformer[] transformers) {
        kind=18;
        size=1024;
        source=transformers;
        data=new TraceTrimmer(1024, 15);
    }

    /**
     * Kind 7 starts an empty listener list, and kind 20 leaves every field at its default. Any
     * other kind, including the kind 0 singleton, gets a CategoryVelsaliaRef detector. Its size
     * then equals that detector's header length, because source is still null at this point.
     */
    public MultiTypeHolder(int i) {
        kind = i;
        if (kind == 7) {
            data = new CopyOnWriteArrayList();
            size = 0;
            source = null;
            return;
        }
        if (kind ==  20) {
            return;
        }
        data = new CategoryVelsaliaRef();
        recomputeMaxSize();
    }

    /**
     * Kind 14: the map starts empty with a weighted total of zero, and source supplies each
     * value's weight in putEntry and removeEntry.
     */
    public MultiTypeHolder(SizeEstimator estimator) {
        kind = 14;
        data = new LinkedHashMap();
        size = 0;
        source = estimator;
    }

    public MultiTypeHolder(Recorder recorder) {
        kind = 1;
        source = new Object();
        data = recorder;
        size = 0;
    }

    /**
     * Kind 8: size -1 marks the cursor as unused, which lets appendEntry check on the first append
     * that the array is still empty.
     */
    public MultiTypeHolder(SessionTask sessionTask) {
        kind = 8;
        source = new SparseArray();
        data = sessionTask;
        size = -1;
    }

    /**
     * Delegates with the arguments swapped, so both argument orders build the same kind 10 holder.
     */
    public MultiTypeHolder(StreamInfo streamInfo, int i) {
        this(i, streamInfo);
    }

    /**
     * Kind 10: size is the 16-bit value that scanForMarker looks for, and the ChangeSizeTransition
     * receives the sample number of the matched record.
     */
    public MultiTypeHolder(int i, StreamInfo streamInfo) {
        kind = 10;
        source = streamInfo;
        size = i;
        data = new ChangeSizeTransition();
    }

    public MultiTypeHolder(ChildHandle childHandle) {
        this(childHandle, 1, null, 4);
    }

    public MultiTypeHolder(CopyOnWriteArrayList copyOnWriteArrayList, int i, SourceId sourceId) {
        kind = 7;
        data = copyOnWriteArrayList;
        size = i;
        source = sourceId;
    }

    public MultiTypeHolder(x2_2 owner) {
        kind = 2;
        source = owner;
    }

    /**
     * Kind 13: data is the result of Pools.create with 150 and a TaggedHolder tagged 18 that
     * refers back to this object.
     */
    public MultiTypeHolder(CacheOwner cacheOwner) {
        kind = 13;
        data = Pools.create(150, new TaggedHolder(18, this));
        source = cacheOwner;
    }

    /**
     * Kind 12: postList reads the client's event loop, the target and size.
     */
    public MultiTypeHolder(int i, EventTarget target, EventClient client) {
        kind = 12;
        data = client;
        source = target;
        size = i;
    }

    public MultiTypeHolder(int i, List list, GenerateViewModel generateViewModel) {
        kind = 5;
        size = i;
        source = list;
        data = generateViewModel;
    }

    /**
     * Walks the peek position forward one byte at a time. It stops at the first spot where a
     * big-endian 16-bit value equals size and the 16 bytes starting there pass
     * CameraScreens.matchesRecord. On a match it returns the sample number stored in data;
     * otherwise it returns the stream's total sample count. The read position itself is never
     * moved.
     */
    public final long scanForMarker(DataInput input) throws InputSourceException, InputReadException, InputStateException, InputParseException, InputFormatException, InputIoException, EOFException, InterruptedIOException {
        // Candidates closer than six bytes to the end are never tested; reaching that point ends
        // the scan.
        while (input.getPeekPosition() < input.getLength() - 6L) {
            StreamInfo streamInfo = (StreamInfo) source;
            int i = size;
            ChangeSizeTransition changeSizeTransition= (ChangeSizeTransition) data;
            long start = input.getPeekPosition();
            byte[] array = new byte[2];
            int length = 0;
            input.peekFully(array, 0, 2);
            // Example: peeked bytes 0xFF and 0xF8 combine to 0xFF << 8 | 0xF8 = 65528, and that
            // number is compared with size.
            if (((array[0] & 255) << 8 | (array[1] & 255)) == i) {
                ParsableBytes bytes = new ParsableBytes(16);
                System.arraycopy(array, 0, bytes.data, 0, 2);
                byte[] arr=bytes.data;
                int read;
                // Peeks at most 14 more bytes into slots 2 to 15. A short peek adds fewer bytes,
                // and -1 at the end of input stops the loop early.
                for (; length < 14; length += read) {
                    read = input.peek(arr, 2 + length, 14 - length);
                    if (read == -1) {
                        break;
                    }
                }
                bytes.setLimit(length);
                // Rewinds the peek position to the candidate's first byte: reset returns it to
                // getPosition, and the advance adds start minus that position. Without this, the
                // next step would start after the bytes just peeked.
                input.resetPeekPosition();
                input.advancePeekPosition((int) (start - input.getPosition()));
                // On a match the loop exits before the one-byte advance below, so the peek
                // position stays on the marker.
                if (CameraScreens.matchesRecord(bytes, streamInfo, i, changeSizeTransition)) {
                    break;
                }
            } else {
                // Same rewind as above for a value that doesn't match, so the advance below moves
                // exactly one byte past start.
                input.resetPeekPosition();
                input.advancePeekPosition((int) (start - input.getPosition()));
            }
            input.advancePeekPosition(1);
        }
        // Only true when no match was found: the peek position is moved to the end of input.
        if (input.getPeekPosition() >= input.getLength() - 6L) {
            input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
            return ((StreamInfo) source).totalSamples;
        }
        // sampleNumber comes from the ChangeSizeTransition that was passed to matchesRecord for
        // the matched record.
        return ((ChangeSizeTransition) data).sampleNumber;
    }

    /**
     * Counts the entries in the map, unlike the size field, which holds their weighted total. It
     * is synchronized on this object, like putEntry and removeEntry.
     */
    public final synchronized int size2() {
        return ((LinkedHashMap) data).size();
    }

    /**
     * Each listener's event is posted to its own handler through postOrRun. Iterating the
     * CopyOnWriteArrayList works on a snapshot, so listeners added or removed during the loop
     * don't disturb it. The codes given to LoadEventTask are 0 here, 2 for completed and 1 for
     * canceled.
     */
    public final void notifyLoadStarted(QuickPreviewViewModel quickPreviewViewModel, LoadData loadData) {
        for (SaveShareViewModel listenerAndExecutor : (CopyOnWriteArrayList<SaveShareViewModel>) data) {
            LoadListener listener = listenerAndExecutor.listener;
            LoadEventTask task = new LoadEventTask(this, listener, quickPreviewViewModel, loadData, 0);
            TracedHandler.postOrRun(listenerAndExecutor.handler, task);
        }
    }

    public final void notifyLoadCompleted(QuickPreviewViewModel quickPreviewViewModel, LoadData loadData) {
        for (SaveShareViewModel listenerAndExecutor : (CopyOnWriteArrayList<SaveShareViewModel>) data) {
            LoadListener listener = listenerAndExecutor.listener;
            LoadEventTask task = new LoadEventTask(this, listener, quickPreviewViewModel, loadData, 2);
            TracedHandler.postOrRun(listenerAndExecutor.handler, task);
        }
    }

    /**
     * Errors go through a ScaleTransition that carries the exception and the flag, with code 1.
     */
    public final void notifyLoadError(QuickPreviewViewModel quickPreviewViewModel, LoadData loadData, IOException iOException, boolean z) {
        for (SaveShareViewModel listenerAndExecutor : (CopyOnWriteArrayList<SaveShareViewModel>) data) {
            LoadListener listener = listenerAndExecutor.listener;
            ScaleTransition scaleTransition = new ScaleTransition(this, listener, quickPreviewViewModel, loadData, iOException, z, 1);
            TracedHandler.postOrRun(listenerAndExecutor.handler, scaleTransition);
        }
    }

    public final void notifyLoadCanceled(QuickPreviewViewModel quickPreviewViewModel, LoadData loadData) {
        for (SaveShareViewModel listenerAndExecutor : (CopyOnWriteArrayList<SaveShareViewModel>) data) {
            LoadListener listener = listenerAndExecutor.listener;
            LoadEventTask task = new LoadEventTask(this, listener, quickPreviewViewModel, loadData, 1);
            TracedHandler.postOrRun(listenerAndExecutor.handler, task);
        }
    }

    /**
     * Kind 8: keys must arrive in nondecreasing order. On the first use the cursor moves from -1
     * to 0, and checkState requires the array to be empty at that point.
     */
    public final void appendEntry(int i, TrackEntry entry) {
        if (size == -1) {
            AspectRatioMeme.checkState(((SparseArray) source).size() == 0);
            size = 0;
        }
        if (((SparseArray) source).size() > 0) {
            int keyAt = ((SparseArray) source).keyAt(((SparseArray) source).size() - 1);
            // Example: with keys 0 and 5 stored, appending 3 fails this check, while 5 or 7 pass.
            AspectRatioMeme.checkArgument(i >= keyAt);
            // A repeat of the last key hands the old value to the consumer in data, and then
            // append replaces that value.
            if (keyAt == i) {
                ((ValueConsumer) data).accept(((SparseArray) source).valueAt(((SparseArray) source).size() - 1));
            }
        }
        ((SparseArray) source).append(i, entry);
    }

    /**
     * Builds the work on the calling thread but runs it on the event loop's handler. The work is a
     * CreateMemeWithRetryBlock carrying size, the list and code 5, wrapped in an EventTask bound
     * to the target.
     */
    @Override
    public final void postList(Object p0) {
        List list = (List) p0;
        EventLoop eventLoop = ((EventClient) data).eventLoop;
        EventTarget target = (EventTarget) source;
        TracedHandler.postOrRun(eventLoop.handler, new EventTask(eventLoop, target, new CreateMemeWithRetryBlock(this, size, list, 5)));
    }

    /**
     * Returns the value of the largest key not above i, or the first value when i is below every
     * key; the array needs at least one entry. The cursor stays in size between calls, so keys
     * looked up close together take only a few steps.
     */
    public final Object getValueForKey(int i) {
        if (size == -1) {
            size = 0;
        }
        // Example: keys 0, 10 and 20 with the cursor at 0 and i = 15 move the cursor up to 1 (key
        // 10). A following call with i = 5 steps it back to 0.
        while (size > 0 && i < ((SparseArray) source).keyAt(size)) {
            size--;
        }
        while (size < ((SparseArray) source).size() - 1 && i >= ((SparseArray) source).keyAt(size + 1)) {
            size++;
        }
        return ((SparseArray) source).valueAt(size);
    }

    /**
     * Posts an IndexedRunnable with code 21 to each listener's handler, using the same snapshot
     * iteration as the notify methods.
     */
    public final void dispatchEvent(LoadData loadData) {
        for (SaveShareViewModel listenerAndExecutor : (CopyOnWriteArrayList<SaveShareViewModel>) data) {
            LoadListener listener = listenerAndExecutor.listener;
            TracedHandler.postOrRun(listenerAndExecutor.handler, new IndexedRunnable(this, listener, loadData, 21));
        }
    }

    /**
     * Finds the marker at or after the current position, then the next marker at least max(6,
     * minFrameSize) bytes further on, and compares their sample numbers with target j. Example:
     * samples 100 and 200 with j = 150 give code 0 at the first marker's peek offset; j = 250
     * gives the second sample with code -2; j = 50 gives the first sample at the original position
     * with code -1.
     */
    @Override
    public final SeekResult seekNearest(DataInput input, long j) throws InputSourceException, InputReadException, InputStateException, InputParseException, InputFormatException, InputIoException, EOFException, InterruptedIOException {
        long p = input.getPosition();
        long scanForMarker = scanForMarker(input);
        long d = input.getPeekPosition();
        // Skips past the first marker so that the second scan cannot find it again.
        input.advancePeekPosition(Math.max(6, ((StreamInfo) source).minFrameSize));
        long scanForMarker2 = scanForMarker(input);
        long d2 = input.getPeekPosition();
        if (scanForMarker <= j && scanForMarker2 > j) {
            return new SeekResult(-9223372036854775807L, d, 0);
        }
        if (scanForMarker2 <= j) {
            return new SeekResult(scanForMarker2, d2, -2);
        }
        return new SeekResult(scanForMarker, p, -1);
    }

    /**
     * Removes the old value first so its weight is subtracted, then adds the new value's weight.
     * Example: replacing a value of weight 4 with one of weight 9 raises size by 5. Returns the
     * replaced value, or null if there was none.
     */
    public final synchronized Object putEntry(Object obj, Object obj2) {
        Object remove;
        remove = ((LinkedHashMap) data).remove(obj);
        size -= remove == null ? 0 : ((Sizer) source).sizeOf(remove);
        ((LinkedHashMap) data).put(obj, obj2);
        size += ((Sizer) source).sizeOf(obj2);
        return remove;
    }

    /**
     * Failures are ignored.
     */
    @Override
    public final void onFailure(Throwable th) {
    }

    /**
     * Traces within size frames are returned unchanged. Longer traces go through the transformers
     * in order until a result fits, and the TraceTrimmer shortens whatever still doesn't fit.
     */
    @Override
    public final StackTraceElement[] transformTrace(StackTraceElement[] it) {
        if (it.length <= size) {
            return it;
        }
        StackTraceTransformer[] transformers=(StackTraceTransformer[])source;
        StackTraceElement[] res=it;
        for (StackTraceTransformer transformer:transformers){
            if (res.length<=size){
                break;
            }
            res=transformer.transformTrace(it);
        }
        return res.length > size ? ((TraceTrimmer) data).trim(res) : res;
    }

    /**
     * Subtracts the removed value's weight from size; a missing key changes nothing and returns
     * null.
     */
    public final synchronized Object removeEntry(Object key) {
        Object remove;
        remove = ((LinkedHashMap) data).remove(key);
        size -= remove == null ? 0 : ((Sizer) source).sizeOf(remove);
        return remove;
    }

    /**
     * Sets size to the largest header length among the main detector and any extra detectors in
     * source, so decodeStream reads enough bytes for all of them.
     */
    public final void recomputeMaxSize() {
        size = ((CategoryVelsaliaRef) data).headerSize;
        if (source!=null){
            for (FormatDetector detector:(List<FormatDetector>)source){
                size=Math.max(size,((CategoryVelsaliaRef) detector).headerSize);
            }
        }
    }

    /**
     * Parses a colour resource into a kind 3 holder. A <gradient> builds a Shader stored in
     * source, and a <selector> builds a ColorStateList stored in data, with its default colour in
     * size. The parser is closed in every case.
     */
    public static MultiTypeHolder fromXml(Resources r, int resId, Resources.Theme theme) throws IOException, XmlPullParserException {
        MultiTypeHolder holder;
        XmlResourceParser parser = r.getXml(resId);
        try {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            while (true) {
                int next=parser.next();
                // Per XmlPullParser, 2 is START_TAG and 1 is END_DOCUMENT. The loop skips
                // everything before the first start tag and fails if the document ends first.
                if (next==2 || next==1){
                    if (next!=2){
                        throw new XmlPullParserException("No start tag found");
                    }
                    String name=parser.getName();
                    switch (name){
                        case "gradient":
                            String name2=parser.getName();
                            if (!name2.equals("gradient")){
                                throw new XmlPullParserException(parser.getPositionDescription() + ": invalid gradient color tag " + name2);
                            }
                            // Each attribute is read only when the tag actually declares it; an
                            // absent attribute becomes 0.
                            TypedArray d2=TypedArrayUtils.obtainAttributes(r, theme, attrs, GradientAttrs.GRADIENT);
                            float startX2=!TypedArrayUtils.hasAttribute(parser, "startX")?0.0f:d2.getFloat(8, 0.0f);
                            float startY2=!TypedArrayUtils.hasAttribute(parser, "startY")?0.0f:d2.getFloat(9, 0.0f);
                            float endX2=!TypedArrayUtils.hasAttribute(parser, "endX")?0.0f:d2.getFloat(10,0.0f);
                            float endY2=!TypedArrayUtils.hasAttribute(parser, "endY")?0.0f:d2.getFloat(11,0.0f);
                            float cent1=!TypedArrayUtils.hasAttribute(parser, "centerX")?0.0f:d2.getFloat(3,0.0f);
                            float cent2=!TypedArrayUtils.hasAttribute(parser, "centerY")?0.0f:d2.getFloat(4,0.0f);
                            int colorType=!TypedArrayUtils.hasAttribute(parser, "type")?0:d2.getInt(2,0);
                            int startColorInt=!TypedArrayUtils.hasAttribute(parser, "startColor")?0:d2.getColor(0, 0);
                            // Decides between the three-colour and two-colour forms when no <item>
                            // children are given.
                            boolean ifExists=TypedArrayUtils.hasAttribute(parser, "centerColor");
                            int centerColorInt=!TypedArrayUtils.hasAttribute(parser, "centerColor")?0:d2.getColor(7,0);
                            int endColorInt=!TypedArrayUtils.hasAttribute(parser, "endColor")?0:d2.getColor(1,0);
                            int tileMode=!TypedArrayUtils.hasAttribute(parser, "tileMode")?0:d2.getInt(6,0);
                            float radius2=!TypedArrayUtils.hasAttribute(parser, "gradientRadius")?0.0f:d2.getFloat(5,0.0f);
                            d2.recycle();
                            // Direct children of <gradient> are one level deeper than it. The loop
                            // ends at the end of the document or at an end tag above that depth,
                            // which is the closing </gradient>.
                            int itemDepth= parser.getDepth()+1;
                            ArrayList arrayList = new ArrayList(20);
                            ArrayList arrayList2 = new ArrayList(20);
                            while (true) {
                                int next2 = parser.next();
                                if (next2 == 1) {
                                    break;
                                }
                                int depth = parser.getDepth();
                                if (depth < itemDepth && next2 == 3) {
                                    break;
                                }
                                // Only <item> tags at child depth are collected, and each must
                                // have both a colour and an offset or parsing fails.
                                if (next2 == 2 && depth <= itemDepth && parser.getName().equals("item")) {
                                    TypedArray d3=TypedArrayUtils.obtainAttributes(r, theme, attrs, GradientAttrs.GRADIENT_ITEM);
                                    boolean hasColor=d3.hasValue(0);
                                    boolean hasOffset=d3.hasValue(1);
                                    if (hasColor && hasOffset){
                                        int color=d3.getColor(0,0);
                                        float offset=d3.getFloat(1,0.0f);
                                        d3.recycle();
                                        arrayList2.add(color);
                                        arrayList.add(offset);
                                    }else {
                                        throw new XmlPullParserException(parser.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                                    }
                                }
                            }
                            // <item> colours and offsets take priority; the start, center and end
                            // colours are used only when there are no items.
                            m4_2 elemsList=arrayList2.size()>0?new m4_2(arrayList2, arrayList):null;
                            if (elemsList==null){
                                elemsList=ifExists?new m4_2(startColorInt, centerColorInt, endColorInt):new m4_2(startColorInt, endColorInt);
                            }
                            Shader shader;
                            // Type 1 is radial and needs a positive gradientRadius, type 2 is
                            // sweep, and any other value, including a missing type, is linear.
                            switch (colorType){
                                case 1:
                                    if (radius2<=0.0f){
                                        throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
                                    }
                                    // Tile mode 1 maps to REPEAT, 2 to MIRROR, and anything else
                                    // to CLAMP.
                                    shader = new RadialGradient(cent1, cent2, radius2, (int[]) elemsList.r_3,
                                            (float[]) elemsList.y, tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
                                    break;
                                case 2:
                                    shader = new SweepGradient(cent1, cent2, (int[]) elemsList.r_3, (float[]) elemsList.y);
                                    break;
                                default:
                                    shader = new LinearGradient(startX2, startY2, endX2, endY2, (int[]) elemsList.r_3, (float[]) elemsList.y,
                                            tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
                                    break;
                            }
                            holder=new MultiTypeHolder(shader, null, 0,3);
                            break;
                        case "selector":
                        // The whole selector is inflated by ColorStateLists, and its default
                        // colour is stored in size.
                        ColorStateList c = ColorStateLists.inflate(r, parser, attrs, theme);
                        holder=new MultiTypeHolder(null,c,c.getDefaultColor(),3);
                            break;
                        default:
                            throw new XmlPullParserException(parser.getPositionDescription() + ": unsupported complex color tag " + name);
                    }
                    break;
                }
            }
        } finally {
            parser.close();
        }
        return holder;
    }

    /**
     * For each slot of the int array in data, stores a running offset and fills the tables from
     * that offset. Example: slot 2 gets 2 × 1080 = 2160.
     */
    public static void fillOffsets(MultiTypeHolder mth, TableSink sink) {
        int offset=0;
        int count=((int[])mth.data).length;
        for (int i=0;i<count;i++){
            ((int[])mth.data)[i]=offset;
            Tables.fill(mth.size,(int[])mth.source,offset,sink);
            offset+=1080;
        }
    }

    /**
     * Reads up to the singleton's size bytes, which is the largest header length, and asks the
     * main detector first and then each extra detector in source. The first result that isn't
     * UNKNOWN wins.
     */
    public static DetectedFormat decodeStream(InputStream inputStream) {
        try {
            int sourceIndex;
            MultiTypeHolder multiTypeHolder;
            synchronized (MultiTypeHolder.class) {
                if (MultiTypeHolder.instance == null) {
                    MultiTypeHolder.instance = new MultiTypeHolder(0);
                }
                multiTypeHolder = MultiTypeHolder.instance;
            }
            MultiTypeHolder mth = multiTypeHolder;
            // These getClass calls throw NullPointerException early if either value is null.
            mth.getClass();
            inputStream.getClass();
            int i = mth.size;
            byte[] bArr = new byte[i];
            MemeUtilsKt.requireTrue(Boolean.TRUE);
            // When mark is supported, reset in the finally block restores the stream, so the
            // caller can still read those bytes. Otherwise the bytes read here are consumed from
            // the stream.
            if (inputStream.markSupported()) {
                try {
                    inputStream.mark(i);
                    sourceIndex = StreamUtils.read(inputStream, bArr, i);
                } finally {
                    inputStream.reset();
                }
            } else {
                sourceIndex = StreamUtils.read(inputStream, bArr, i);
            }
            // sourceIndex is the number of bytes actually read, which can be below size for a
            // short stream.
            DetectedFormat a = ((CategoryVelsaliaRef) mth.data).detect(bArr, sourceIndex);
            DetectedFormat unknown = DetectedFormat.UNKNOWN;
            if (a != unknown) {
                return a;
            }
            if (mth.source != null) {
                for (FormatDetector detector : (List<FormatDetector>) mth.source) {
                    a = ((CategoryVelsaliaRef) detector).detect(bArr, sourceIndex);
                    if (a != unknown) {
                        return a;
                    }
                }
            }
            return unknown;
        } catch (Throwable throwable) {
            // Any Throwable, including IOException, propagates unchanged without being declared.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T{
        throw (T) th;
    }

    /**
     * Returns the label of the details attached to source, or "NA" when there are no details or
     * the label is null or empty. Kind 15 reads a CreateMemeContinuation; every other kind reads
     * an ObjectHolder.
     */
    public final String describe(){
        String s="NA";
        switch (kind){
            case 15: {
                CreateMemeContinuation createMemeContinuation=(CreateMemeContinuation) source;
                createMemeContinuation.getClass();
                LogDetails details = (LogDetails) createMemeContinuation.details;
                if (details != null) {
                    int flags = LogFlags.value;
                    String str2 = details.label;
                    if (str2 != null && !str2.isEmpty()) {
                        s = str2;
                    }
                }
                return s;
            }
            default: {
                ObjectHolder objectHolder=(ObjectHolder) source;
                objectHolder.getClass();
                o8_2 details = (o8_2) objectHolder.source;
                if (details != null) {
                    int flags = com.google.android.gms.internal.mlkit_vision_face_bundled.o_2.a;
                    String str = details.d;
                    if (str != null && !str.isEmpty()) {
                        s = str;
                    }
                }
                return s;
            }
        }
    }

    /**
     * Sets up the options, attaches fresh details built from them to source (which describe then
     * reads), and encodes a record of source. i = 0 produces JSON text as UTF-8 bytes with nulls
     * skipped; any other i produces binary output. Kind 15 and every other kind use different
     * schemas and encoders.
     */
    public final byte[] encodeLog(int i) {
        switch (kind){
            case 15: {
                ((LogOptions)data).jsonFormat=(1==(i^1));
                LogOptions options=(LogOptions)data;
                options.uploaded= Boolean.FALSE;
                ((CreateMemeContinuation) source).details= new LogDetails(options);
                try {
                    Clock.ensureLoaded();
                    LogSchema schema = LogSchema.INSTANCE;
                    byte[] mC;
                    if (i==0){
                        LogRecord record = new LogRecord((CreateMemeContinuation) source);
                        JsonEncoderConfig config = new JsonEncoderConfig();
                        schema.configure(config);
                        config.skipNulls = true;
                        mC=new JsonEncoder(config).encode(record).getBytes("utf-8");
                    }else {
                        LogRecord record = new LogRecord((CreateMemeContinuation) source);
                        EncoderConfig config = new EncoderConfig();
                        schema.configure(config);
                        // The encoder gets copies of the config's encoder maps, so later changes
                        // to config don't reach it.
                        mC=new ProtoEncoder(new HashMap(config.encoders), new HashMap(config.valueEncoders), config.fallbackEncoder, 26, 0).encode(record);
                    }
                    return mC;
                } catch (UnsupportedEncodingException e) {
                    // Wraps the checked UTF-8 encoding error in an unchecked exception.
                    throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
                }
            }
            // Mirrors the kind 15 branch, but uses an ObjectHolder, its schema and a
            // ProtoLogEncoder.
            default: {
                ((LogOptions)data).jsonFormat=(1==(i^1));
                LogOptions options=(LogOptions)data;
                options.uploaded= Boolean.FALSE;
                ((ObjectHolder) source).source= new o8_2(options);
                try {
                    o9_2.b();
                    o9_2 schema = o9_2.r;
                    byte[] mC;
                    if (i == 0) {
                        e7_2 record = new e7_2((ObjectHolder) source);
                        JsonEncoderConfig config = new JsonEncoderConfig();
                        schema.a(config);
                        config.skipNulls = true;
                        mC=new JsonEncoder(config).encode(record).getBytes("utf-8");
                    } else {
                        e7_2 record = new e7_2((ObjectHolder) source);
                        n0_2 config = new n0_2();
                        schema.a(config);
                        mC=new ProtoLogEncoder(new HashMap<>(config.a), new HashMap<>(config.b), config.c, 1).encode(record);
                    }
                    return mC;
                } catch (UnsupportedEncodingException e) {
                    throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
                }
            }
        }
    }

}
