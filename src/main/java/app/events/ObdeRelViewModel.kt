package app.events

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsTracker
import app.coroutine.bridge.GetDelegateWrapper
import app.coroutine.bridge.SetDelegateWrapper
import app.experiment.RemoteConfigKey
import app.experiment.Variant
import app.meme.config.Environment2
import app.navigation2.SnackbarState
import errors.NetworkException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import timber.log.Timber
import velsalia.repository.MappingFlow
import velsalia.repository.ServerEnvironment
import velsalia.repository.SetMemeplatesApiEnvironment
import velsalia.repository.SettingsSource
import velsalia.repository.VelsaliaSettings as SettingsSourceImpl
import remoteconfig.RemoteConfigOverride
import domain.AbTestValueSource as VariantProvider
import serialization.EventTracker

class ObdeRelViewModel(
    val snackbar: SnackbarState,
    private val setMemeGenerationEnvironment: SetDelegateWrapper,
    private val setMemeplatesApiEnvironment: SetMemeplatesApiEnvironment,
    getMemeplatesApiEnvironment: SettingsSource,
    getMemeGenerationEnvironment: GetDelegateWrapper,
    eventTracker: EventTracker,
    val getVariantForExperiment: VariantProvider,
    private val forceOverrideRemoteConfig: RemoteConfigOverride
) : ViewModel() {
    val events: SharedFlow<Any?>

    /** The memeplates API environment in use (a ServerEnvironment); null until read. */
    val memeplatesApiEnvironment: StateFlow<Any?>

    /** The meme-generation environment, read once when the view model is made. */
    val memeGenerationEnvironment: StateFlow<Environment2?>

    /** Every remote config key with its value (a forced one first); null until first read. */
    val variants: StateFlow<List<Variant>?>

    /** The analytics events logged while the view model lives, oldest first. */
    val eventLog: StateFlow<List<Any?>>

    private val trigger: MutableStateFlow<Any>

    private val scope: CoroutineScope

    init {
        val environmentSettings =
            MutableStateFlow<List<Any?>>(emptyList())
        eventLog = environmentSettings
        // Any other SettingsSource implementation fails here with ClassCastException while the
        // view model is being built.
        val apiEnvironment = getMemeplatesApiEnvironment as SettingsSourceImpl
        val settings = apiEnvironment.dataStore.data
        memeplatesApiEnvironment = MappingFlow(settings, 1)
            .flowOn(apiEnvironment.ioDispatcher)
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
        memeGenerationEnvironment = flow { emit(getMemeGenerationEnvironment.function()) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

        // One extra buffer slot lets tryEmit succeed without suspending while a collector is still
        // handling the previous value.
        events = MutableSharedFlow<Any?>(extraBufferCapacity = 1).asSharedFlow()

        // ErrorHandlerBlock kind 0 (that file stays out with the other view models it serves):
        // a failure shows a snackbar; all but a lost connection are logged.
        val errorHandler = CoroutineExceptionHandler { _, exception ->
            if (exception is NetworkException) {
                snackbar.sendMessage("No Internet Connection")
            } else {
                snackbar.sendMessage("Oops! Something went wrong. Please try again")
                Timber.e(exception)
            }
        }
        trigger = MutableStateFlow(Any())
        val variants = VariantFlow(trigger, this)
        // Failures in coroutines started on this scope go to ErrorHandlerBlock kind 0, which shows
        // a snackbar, instead of crashing. Because viewModelScope is supervised, other jobs keep
        // running.
        scope = viewModelScope + errorHandler
        // Lazily starts loading variants only at the first subscriber and never stops it
        // afterwards.
        this.variants = variants.stateIn(scope, SharingStarted.Lazily, null)

        (eventTracker as AnalyticsTracker).eventFlow
            .onEach { environmentSettings.value = environmentSettings.value + it }
            .launchIn(viewModelScope + errorHandler)
    }

    /** Switches meme generation to [environment] (stored; read at the next generation). */
    fun switchMemeGenerationEnvironment(environment: Environment2) {
        scope.launch { setMemeGenerationEnvironment.function(environment) }
    }

    /** Switches the memeplates API to [environment]. */
    fun switchMemeplatesApiEnvironment(environment: ServerEnvironment) {
        scope.launch { setMemeplatesApiEnvironment(environment) }
    }

    /** Forces [value] for [key] on this device, then reads the variants again. */
    fun forceValue(key: RemoteConfigKey, value: String) {
        scope.launch {
            forceOverrideRemoteConfig(key, value)
            trigger.value = Any()
        }
    }
}
