package ads.loader;

import agestore.AgeInputStore;

import android.content.Context;

import applock.AppLockStorage;
import applock.AppLockStore;

import binding.Binding;

import bitmap.BitmapCreationSession;
import app.gallery.BitmapSaver;

import dispatchers.CoroutineDispatchers;

import imaging.BitmapIo;

import inject.ProviderFactory;

import prefs.PreferencesHolder;

import provider.DependencyProvider;

import storage.AgeStoreState;
import storage.CutSplitUtil;

import symbols.PrecompiledSymbolDecoder;

public final class ModuleFactory implements ProviderFactory, Binding {
    public final int kind;
    public final DependencyProvider firstProvider;
    public final DependencyProvider secondProvider;
    public final DependencyProvider thirdProvider;

    public ModuleFactory(DependencyProvider first, DependencyProvider second, DependencyProvider third, int kind) {
        this.kind = kind;
        this.firstProvider = first;
        this.secondProvider = second;
        this.thirdProvider = third;
    }

    // kind selects which object this factory builds from its three providers
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                {
                    LoadedAdHolder holder = (LoadedAdHolder) this.firstProvider.get();
                    CoroutineDispatchers dispatcher = (CoroutineDispatchers) this.secondProvider.get();
                    ChannelHolder channels = (ChannelHolder) this.thirdProvider.get();
                    return new AdLoader2(holder, dispatcher, channels);
                }
            case 2:
                {
                    Context context = (Context) this.firstProvider.get();
                    CoroutineDispatchers dispatcher = (CoroutineDispatchers) this.secondProvider.get();
                    AgeStoreState state = (AgeStoreState) this.thirdProvider.get();
                    return new AgeInputStore(context, dispatcher, state);
                }
            case 3:
                {
                    BitmapSaver saver = (BitmapSaver) this.firstProvider.get();
                    CoroutineDispatchers dispatcher = (CoroutineDispatchers) this.secondProvider.get();
                    Context context = (Context) this.thirdProvider.get();
                    return new CutSplitUtil(saver, dispatcher, context);
                }
            case 4:
                {
                    CoroutineDispatchers dispatcher = (CoroutineDispatchers) this.firstProvider.get();
                    PrecompiledSymbolDecoder decoder = (PrecompiledSymbolDecoder) this.secondProvider.get();
                    AppLockStorage storage = (AppLockStorage) this.thirdProvider.get();
                    return new AppLockStore(dispatcher, decoder, storage);
                }
            case 5:
                {
                    CoroutineDispatchers dispatcher = (CoroutineDispatchers) this.firstProvider.get();
                    Context context = (Context) this.secondProvider.get();
                    BitmapCreationSession session = (BitmapCreationSession) this.thirdProvider.get();
                    return new BitmapIo(dispatcher, context, session);
                }
            default:
                {
                    Context context = (Context) this.firstProvider.get();
                    String name = (String) this.secondProvider.get();
                    int intValue = (Integer) this.thirdProvider.get();
                    return new PreferencesHolder(intValue, context, name);
                }
        }
    }
}
