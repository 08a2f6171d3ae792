/*
 * Declares the seven getters other components use to reach the saved-face stores; in
 * MediaComponentImpl each getter reads its object from a provider and casts it to the return type.
 */
package media

import app.brasaria.DeleteFaceCompletable
import app.brasaria.FaceSaver
import app.brasaria.GetBrasaRia
import app.brasaria.GetSelectedFacesById
import app.brasaria.RemoteFaceUriGetter
import app.brasaria.SavedFaceDataManager
import faceapi.RemoteFaceStoreApi

/**
 * What the media component hands on: the stores of saved_faces_db.
 */
interface MediaComponent {
    fun getRemoteFaceUriGetter(): RemoteFaceUriGetter

    fun getGetBrasaRia(): GetBrasaRia

    fun getRemoteFaceStore(): RemoteFaceStoreApi

    fun getSavedFaceDataManager(): SavedFaceDataManager

    fun getFaceSaver(): FaceSaver

    fun getGetSelectedFacesById(): GetSelectedFacesById

    fun getDeleteFaceCompletable(): DeleteFaceCompletable
}
