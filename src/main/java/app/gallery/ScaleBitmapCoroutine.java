/*
 * Scales a bitmap so its longer side equals maxSize while keeping the aspect ratio. invoke builds
 * a fresh copy through create and runs it once without suspending.
 */
package app.gallery;

import android.graphics.Bitmap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ScaleBitmapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final int maxSize;

    public ScaleBitmapCoroutine(Bitmap bitmap, int i, Continuation continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
        this.maxSize = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScaleBitmapCoroutine(this.bitmap, this.maxSize, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ScaleBitmapCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        float f;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Bitmap bitmap = this.bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float f2 = this.maxSize;
        // Ties use height; for a square, both sides give the same factor.
        if (width > height) {
            f = width;
        } else {
            f = height;
        }
        // The factor is above 1 when the bitmap is smaller than maxSize, so it also enlarges.
        // Example: 4000x3000 with maxSize 1000 gives 0.25, which scales to 1000x750.
        float f3 = f2 / f;
        // The cast truncates, so a side can drop to 0. For example, 1000x1 at maxSize 500 gives
        // height 0, which createScaledBitmap rejects with IllegalArgumentException.
        return Bitmap.createScaledBitmap(bitmap, (int) (width * f3), (int) (height * f3), true);
    }
}
