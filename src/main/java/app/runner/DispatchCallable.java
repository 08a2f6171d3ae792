/*
 * Runs one of many unrelated small jobs picked by mode: database inserts and queries, deleting or
 * sending cached crash reports, reading the WebView user agent and configuring WebSettings, ad
 * signal and measurement consent lookups, and image detection. call() is the only entry point.
 * Modes 0, 20 and 22 go to runTask, 1 to 5 and 7 to 10 go to runTransaction, 21 and 23 go to
 * processReports, and the rest are handled inline. Each helper switches on mode again, so a mode
 * routed to a helper that has no case for it lands in that helper's default branch.
 */
package app.runner;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import adsupport.AdsLog;
import adsupport.AdsRuntime;
import adsupport.RuntimeInfo;

import com.google.android.gms.internal.ads.od_2;
import com.google.android.gms.internal.ads.pq_2;
import com.google.android.gms.internal.ads.td_2;
import com.google.android.gms.internal.measurement.m8_2;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import app.meme.ui.CameraScreens;
import common.DisabledTracer;
import app.meme.ui.MemeScreens2;
import app.meme.ui.MemeUtilsKt;
import common.TraceConfig;
import common.TraceSampling;
import common.Tracer;

import config.ConfigHolder;
import config.DataCollectionArbiter;
import config.SendReportsContinuation;

import app.text.RoomDatabaseHandle;
import app.text.RoomSqlStatement;
import app.text.SharedStatement;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import kotlin.Unit;

import measurement.AdPersonalizationPolicy;
import measurement.AppInfo;
import measurement.ConfigStore;
import measurement.ConsentBundle;
import measurement.ConsentDetails;
import measurement.ConsentState;
import measurement.ConsentType;
import measurement.MeasurementService;
import measurement.MeasurementServiceHost;
import measurement.MeasurementStorage;
import measurement.UserProperty;

import memeplates.MemeLink;

import app.meme.MemeDao;

import preview.QuickPreviewViewModel;
import preview.TaskFactory;

import reports.CachedReportsRequest;

import source.SourceState;

import tasks.CompletionSource;
import tasks.DeferredValue;
import tasks.TaskResults;

/**
 * Callable whose work is selected by {@code mode}; {@code target} and {@code argument}
 * carry the objects that the selected branch operates on.
 */
public final class DispatchCallable implements Callable {
    /**
     * call() has explicit cases for 0 through 23; any other value reaches its default
     * image-detection branch.
     */
    public final int mode;
    public final Object target;
    public final Object argument;

    public DispatchCallable(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Takes argument before target and mode last, the reverse of the other constructor. The
     * position of the int picks the overload, so the two object parameters must be passed in this
     * order.
     */
    public DispatchCallable(Object argument, Object target, int mode) {
        this.mode = mode;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Performs one write inside a transaction and returns Unit. Mode 1 inserts a face entity and
     * mode 2 a remote face URL through the capture node's inserters. Mode 3 executes a shared
     * statement bound to a UUID, mode 4 inserts a list through a ComponentHolder, and mode 5
     * inserts GIF remote keys. Mode 7 inserts a list and modes 8 and 9 share URIs through the meme
     * DAO. Every mode without its own label (10 from call) inserts one meme entity.
     */
    public final Unit runTransaction() {
        int mode = this.mode;
        Object argument = this.argument;
        Object target = this.target;
        // Java tries every case label before default no matter where default is written, so
        // placing it ahead of cases 7 to 9 does not stop those cases from matching.
        switch (mode) {
            case 1: {
                app.facedata.CaptureNode captureNode = (app.facedata.CaptureNode) target;
                ((RoomDatabaseHandle) captureNode.components).beginTransaction();
                try {
                    ((app.util2.EntityInserter) ((app.facedata.CaptureNode) target).typeParameterResolver).insert((app.facedata.FaceEntity) argument);
                    ((RoomDatabaseHandle) ((app.facedata.CaptureNode) target).components).setTransactionSuccessful();
                    // Returning from inside try still runs the finally. On success, endTransaction
                    // therefore follows setTransactionSuccessful; when insert throws,
                    // endTransaction is reached without it and the transaction stays unmarked.
                    return Unit.INSTANCE;
                } finally {
                    ((RoomDatabaseHandle) captureNode.components).endTransaction();
                }
            }
            case 2: {
                app.facedata.CaptureNode captureNode2 = (app.facedata.CaptureNode) target;
                ((RoomDatabaseHandle) captureNode2.components).beginTransaction();
                try {
                    ((app.util2.EntityInserter) ((app.facedata.CaptureNode) target).surfaceHolder).insert((app.facedata.RemoteFaceUrlEntity) argument);
                    ((RoomDatabaseHandle) ((app.facedata.CaptureNode) target).components).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ((RoomDatabaseHandle) captureNode2.components).endTransaction();
                }
            }
            case 3: {
                app.facedata.CaptureNode captureNode3 = (app.facedata.CaptureNode) target;
                // acquire() hands out the shared statement, which must go back through release()
                // in the outer finally at the end of this case.
                sqlite.CompiledStatement statement = ((SharedStatement) captureNode3.frameHandler).acquire();
                app.util2.TypedWrapper lock = (app.util2.TypedWrapper) captureNode3.lock;
                UUID uuid = (UUID) argument;
                // Calling getClass() on a null converter throws NullPointerException, so this line
                // acts as a null check before the static conversion.
                lock.getClass();
                String uuidString = app.util2.TypedWrapper.uuidToString(uuid);
                // A null UUID string is bound with bindNull; index 1 is the first placeholder,
                // since SQLite parameter indexes start at 1.
                if (uuidString == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, uuidString);
                }

                // The statement is acquired before the transaction begins and released in the
                // outer finally after endTransaction, so it is released even when beginTransaction
                // or execute throws.
                try {
                    ((RoomDatabaseHandle) ((app.facedata.CaptureNode) target).components).beginTransaction();
                    try {
                        statement.execute();
                        ((RoomDatabaseHandle) ((app.facedata.CaptureNode) target).components).setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        ((RoomDatabaseHandle) ((app.facedata.CaptureNode) target).components).endTransaction();
                    }
                } finally {
                    ((SharedStatement) captureNode3.frameHandler).release(statement);
                }
            }
            case 4: {
                // For a ComponentHolder, secondary holds the database handle and primary holds the
                // list inserter.
                app.media2.ComponentHolder componentHolder = (app.media2.ComponentHolder) target;
                ((RoomDatabaseHandle) componentHolder.secondary).beginTransaction();
                try {
                    ((app.util2.EntityInserter) ((app.media2.ComponentHolder) target).primary).insertAll((List) argument);
                    ((RoomDatabaseHandle) ((app.media2.ComponentHolder) target).secondary).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ((RoomDatabaseHandle) componentHolder.secondary).endTransaction();
                }
            }
            case 5: {
                app.media2.GifRemoteKeysDao keysDao = (app.media2.GifRemoteKeysDao) target;
                ((RoomDatabaseHandle) keysDao.database).beginTransaction();
                try {
                    ((app.util2.EntityInserter) ((app.media2.GifRemoteKeysDao) target).inserter).insert((app.media2.GifRemoteKeysEntity) argument);
                    ((RoomDatabaseHandle) ((app.media2.GifRemoteKeysDao) target).database).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ((RoomDatabaseHandle) keysDao.database).endTransaction();
                }
            }
            default: {
                MemeDao dao = (MemeDao) target;
                // The database is read once before try, so the finally ends the transaction on the
                // same handle that began it.
                Object handle = dao.database;
                Object handle2 = dao.database;
                ((RoomDatabaseHandle) handle).beginTransaction();
                try {
                    ((app.util2.EntityInserter) ((MemeDao) target).memeInserter).insert((app.meme.MemeEntity) argument);
                    ((RoomDatabaseHandle) ((MemeDao) target).database).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ((RoomDatabaseHandle) handle2).endTransaction();
                }
            }
            case 7: {
                MemeDao dao7 = (MemeDao) target;
                Object handle = dao7.database;
                Object handle2 = dao7.database;
                ((RoomDatabaseHandle) handle).beginTransaction();
                try {
                    ((app.util2.EntityInserter) ((MemeDao) target).inverseScale).insertAll((List) argument);
                    ((RoomDatabaseHandle) ((MemeDao) target).database).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ((RoomDatabaseHandle) handle2).endTransaction();
                }
            }
            case 8: {
                MemeDao dao8 = (MemeDao) target;
                Object handle = dao8.database;
                Object handle2 = dao8.database;
                ((RoomDatabaseHandle) handle).beginTransaction();
                try {
                    app.util2.EntityInserter inserter = (app.util2.EntityInserter) ((MemeDao) target).translateBack;
                    app.meme.TeldaRexUri shareUri = (app.meme.TeldaRexUri) argument;
                    // The inner finally releases the inserter's statement before the transaction
                    // is marked successful. A failing bind or execute therefore still releases the
                    // statement and leaves the transaction unmarked.
                    sqlite.CompiledStatement statement = inserter.acquire();

                    try {
                        inserter.bind(statement, shareUri);
                        statement.execute();
                    } finally {
                        inserter.release(statement);
                    }

                    ((RoomDatabaseHandle) ((MemeDao) target).database).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ((RoomDatabaseHandle) handle2).endTransaction();
                }
            }
            case 9: {
                MemeDao dao9 = (MemeDao) target;
                Object handle = dao9.database;
                Object handle2 = dao9.database;
                ((RoomDatabaseHandle) handle).beginTransaction();
                try {
                    // Uses the same acquire, bind, execute and release order as mode 8, with the
                    // MP4 share-URI inserter.
                    app.util2.EntityInserter inserter2 = (app.util2.EntityInserter) ((MemeDao) target).mp4ShareUriInserter;
                    app.meme.MemeMp4ShareUri mp4ShareUri = (app.meme.MemeMp4ShareUri) argument;
                    sqlite.CompiledStatement statement2 = inserter2.acquire();

                    try {
                        inserter2.bind(statement2, mp4ShareUri);
                        statement2.execute();
                    } finally {
                        inserter2.release(statement2);
                    }

                    ((RoomDatabaseHandle) ((MemeDao) target).database).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ((RoomDatabaseHandle) handle2).endTransaction();
                }
            }
        }
    }

    /**
     * Mode 21 deletes or sends cached crash reports depending on the Boolean argument and returns
     * a task. Any other mode (23 from call) returns TaskFactory.create for the target factory,
     * with the argument as task input.
     */
    public final DeferredValue processReports() {
        int mode = this.mode;
        Object argument = this.argument;
        Object target = this.target;
        switch (mode) {
            case 21: {
                Boolean enabled = (Boolean) argument;
                // With false, files matching reportFilter in the view model's report directory are
                // deleted first, then everything in the reports, priority and native directories.
                // reportsHandled is then completed and a finished null task is returned, so
                // nothing is sent.
                if (!enabled) {
                    // In android.util.Log, levels 2 and 3 are VERBOSE and DEBUG; the isLoggable
                    // checks keep these lines silent unless the tag is enabled at that level.
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
                    }

                    QuickPreviewViewModel viewModel = (QuickPreviewViewModel) ((CachedReportsRequest) target).viewModel;
                    SourceState filter = QuickPreviewViewModel.reportFilter;
                    for (File report : (List<File>) files.FileStore.safeList(((File) viewModel.reportFiles.directory).listFiles(filter))) {
                        report.delete();
                    }

                    files.FileStore paths = ((files.ReportPersistence) ((QuickPreviewViewModel) ((CachedReportsRequest) target).viewModel).reportManager.persistence).fileStore;
                    files.ReportPersistence.deleteAll(files.FileStore.safeList(((File) paths.reportsDir).listFiles()));
                    files.ReportPersistence.deleteAll(files.FileStore.safeList(((File) paths.priorityReportsDir).listFiles()));
                    files.ReportPersistence.deleteAll(files.FileStore.safeList(((File) paths.nativeReportsDir).listFiles()));

                    ((QuickPreviewViewModel) ((CachedReportsRequest) target).viewModel).reportsHandled.complete(null);
                    return TaskResults.completed(null);
                }

                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
                }

                boolean allowAutomatic = (boolean) argument;
                DataCollectionArbiter dataCollection = ((QuickPreviewViewModel) ((CachedReportsRequest) target).viewModel).dataCollectionArbiter;
                if (allowAutomatic) {
                    ((CompletionSource) dataCollection.tokenSource).complete(null);
                } else {
                    dataCollection.getClass();
                    throw new IllegalStateException("An invalid data collection token was used.");
                }

                Executor executor = (Executor) ((QuickPreviewViewModel) ((CachedReportsRequest) target).viewModel).worker.executor;
                // Sending is chained after pendingTask and runs on the worker's executor; the same
                // executor and this callable are passed to SendReportsContinuation.
                return ((DeferredValue) ((CachedReportsRequest) target).pendingTask).continueWith(executor, new SendReportsContinuation(this, executor));
            }
            default:
                return TaskFactory.create((TaskFactory) target, (params.TaskInput) argument);
        }
    }

    /**
     * Modes 0 and 20 run the Runnable held in argument on the calling thread. Any other mode (22
     * from call) passes the target view model and the String argument to
     * QuickPreviewViewModel.handleSession.
     */
    public final void runTask() {
        int mode = this.mode;
        Object argument = this.argument;
        switch (mode) {
            case 0:
                ((Runnable) argument).run();
                return;
            case 20:
                ((Runnable) argument).run();
                return;
            default:
                QuickPreviewViewModel.handleSession((QuickPreviewViewModel) this.target, (String) argument);
        }
    }

    @Override
    public final Object call() throws errors.ProcessingException {
        int mode = this.mode;
        // persist starts at 1 and is cleared only in mode 13 when a second context is supplied;
        // there it stops the fallback user agent from being written back.
        int persist = 1;
        // Mode 12 returns result as this initial null when its query yields no row.
        String memeIdValue = null;
        Object result = null;
        Object target = this.target;
        Object argument = this.argument;
        switch (mode) {
            case 0:
                runTask();
                return null;
            case 1:
                return runTransaction();
            case 2:
                return runTransaction();
            case 3:
                return runTransaction();
            case 4:
                return runTransaction();
            case 5:
                return runTransaction();
            case 6: {
                // Mode 6 runs the prepared query from argument against the GIF keys DAO's
                // database.
                RoomDatabaseHandle database = (RoomDatabaseHandle) ((app.media2.GifRemoteKeysDao) target).database;
                RoomSqlStatement sqlStatement = (RoomSqlStatement) argument;
                // Only the first row is read, and with no rows the mode returns null. query,
                // last_updated and source are read without null checks.
                Cursor cursor = CameraScreens.queryCopyingCursor(database, sqlStatement, false);
                try {
                    int columnIndexOrThrow = MemeUtilsKt.getColumnIndexOrThrow(cursor, "query");
                    int columnIndexOrThrow2 = MemeUtilsKt.getColumnIndexOrThrow(cursor, "next_key");
                    int columnIndexOrThrow3 = MemeUtilsKt.getColumnIndexOrThrow(cursor, "last_updated");
                    int columnIndexOrThrow4 = MemeUtilsKt.getColumnIndexOrThrow(cursor, "source");
                    app.media2.GifRemoteKeysEntity entity = null;
                    if (cursor.moveToFirst()) {
                        String query = cursor.getString(columnIndexOrThrow);
                        // isNull is checked first, so a SQL NULL next_key becomes a null Integer
                        // rather than whatever getInt returns for NULL.
                        Integer nextKey = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getInt(columnIndexOrThrow2);
                        long lastUpdated = cursor.getLong(columnIndexOrThrow3);
                        String source = cursor.getString(columnIndexOrThrow4);
                        entity = new app.media2.GifRemoteKeysEntity(query, nextKey, lastUpdated, source);
                    }
                    return entity;
                } finally {
                    // Both the cursor and the statement are released here, whether the row was
                    // read or the read failed.
                    cursor.close();
                    sqlStatement.release();
                }
            }
            case 7:
                return runTransaction();
            case 8:
                return runTransaction();
            case 9:
                return runTransaction();
            case 10:
                return runTransaction();
            case 11: {
                // The statement is released in finalize() for this mode.
                Cursor cursor2 = CameraScreens.queryCopyingCursor((RoomDatabaseHandle) ((app.velsalia.recent.ObjectHolder) target).source, (RoomSqlStatement) argument, false);
                try {
                    int columnIndexOrThrow5 = MemeUtilsKt.getColumnIndexOrThrow(cursor2, "velsaliaId");
                    int columnIndexOrThrow6 = MemeUtilsKt.getColumnIndexOrThrow(cursor2, "fullSizeUrl");
                    int columnIndexOrThrow7 = MemeUtilsKt.getColumnIndexOrThrow(cursor2, "largeUrl");
                    int columnIndexOrThrow8 = MemeUtilsKt.getColumnIndexOrThrow(cursor2, "mediumUrl");
                    int columnIndexOrThrow9 = MemeUtilsKt.getColumnIndexOrThrow(cursor2, "smallUrl");
                    int columnIndexOrThrow10 = MemeUtilsKt.getColumnIndexOrThrow(cursor2, "width");
                    int columnIndexOrThrow11 = MemeUtilsKt.getColumnIndexOrThrow(cursor2, "height");
                    int columnIndexOrThrow12 = MemeUtilsKt.getColumnIndexOrThrow(cursor2, "type");
                    int columnIndexOrThrow13 = MemeUtilsKt.getColumnIndexOrThrow(cursor2, "timeStamp");
                    // The list is presized from the row count and filled in cursor order; an empty
                    // result yields an empty list, never null.
                    ArrayList<app.velsalia.recent.RecentVelsaliaEntity> items = new ArrayList<>(cursor2.getCount());

                    while (cursor2.moveToNext()) {
                        String id = cursor2.getString(columnIndexOrThrow5);
                        String fullSizeStr = cursor2.isNull(columnIndexOrThrow6) ? null : cursor2.getString(columnIndexOrThrow6);
                        app.util2.TypedWrapper dao = (app.util2.TypedWrapper) ((app.velsalia.recent.ObjectHolder) target).items;
                        dao.getClass();
                        // Each of the four URL columns must convert to a non-null Uri. The first
                        // failure aborts the whole read with IllegalStateException, and the
                        // finally still closes the cursor.
                        Uri fullSize = app.util2.TypedWrapper.parseUri(fullSizeStr);
                        if (fullSize == null) {
                            throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
                        }

                        String largeStr = cursor2.isNull(columnIndexOrThrow7) ? null : cursor2.getString(columnIndexOrThrow7);

                        Uri large;
                        app.util2.TypedWrapper largeDao = (app.util2.TypedWrapper) ((app.velsalia.recent.ObjectHolder) target).items;
                        largeDao.getClass();
                        large = app.util2.TypedWrapper.parseUri(largeStr);
                        if (large == null) {
                            throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
                        }

                        String mediumStr = cursor2.isNull(columnIndexOrThrow8) ? null : cursor2.getString(columnIndexOrThrow8);

                        Uri medium;
                        app.util2.TypedWrapper medDao = (app.util2.TypedWrapper) ((app.velsalia.recent.ObjectHolder) target).items;
                        medDao.getClass();
                        medium = app.util2.TypedWrapper.parseUri(mediumStr);
                        if (medium == null) {
                            throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
                        }

                        String smallStr = cursor2.isNull(columnIndexOrThrow9) ? null : cursor2.getString(columnIndexOrThrow9);

                        Uri small;
                        app.util2.TypedWrapper smallDao = (app.util2.TypedWrapper) ((app.velsalia.recent.ObjectHolder) target).items;
                        smallDao.getClass();
                        small = app.util2.TypedWrapper.parseUri(smallStr);
                        if (small == null) {
                            throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
                        }

                        // width, height, type and timeStamp are read straight from the row and
                        // passed after the four URIs, in the constructor's parameter order.
                        items.add(new app.velsalia.recent.RecentVelsaliaEntity(id, fullSize,
                                large,
                                medium,
                                small,
                                cursor2.getInt(columnIndexOrThrow10),
                                cursor2.getInt(columnIndexOrThrow11),
                                cursor2.getString(columnIndexOrThrow12),
                                cursor2.getLong(columnIndexOrThrow13)));
                    }

                    return items;
                } finally {
                    cursor2.close();
                }
            }

            case 12: {
                RoomDatabaseHandle handle12 = (RoomDatabaseHandle) ((memeplates.MemeLinkDao) target).database;
                RoomSqlStatement stmt12 = (RoomSqlStatement) argument;
                Cursor cursor12 = CameraScreens.queryCopyingCursor(handle12, stmt12, false);
                try {
                    int memeIdIndex = MemeUtilsKt.getColumnIndexOrThrow(cursor12, "memeId");
                    int linkIndex = MemeUtilsKt.getColumnIndexOrThrow(cursor12, "link");

                    // Only the first row counts. memeIdValue stays null when the column is null,
                    // and parseUuid's result must be non-null or IllegalStateException is thrown
                    // before link is read.
                    if (cursor12.moveToFirst()) {
                        if (!cursor12.isNull(memeIdIndex)) {
                            memeIdValue = cursor12.getString(memeIdIndex);
                            result = memeIdValue;
                        }

                        app.util2.TypedWrapper dao12 = (app.util2.TypedWrapper) ((memeplates.MemeLinkDao) target).converters;
                        dao12.getClass();
                        UUID memeUuid = app.util2.TypedWrapper.parseUuid(memeIdValue);
                        if (memeUuid == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
                        }

                        String link = cursor12.getString(linkIndex);

                        // The UUID and link replace the raw id held in result, so a found row
                        // returns a MemeLink rather than a String.
                        result = new MemeLink(link, memeUuid);
                    }

                    return result;
                } finally {
                    cursor12.close();
                    stmt12.release();
                }
            }

            case 13: {
                Context context13 = (Context) ((Context) target);
                Context context14 = (Context) argument;

                SharedPreferences prefs;
                // When the argument context is non-null, its preferences are read and persist
                // drops to 0, so they are never written. Otherwise the target context's own
                // preferences (mode 0, private) are read and may be updated.
                if (context14 != null) {
                    AdsLog.debug("Attempting to read user agent from Google Play Services.");
                    prefs = context14.getSharedPreferences("admob_user_agent", 0);
                    persist = 0;
                } else {
                    AdsLog.debug("Attempting to read user agent from local cache.");
                    prefs = context13.getSharedPreferences("admob_user_agent", 0);
                }

                // A missing key yields the empty default, so absent and empty values both fall
                // back to WebSettings.getDefaultUserAgent for the target context; apply() saves
                // asynchronously.
                String userAgent = prefs.getString("user_agent", "");
                if (TextUtils.isEmpty(userAgent)) {
                    AdsLog.debug("Reading user agent from WebSettings");
                    userAgent = WebSettings.getDefaultUserAgent(context13);
                    if (persist != 0) {
                        prefs.edit().putString("user_agent", userAgent).apply();
                        AdsLog.debug("Persisting user agent.");
                    }
                }

                return userAgent;
            }
            case 14: {
                WebSettings settings = (WebSettings) argument;
                Context context14 = (Context) target;

                RuntimeInfo runtimeInfo = AdsRuntime.info;

                // The WebView database file lives under the target context's database directory.
                // Database and DOM storage are enabled, pinch zoom is allowed without on-screen
                // controls, and content URL access is turned off.
                settings.setDatabasePath(context14.getDatabasePath("com.google.android.gms.ads.db").getAbsolutePath());
                settings.setDatabaseEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setDisplayZoomControls(false);
                settings.setBuiltInZoomControls(true);
                settings.setSupportZoom(true);

                od_2 textSizeKey = td_2.z0;
                // Text zoom is pinned at 100 percent only when the flag stored under this key is
                // true; either way the mode returns true.
                if ((Boolean) ConfigHolder.instance.flags.get(textSizeKey)) {
                    settings.setTextZoom(100);
                }

                settings.setAllowContentAccess(false);
                return true;
            }
            case 15:
                // The signals source comes from argument and the String request from target, the
                // reverse of most other modes.
                return ((signals.ClickSignalsSource) argument).getClickSignals((String) target);
            case 16: {
                signals.SignalsBridge bridge16 = (signals.SignalsBridge) argument;
                pq_2 req16 = (pq_2) target;
                return bridge16.querySignals(bridge16.host, req16.g, req16.r, req16.y, req16.X);
            }
            case 17: {
                // A ConsentBundle is always returned, wrapping null when the app has no stored
                // config. Otherwise it holds the stored grants, the resolved grants with
                // is_dma_region and cps_display_str when set, and an ad_personalization verdict.
                MeasurementServiceHost hub17 = ((MeasurementServiceHost) target);
                hub17.service.ensureStarted();

                AppInfo appInfo17 = (AppInfo) argument;
                String appId17 = appInfo17.appId;
                Bundle resultBundle17 = null;

                MeasurementService measurement17 = hub17.service;
                measurement17.scheduler().checkOnWorkerThread();
                measurement17.checkInitialized();
                m8_2.a();

                ConfigStore store17 = measurement17.configStore;
                MeasurementService.checkRegistered(store17);

                if (store17.getAppConfig(appId17) != null) {
                    resultBundle17 = new Bundle();

                    ConsentState consent17 = measurement17.getConsent(appId17);
                    Bundle consentBundle = new Bundle();

                    Iterator iterator17 = consent17.grants.entrySet().iterator();
                    while (iterator17.hasNext()) {
                        Map.Entry entry17 = (Map.Entry) iterator17.next();
                        Boolean val17 = (Boolean) entry17.getValue();
                        // Null grants are skipped, so only decided consent types appear, each
                        // written as granted or denied under its ConsentType key.
                        if (val17 != null) {
                            String key17 = ((ConsentType) entry17.getKey()).key;
                            consentBundle.putString(key17, val17 ? "granted" : "denied");
                        }
                    }

                    resultBundle17.putAll(consentBundle);

                    // The resolved details form a second bundle that is merged after the first, so
                    // a key present in both ends up with the resolved value.
                    ConsentDetails depState17 = measurement17.resolveConsent(appId17, measurement17.getStoredConsent(appId17), consent17, new app.analytics.SessionHolder(27));
                    Bundle depBundle = new Bundle();

                    for (Map.Entry entry18 : (Set<Map.Entry>) depState17.grants.entrySet()) {
                        Boolean val18 = (Boolean) entry18.getValue();
                        if (val18 != null) {
                            depBundle.putString(((ConsentType) entry18.getKey()).key, val18 ? "granted" : "denied");
                        }
                    }

                    Boolean dma17 = depState17.dmaRegion;
                    if (dma17 != null) {
                        depBundle.putString("is_dma_region", dma17.toString());
                    }

                    String cps17 = depState17.cpsDisplay;
                    if (cps17 != null) {
                        depBundle.putString("cps_display_str", cps17);
                    }

                    resultBundle17.putAll(depBundle);

                    AdPersonalizationPolicy adService17 = measurement17.personalizationPolicy;
                    MeasurementService.checkRegistered(adService17);

                    // Stays denied when the policy blocks the app. Otherwise a stored _npa of 1L
                    // keeps it denied while any other value, such as 0L, grants it; with no _npa
                    // property, the store's default for AD_PERSONALIZATION decides.
                    String ad17 = "denied";

                    if (!adService17.isBlocked(appId17)) {
                        MeasurementStorage cache17 = measurement17.storage;
                        MeasurementService.checkRegistered(cache17);

                        // A stored "_npa" value of 1 means non-personalized ads were requested.
                        UserProperty npa17 = cache17.getUserProperty(appId17, "_npa");
                        if (npa17 != null) {
                            if (!npa17.value.equals(1L)) {
                                ad17 = "granted";
                            }
                        } else if (store17.isGrantedByDefault(appId17, ConsentType.AD_PERSONALIZATION)) {
                            ad17 = "granted";
                        }
                    }

                    resultBundle17.putString("ad_personalization", ad17);
                }

                return new ConsentBundle(resultBundle17);
            }
            case 18: {
                MeasurementServiceHost hub18 = (MeasurementServiceHost) target;
                MeasurementService measurement18 = hub18.service;
                // The service is started before storage is checked and then queried with the
                // String app id held in argument.
                measurement18.ensureStarted();
                MeasurementStorage cache18 = measurement18.storage;
                MeasurementService.checkRegistered(cache18);
                return cache18.queryApp((String) argument);
            }
            case 19: {
                MeasurementService measurement19 = (MeasurementService) target;
                AppInfo appInfo19 = (AppInfo) argument;
                String appId19 = appInfo19.appId;
                // Both the stored consent and the consent settings carried by the AppInfo must
                // grant analytics storage before loadApp is called; either denial logs a debug
                // message and returns null.
                MemeScreens2.checkNotNull(appId19);
                ConsentState consent19 = measurement19.getConsent(appId19);
                if (consent19.isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    ConsentState depConsent19 = ConsentState.fromSettings(100, appInfo19.consentSettings);
                    if (depConsent19.isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        return measurement19.loadApp(appInfo19).getAppInstanceId();
                    }
                }

                measurement19.logger().debug.log("Analytics storage consent denied. Returning null app instance id");
                return null;
            }
            case 20:
                runTask();
                return null;
            case 21:
                return processReports();
            case 22:
                runTask();
                return null;
            case 23:
                return processReports();
            default: {
                // Detection on the image runs between tracer.start() and close(). The tracer is
                // either the disabled singleton or one from the shared registry, which is created
                // under detectorTaskWithResource#run on first lookup and reused afterwards.
                MobileVisionBase base = (MobileVisionBase) argument;
                vision.VisionImage image = (vision.VisionImage) target;
                base.getClass();
                HashMap tracers = Tracer.registry;
                TraceConfig.ensureLoaded();
                int rate = TraceSampling.sampleRate;
                TraceConfig.ensureLoaded();
                Tracer tracer;
                if (!Boolean.parseBoolean("")) {
                    tracer = DisabledTracer.INSTANCE;
                } else {
                    if (Tracer.registry.get("detectorTaskWithResource#run") == null) {
                        Tracer.registry.put("detectorTaskWithResource#run", new Tracer("detectorTaskWithResource#run"));
                    }

                    tracer = (Tracer) Tracer.registry.get("detectorTaskWithResource#run");
                }

                tracer.start();

                List detections;
                try {
                    detections = base.r.q(image);
                } catch (Throwable e1) {
                    // A failure from close() must not hide the detection error. It is attached to
                    // that error as suppressed through reflection, and the original is rethrown,
                    // as try-with-resources would do.
                    try {
                        tracer.close();
                    } catch (Throwable e2) {
                        Object[] suppressedArgs = {e2};
                        try {
                            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(e1, suppressedArgs);
                        } catch (Exception e3) {
                            // Attaching the suppressed exception is best-effort.
                        }
                    }
                    throw e1;
                }
                // On success the tracer is closed before returning, so start() is matched by
                // close() on both paths.
                tracer.close();
                return detections;
            }
        }
    }

    @Override
    public final void finalize() throws Throwable {
        // Runs when this callable is garbage-collected. Only mode 11 releases its statement here,
        // other modes defer to Object.finalize, and until collection the mode 11 statement stays
        // unreleased.
        switch (this.mode) {
            case 11:
                ((RoomSqlStatement) argument).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
