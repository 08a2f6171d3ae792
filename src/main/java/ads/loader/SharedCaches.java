/*
 * Static factories that construct a fresh LoadedAdHolder, ChannelHolder or ShowAdRequests on each
 * get call.
 */
package ads.loader;

import ads.ShowAdRequests;

import dagger.internal.Factory;

public abstract class SharedCaches {
    public static final Factory<LoadedAdHolder> adCache = LoadedAdHolder::new;
    public static final Factory<ChannelHolder> textCache = ChannelHolder::new;
    public static final Factory<ShowAdRequests> requestCache = ShowAdRequests::new;
}
