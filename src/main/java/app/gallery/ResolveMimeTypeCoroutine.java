/*
 * Resolves a Uri to a MIME type plus a matching file extension and returns both as a
 * MimeTypeWithExtension. invoke builds a fresh copy through create and runs it once without
 * suspending. For file, http and https Uris, the type comes from the extension in the URL text.
 * For content Uris it comes from the ContentResolver. A missing or other scheme gives no type.
 */
package app.gallery;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import mime.MimeTypeWithExtension;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ResolveMimeTypeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContextDispatcherHolder resolver;
    public final Uri uri;

    public ResolveMimeTypeCoroutine(ContextDispatcherHolder resolver, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResolveMimeTypeCoroutine(this.resolver, this.uri, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ResolveMimeTypeCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ContextDispatcherHolder contextDispatcherHolder = this.resolver;
        // Throws NullPointerException here at once if resolver is null.
        contextDispatcherHolder.getClass();
        Uri uri = this.uri;
        String scheme = uri.getScheme();
        if (scheme == null) {
            str = null;
        } else {
            switch (scheme) {
                case "file":
                case "http":
                case "https":
                    // Example: a Uri ending in "/meme.png" yields extension "png", which
                    // MimeTypeMap maps to "image/png".
                    str = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
                    break;
                case "content":
                    str = contextDispatcherHolder.getContext().getContentResolver().getType(uri);
                    break;
                default:
                    str = null;
                    break;
            }
        }
        String extensionFromMimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(str);
        // The type check comes first, so a Uri with neither type nor extension reports the mime
        // type error.
        if (str == null) {
            throw new IllegalArgumentException("Could not resolve mime type of uri: " + uri);
        }
        // Reached when the type is known but MimeTypeMap has no extension registered for it.
        if (extensionFromMimeType == null) {
            throw new IllegalArgumentException("Could not resolve extension of uri: " + uri);
        }
        return new MimeTypeWithExtension(str, extensionFromMimeType);
    }
}
