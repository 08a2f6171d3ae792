package template

import app.di.GetReferenceFactoryA
import app.di.GetReferenceFactoryB
import app.di.SetReferenceFactoryA
import app.di.SetReferenceFactoryB
import contracts.FirstOpenStoreContract
import contracts.GetSelectedFaceId
import contracts.IdRepositoryContract
import contracts.IdSetReaderContract
import contracts.IdSetStoreContract
import contracts.IdUpdaterContract
import contracts.MemeGenerationFaceIds
import contracts.ShareTargetStoreContract
import contracts.SplashStateWrapperContract
import domain.AbTestValueSource
import domain.RemoteConfigInitializer

/**
 * What the template component hands on: the face-id and first-open stores kept in the core
 * preferences DataStore, the remote-config initializer and A/B values, the splash state and the
 * videos-were-fetched flag accessors.
 */
interface TemplateComponent {
    fun getRemoteConfigInitializer(): RemoteConfigInitializer

    fun getAbTestValueSource(): AbTestValueSource

    fun getIdRepository(): IdRepositoryContract

    fun getGetReferenceFactoryB(): GetReferenceFactoryB

    fun getShareTargetStore(): ShareTargetStoreContract

    fun getIdSetReader(): IdSetReaderContract

    fun getGetSelectedFaceId(): GetSelectedFaceId

    fun getIdUpdater(): IdUpdaterContract

    fun getIdSetStore(): IdSetStoreContract

    fun getSetReferenceFactoryB(): SetReferenceFactoryB

    fun getMemeGenerationFaceIds(): MemeGenerationFaceIds

    fun getGetReferenceFactoryA(): GetReferenceFactoryA

    fun getSetReferenceFactoryA(): SetReferenceFactoryA

    fun getFirstOpenStore(): FirstOpenStoreContract

    fun getSplashStateWrapper(): SplashStateWrapperContract
}
