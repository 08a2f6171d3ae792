/*
 * Maps one GifEntity to a Gif whose id carries a "giphy_" prefix, packaged as a two-argument
 * suspend lambda. invoke casts its first argument to GifEntity, makes a fresh mapper through
 * create and runs invokeSuspend at once with Unit. The body never suspends, so the Gif comes back
 * directly.
 */
package app.gif.paging;

import app.media2.GifEntity;
import gif.Gif;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class GiphyItemMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object item;

    public GiphyItemMapper(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call builds a new instance holding its own entity in item.
        GiphyItemMapper giphyItemMapper = new GiphyItemMapper(2, continuation);
        giphyItemMapper.item = obj;
        return giphyItemMapper;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((GiphyItemMapper) create((GifEntity) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        GifEntity entity = (GifEntity) this.item;
        String strFormatId = "giphy_" + entity.id;
        String str = entity.thumbnailUrl;
        String str2 = entity.mediumResUrl;
        String str3 = entity.originalUrl;
        float f = entity.aspect;
        int i = entity.width;
        // A size of -1 falls back: width becomes 100, and height becomes 100 times aspect,
        // truncated. For example, both sizes -1 with aspect 0.75 give width 100 and height 75.
        int i2 = i != -1 ? i : 100;
        int i3 = entity.height;
        if (i3 == -1) {
            i3 = (int) (100 * f);
        }
        return new Gif(str, str2, str3, strFormatId, f, i2, i3);
    }
}
