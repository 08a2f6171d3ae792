package app.welcome;

import android.net.Uri;

import app.analytics3.AnalyticsTracker;
import app.meme.ui.CoroutineContextHelper;
import app.photo2.PhotoPickResult;
import app.photo2.PhotoTakenWithUri;
import app.photo2.PhotoCancelled;

import com.facebook.imagepipeline.nativecode.c_2;

import ir.u0_2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import serialization.EventTracker;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Handles one PhotoPickResult per invocation. A photo taken with a Uri is logged and starts face
 * detection in a new coroutine. A cancel is only logged, and any other result type is ignored.
 */
public final class PhotoPickResultHandler extends SuspendLambda implements Function2<PhotoPickResult, Continuation<? super Unit>, Object> {
    public final WelcomeViewModel viewModel;
    public Object pickResult;

    public PhotoPickResultHandler(WelcomeViewModel welcomeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = welcomeViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // invoke always goes through create, so each result runs on a fresh instance. That
        // instance keeps the same view model and receives the result as pickResult.
        PhotoPickResultHandler photoPickResultHandler = new PhotoPickResultHandler(this.viewModel, continuation);
        photoPickResultHandler.pickResult = obj;
        return photoPickResultHandler;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(PhotoPickResult photoPickResult, Continuation<? super Unit> continuation) {
        return ((PhotoPickResultHandler) create(photoPickResult, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        Map mapE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the resume carried one, before any event is tracked.
        ResultKt.throwOnFailure(result);
        PhotoPickResult photoPickResult = (PhotoPickResult) this.pickResult;
        if (photoPickResult instanceof PhotoTakenWithUri) {
            EventTracker eventTracker = this.viewModel.eventTracker;
            // This event tags the screen with the key "source". The cancel event below uses
            // "screen" for the same value.
            mapE = u0_2.g(new Pair("from", "camera"), new Pair("source", "welcome"));
            ((AnalyticsTracker) eventTracker).trackEventWithParams("Photo picked", mapE);
            Uri uri = ((PhotoTakenWithUri) photoPickResult).uri;
            WelcomeViewModel welcomeViewModel = this.viewModel;
            // Detection is launched rather than awaited, so this handler finishes at once.
            // Detection failures do not surface here.
            CoroutineContextHelper.launch(c_2.q(welcomeViewModel), null, 0, new DetectFacesForUri(uri, welcomeViewModel, null), 3);
        } else if (photoPickResult instanceof PhotoCancelled) {
            EventTracker eventTracker2 = this.viewModel.eventTracker;
            mapE = u0_2.g(new Pair("from", "camera"), new Pair("screen", "welcome"));
            ((AnalyticsTracker) eventTracker2).trackEventWithParams("Cancel taking or picking photo", mapE);
        }
        // Both branches return this value without suspending, so the handler always completes in
        // one pass.
        return Unit.INSTANCE;
    }
}
