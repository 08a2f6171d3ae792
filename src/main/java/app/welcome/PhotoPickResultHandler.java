/*
 * Handles one photo-pick result on the welcome screen as a suspend lambda. create makes a copy
 * holding the result in pickResult, invoke runs that copy straight away, and invokeSuspend
 * branches on the result's type. A taken photo logs "Photo picked" and starts face detection on
 * its URI in the view model's scope. A cancel logs a cancel event, and any other result does
 * nothing. No branch suspends, so each call finishes with Unit.
 */
package app.welcome;

import android.net.Uri;

import app.analytics3.AnalyticsTracker;
import androidx.lifecycle.ViewModelKt;
import app.photo2.PhotoPickResult;
import app.photo2.PhotoTakenWithUri;
import app.photo2.PhotoCancelled;

import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import serialization.EventTracker;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PhotoPickResultHandler extends SuspendLambda implements Function2<PhotoPickResult, Continuation<? super Unit>, Object> {
    public final WelcomeViewModel viewModel;
    public Object pickResult;

    public PhotoPickResultHandler(WelcomeViewModel welcomeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = welcomeViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        PhotoPickResultHandler photoPickResultHandler = new PhotoPickResultHandler(this.viewModel, continuation);
        // The lambda argument travels in this field, because invokeSuspend only receives the
        // resume value.
        photoPickResultHandler.pickResult = obj;
        return photoPickResultHandler;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(PhotoPickResult photoPickResult, Continuation<? super Unit> continuation) {
        // Every call works on a fresh instance, so results handled one after another never share
        // pickResult.
        return ((PhotoPickResultHandler) create(photoPickResult, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        Map mapE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before the result is read.
        ResultKt.throwOnFailure(result);
        PhotoPickResult photoPickResult = (PhotoPickResult) this.pickResult;
        if (photoPickResult instanceof PhotoTakenWithUri) {
            EventTracker eventTracker = this.viewModel.eventTracker;
            mapE = MapsKt.mapOf(new Pair("from", "camera"), new Pair("source", "welcome"));
            ((AnalyticsTracker) eventTracker).trackEventWithParams("Photo picked", mapE);
            Uri uri = ((PhotoTakenWithUri) photoPickResult).getUri();
            WelcomeViewModel welcomeViewModel = this.viewModel;
            // Detection runs in its own coroutine, so this handler returns at once without waiting
            // for it or seeing its errors.
            BuildersKt.launch(ViewModelKt.getViewModelScope(welcomeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DetectFacesForUri(uri, welcomeViewModel));
        } else if (photoPickResult instanceof PhotoCancelled) {
            EventTracker eventTracker2 = this.viewModel.eventTracker;
            mapE = MapsKt.mapOf(new Pair("from", "camera"), new Pair("screen", "welcome"));
            ((AnalyticsTracker) eventTracker2).trackEventWithParams("Cancel taking or picking photo", mapE);
        }
        return Unit.INSTANCE;
    }
}
