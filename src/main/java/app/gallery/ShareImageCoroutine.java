/*
 * Opens the system share chooser for one Uri and completes with Unit. The Uri is sent as
 * EXTRA_STREAM, using the MIME type the ContentResolver reports for it. invoke builds a fresh copy
 * through create and runs it once without suspending.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ShareImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentCopier copier;
    public final Uri uri;

    public ShareImageCoroutine(ContentCopier contentCopier, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.copier = contentCopier;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShareImageCoroutine(this.copier, this.uri, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ShareImageCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ContentCopier contentCopier = this.copier;
        Context context = contentCopier.getContext();
        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri uri = this.uri;
        // getType can return null for an unknown type or a non-content Uri. The intent then
        // carries the data with no type.
        intent.setDataAndType(uri, contentCopier.getContext().getContentResolver().getType(uri));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        Intent createChooser = Intent.createChooser(intent, "Share");
        // NEW_TASK is needed because the context may not be an Activity. Starting an activity from
        // a non-Activity context without this flag throws.
        createChooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        androidx.core.content.ContextCompat.startActivity(context, createChooser, null);
        return Unit.INSTANCE;
    }
}
