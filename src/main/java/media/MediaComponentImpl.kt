/*
 * Implements MediaComponent by taking each getter's object from one of ten untyped providers and
 * casting it to the interface's return type. Every provider a getter reads must be set before that
 * getter is called, or lateinit throws UninitializedPropertyAccessException.
 */
package media

import app.brasaria.DeleteFaceCompletable
import app.brasaria.FaceSaver
import app.brasaria.GetBrasaRia
import app.brasaria.GetSelectedFacesById
import app.brasaria.RemoteFaceUriGetter
import app.brasaria.SavedFaceDataManager
import faceapi.RemoteFaceStoreApi
import javax.inject.Provider

/**
 * The media component: saved_faces_db and its face stores. SkeletonApplication fills every
 * provider in onCreate.
 */
class MediaComponentImpl : MediaComponent {
    lateinit var platformAccessor: Provider<*>
    lateinit var keyedPairProvider10: Provider<*>
    lateinit var platformLookup: Provider<*>
    lateinit var binaryProvider1: Provider<*>
    lateinit var dualProvider2: Provider<*>
    lateinit var ternaryProvider0: Provider<*>
    lateinit var binaryProvider0: Provider<*>
    lateinit var dualProvider1: Provider<*>
    lateinit var dualProvider0: Provider<*>
    lateinit var binaryProvider2: Provider<*>

    /**
     * Each getter calls get() again on its provider, so the provider decides whether callers share
     * one object or get a new one each time. If the provider holds an object of another type, the
     * cast throws ClassCastException.
     */
    override fun getRemoteFaceUriGetter() = dualProvider0.get() as RemoteFaceUriGetter

    override fun getGetBrasaRia() = binaryProvider1.get() as GetBrasaRia

    override fun getRemoteFaceStore() = binaryProvider2.get() as RemoteFaceStoreApi

    override fun getSavedFaceDataManager() = binaryProvider0.get() as SavedFaceDataManager

    override fun getFaceSaver() = dualProvider2.get() as FaceSaver

    override fun getGetSelectedFacesById() = dualProvider1.get() as GetSelectedFacesById

    override fun getDeleteFaceCompletable() = ternaryProvider0.get() as DeleteFaceCompletable
}
