/*
 * Returns a new bitmap rotated by degrees about the source's centre and, if mirrored, flipped
 * horizontally. invoke builds a fresh copy through create and runs it once without suspending. The
 * source bitmap itself is not modified.
 */
package app.gallery;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class RotateBitmapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final int degrees;
    public final boolean mirrored;

    /**
     * The parameter order is degrees, bitmap, continuation, mirrored. create passes its arguments
     * in this same order.
     */
    public RotateBitmapCoroutine(int i, Bitmap bitmap, Continuation continuation, boolean z) {
        super(2, continuation);
        this.bitmap = bitmap;
        this.degrees = i;
        this.mirrored = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RotateBitmapCoroutine(this.degrees, this.bitmap, continuation, this.mirrored);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((RotateBitmapCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        float f = this.degrees;
        Matrix matrix = new Matrix();
        Bitmap bitmap = this.bitmap;
        matrix.setRotate(f, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
        if (this.mirrored) {
            // The flip is applied after the rotation and about x = 0. createBitmap shifts the
            // mapped bounds back to the origin, so only the flip direction affects the output.
            matrix.postScale(-1.0f, 1.0f);
        }
        // The output size is the bounding box of the transformed rectangle. For example, 100x50 at
        // 90 degrees gives 50x100. With filter false, odd angles are sampled without smoothing.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }
}
