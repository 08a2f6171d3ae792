package model

import account.AccountComponent
import androidx.lifecycle.ViewModel
import app.component.AppComponent
import app.face2.VelsaliaSource
import app.navigation2.NavBackStackOwner
import app.welcome.DeferredValue
import app.welcome.WelcomeViewModelFactory
import core.CoreComponent
import javax.inject.Provider
import media.MediaComponent
import serialization.NavEntryRepository
import template.TemplateComponent

/**
 * Graph-scoped component of the welcome (landing) graph, kept on the destination's root entry:
 * hands the welcome screen's dependencies, read from the app's components, to
 * [WelcomeViewModelFactory]. The parameters follow the graph's local reads; the template,
 * storage, media, core, app and account components are not read yet (the "Add your face" flow's
 * face detection and saving would come from them).
 */
class ScreenViewModel(
    private val platform: NavEntryRepository,
    template: TemplateComponent,
    storage: VelsaliaSource,
    media: MediaComponent,
    core: CoreComponent,
    app: AppComponent,
    account: AccountComponent,
    val navigationManager: NavBackStackOwner,
) : ViewModel(), ViewModelScopeHolder {

    override val factoryHolder: Lazy<Any> = lazy {
        WelcomeViewModelFactory(
            DeferredValue(
                Provider { navigationManager },
                Provider { platform.eventTracker() },
            )
        )
    }

    override fun getState(): NavBackStackOwner = navigationManager
}
