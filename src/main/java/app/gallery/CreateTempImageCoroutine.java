/*
 * Creates an empty temporary file in the app's internal files directory and returns a content Uri
 * for it from FileProvider. invoke builds a fresh copy bound to the given continuation through
 * create and runs invokeSuspend once, which finishes without suspending. Any failure, including a
 * checked IOException from file creation, is rethrown unchanged through rethrow.
 */
package app.gallery;

import android.content.Context;

import androidx.core.content.FileProvider;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CreateTempImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentUriCreator creator;
    public final String suffix;

    public CreateTempImageCoroutine(ContentUriCreator contentUriCreator, String str, Continuation continuation) {
        super(2, continuation);
        this.creator = contentUriCreator;
        this.suffix = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CreateTempImageCoroutine(this.creator, this.suffix, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CreateTempImageCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            ContentUriCreator creator = this.creator;
            Context context = creator.getContext();
            // The authority is the package name plus ".provider". It must match a FileProvider
            // authority declared for the app, or getUriForFile fails.
            String authority = creator.getContext().getPackageName() + ".provider";
            // The name is "MemeMe_", then generated characters, then suffix. A null suffix makes
            // File use ".tmp".
            File createTempFile = File.createTempFile("MemeMe_", this.suffix, creator.getContext().getFilesDir());
            createTempFile.createNewFile();
            return FileProvider.getUriForFile(context, authority, createTempFile);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed. The
        // cast is erased, and the original Throwable propagates as is.
        throw (T) thrown;
    }
}
