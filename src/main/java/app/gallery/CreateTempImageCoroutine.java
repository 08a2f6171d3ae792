package app.gallery;

import android.content.Context;

import androidx.core.content.FileProvider;

import java.io.File;

import app.core.StringFormatter;
import hr.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lr.Continuation;
import lu.CoroutineScope;
import mr.CoroutineSingletons;
import nr.SuspendLambda;

public final class CreateTempImageCoroutine extends SuspendLambda implements Function2 {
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

    /**
     * Creates an empty file in the app's files directory and returns a FileProvider content URI
     * for it.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            ContentUriCreator creator = this.creator;
            Context context = creator.context;
            // Authority is the package name plus ".provider". It must match a declared
            // FileProvider whose paths cover the files directory, or getUriForFile throws
            // IllegalArgumentException.
            String authority = StringFormatter.concat(creator.context.getPackageName(), ".provider");
            // Name is MemeMe_, then generated digits, then suffix; a null suffix gives ".tmp".
            File createTempFile = File.createTempFile("MemeMe_", this.suffix, creator.context.getFilesDir());
            createTempFile.createNewFile();
            return FileProvider.getUriForFile(context, authority, createTempFile);
        } catch (Throwable undeclared) {
            // Any failure, including a checked IOException from file creation, propagates
            // unchanged.
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
