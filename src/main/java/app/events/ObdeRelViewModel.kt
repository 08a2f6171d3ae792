package app.events

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsTracker
import app.coroutine.bridge.GetDelegateWrapper
import app.coroutine.bridge.SetDelegateWrapper
import app.meme.ui.stateInScope
import app.navigation2.SnackbarState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus
import velsalia.repository.MappingFlow
import velsalia.repository.SetMemeplatesApiEnvironment
import velsalia.repository.SettingsSource
import velsalia.repository.SettingsSourceImpl
import remoteconfig.RemoteConfigOverride
import remoteconfig.VariantProvider
import serialization.EventTracker

class ObdeRelViewModel(
    val snackbar: SnackbarState,
    setMemeGenerationEnvironment: SetDelegateWrapper,
    setMemeplatesApiEnvironment: SetMemeplatesApiEnvironment,
    getMemeplatesApiEnvironment: SettingsSource,
    getMemeGenerationEnvironment: GetDelegateWrapper,
    eventTracker: EventTracker,
    val getVariantForExperiment: VariantProvider,
    forceOverrideRemoteConfig: RemoteConfigOverride
) : ViewModel() {
    val events: SharedFlow<Any?>

    init {
        val environmentSettings =
            MutableStateFlow<List<Any?>>(emptyList())
        // Any other SettingsSource implementation fails here with ClassCastException while the
        // view model is being built.
        val apiEnvironment = getMemeplatesApiEnvironment as SettingsSourceImpl
        val settings = apiEnvironment.settings.data()
        MappingFlow(settings, 1)
            .flowOn(apiEnvironment.dispatcher)
            .stateInScope(viewModelScope)
        flow { emit(getMemeGenerationEnvironment.delegate()) }
            .stateInScope(viewModelScope)

        // One extra buffer slot lets tryEmit succeed without suspending while a collector is still
        // handling the previous value.
        events = MutableSharedFlow<Any?>(extraBufferCapacity = 1).asSharedFlow()

        val errorHandler = ErrorHandlerBlock(this)
        val trigger = MutableStateFlow(Any())
        val variants = VariantFlow(trigger, this)
        // Failures in coroutines started on this scope go to ErrorHandlerBlock kind 0, which shows
        // a snackbar, instead of crashing. Because viewModelScope is supervised, other jobs keep
        // running.
        val scope = viewModelScope + errorHandler
        // Lazily starts loading variants only at the first subscriber and never stops it
        // afterwards.
        variants.stateIn(scope, SharingStarted.Lazily, null)

        (eventTracker as AnalyticsTracker).events
            .onEach { }
            .launchIn(viewModelScope + errorHandler)
    }
}
