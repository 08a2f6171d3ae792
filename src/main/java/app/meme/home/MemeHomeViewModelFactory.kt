/*
 * Builds the home screen view model by pulling each dependency from the session component and its
 * container, passing every value fetched from the container to ContextUtils.checkProvided, and
 * handing all twelve to RenroToViewModel. A fresh instance, with freshly fetched dependencies, is
 * built on every create call.
 */
package app.meme.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.inject.SessionComponent
import app.component.AppComponent2
import app.norvatec.RenroToViewModel
import app.util.ContextUtils

class MemeHomeViewModelFactory(private val component: SessionComponent) : ViewModelProvider.Factory {
    /**
     * modelClass is not read; the final cast to T is unchecked, so the caller's requested type is
     * not verified here.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val exceptionHandler = component.exceptionHandlerProvider.get()
        val container = component.container
        // container.appConfig must be an AppComponent2, otherwise a ClassCastException is thrown
        // before the view model is built.
        val memesForFaceProvider = container.appConfig as AppComponent2
        val memesForFace = memesForFaceProvider.getCoreBindings()
        ContextUtils.checkProvided(memesForFace)
        val clientSupplier = container.executor
        val memeRequestSource = clientSupplier.memeRequestSource()
        ContextUtils.checkProvided(memeRequestSource)
        val credentialSupplier = container.requestFactory
        val quickPreviewStateHolder = credentialSupplier.quickPreviewStateHolder()
        ContextUtils.checkProvided(quickPreviewStateHolder)
        val sessionId = clientSupplier.sessionId()
        ContextUtils.checkProvided(sessionId)
        val discovery = container.repository
        val deviceInfo = discovery.deviceInfo()
        ContextUtils.checkProvided(deviceInfo)
        val userInfoProvider = clientSupplier.userInfoProvider()
        ContextUtils.checkProvided(userInfoProvider)
        val authState = component.authSupplier.get()
        // The auth supplier's value must likewise be a NavBackStackOwner; it is passed on as the
        // auth state source without a checkProvided call.
        val authStateSource = (authState as app.navigation2.NavBackStackOwner)
        val selectedFaceId = discovery.selectedFaceId()
        ContextUtils.checkProvided(selectedFaceId)
        val client = container.self
        val httpClient = client.eventTracker()
        ContextUtils.checkProvided(httpClient)
        val logger = credentialSupplier.logger()
        ContextUtils.checkProvided(logger)
        val keyValueStore = credentialSupplier.getSelectedFaceId()
        ContextUtils.checkProvided(keyValueStore)
        val result = RenroToViewModel(exceptionHandler, memesForFace, memeRequestSource, quickPreviewStateHolder, sessionId, deviceInfo, userInfoProvider, authStateSource, selectedFaceId, httpClient, logger, keyValueStore)
        return result as T
    }
}
