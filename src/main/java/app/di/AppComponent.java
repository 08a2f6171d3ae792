/*
 * Implements its TemplateComponent accessors by delegating each one to a public
 * javax.inject.Provider field: a getter calls get() on one field and casts the untyped result to
 * the interface it returns. The fields are typed only as Provider<?>, so the match between field
 * and return type is held by these casts alone. A provider that yields some other type makes its
 * getter throw ClassCastException. Nothing is cached here, so the Provider stored in the field
 * decides whether repeated calls return one shared object or a new one each time.
 */
package app.di;

import contracts.FirstOpenStoreContract;
import contracts.GetSelectedFaceId;
import contracts.IdRepositoryContract;
import contracts.IdSetReaderContract;
import contracts.IdSetStoreContract;
import contracts.IdUpdaterContract;
import contracts.MemeGenerationFaceIds;
import contracts.ShareTargetStoreContract;
import contracts.SplashStateWrapperContract;
import domain.AbTestValueSource;
import domain.RemoteConfigInitializer;
import javax.inject.Provider;
import template.TemplateComponent;


/**
 * Each provider field must be assigned before its getter is first called. The getters read the
 * fields with no null check, so an unassigned field makes the call throw NullPointerException.
 */
public final class AppComponent implements TemplateComponent {
    /**
     * The fields are public and not final, so a provider can be swapped at any time, and later
     * getter calls use the new one.
     */
    public Provider<?> binaryProvider5;
    public Provider<?> tripleProvider0;
    public Provider<?> platformReference;
    public Provider<?> sharedProvider;
    public Provider<?> binaryProvider3;
    public Provider<?> keyedUnaryProvider22;
    public Provider<?> dualProvider3;
    public Provider<?> dualProvider4;
    public Provider<?> multiProvider18;
    public Provider<?> dualProvider6;
    public Provider<?> platformSource;
    public Provider<?> modulePairProvider1;
    public Provider<?> binaryProvider7;
    public Provider<?> modulePairProvider0;
    public Provider<?> wrappedProvider0;
    public Provider<?> compositeProvider13;
    public Provider<?> binaryProvider4;
    public Provider<?> dualProvider7;
    public Provider<?> binaryProvider8;
    public Provider<?> binaryProvider6;
    public Provider<?> moduleLinkProvider0;
    public Provider<?> dualProvider5;
    public Provider<?> composedProvider18;
    public Provider<?> moduleLinkProvider1;

    @Override // template.TemplateComponent
    public FirstOpenStoreContract getFirstOpenStore() {
        return (FirstOpenStoreContract) this.binaryProvider6.get();
    }

    @Override // template.TemplateComponent
    public AbTestValueSource getAbTestValueSource() {
        return (AbTestValueSource) this.binaryProvider8.get();
    }

    @Override // template.TemplateComponent
    public IdRepositoryContract getIdRepository() {
        return (IdRepositoryContract) this.binaryProvider3.get();
    }

    @Override // template.TemplateComponent
    public GetReferenceFactoryB getGetReferenceFactoryB() {
        // The B factories come from moduleLinkProvider0 for the getter and moduleLinkProvider1 for
        // the setter; the two accessors differ only in the index of the field they read.
        return (GetReferenceFactoryB) this.moduleLinkProvider0.get();
    }

    @Override // template.TemplateComponent
    public ShareTargetStoreContract getShareTargetStore() {
        return (ShareTargetStoreContract) this.binaryProvider7.get();
    }

    @Override // template.TemplateComponent
    public IdSetReaderContract getIdSetReader() {
        // The id set reader, id set store and id updater come from dualProvider5, dualProvider4
        // and dualProvider6, in that order.
        return (IdSetReaderContract) this.dualProvider5.get();
    }

    @Override // template.TemplateComponent
    public GetSelectedFaceId getGetSelectedFaceId() {
        return (GetSelectedFaceId) this.binaryProvider5.get();
    }

    @Override // template.TemplateComponent
    public IdUpdaterContract getIdUpdater() {
        return (IdUpdaterContract) this.dualProvider6.get();
    }

    @Override // template.TemplateComponent
    public IdSetStoreContract getIdSetStore() {
        return (IdSetStoreContract) this.dualProvider4.get();
    }

    @Override // template.TemplateComponent
    public SetReferenceFactoryB getSetReferenceFactoryB() {
        return (SetReferenceFactoryB) this.moduleLinkProvider1.get();
    }

    @Override // template.TemplateComponent
    public MemeGenerationFaceIds getMemeGenerationFaceIds() {
        return (MemeGenerationFaceIds) this.binaryProvider4.get();
    }

    @Override // template.TemplateComponent
    public GetReferenceFactoryA getGetReferenceFactoryA() {
        // The A factories follow the same scheme, with modulePairProvider0 for the getter and
        // modulePairProvider1 for the setter.
        return (GetReferenceFactoryA) this.modulePairProvider0.get();
    }

    @Override // template.TemplateComponent
    public SetReferenceFactoryA getSetReferenceFactoryA() {
        return (SetReferenceFactoryA) this.modulePairProvider1.get();
    }

    @Override // template.TemplateComponent
    public SplashStateWrapperContract getSplashStateWrapper() {
        return (SplashStateWrapperContract) this.wrappedProvider0.get();
    }

    @Override // template.TemplateComponent
    public RemoteConfigInitializer getRemoteConfigInitializer() {
        return (RemoteConfigInitializer) this.tripleProvider0.get();
    }
}
