package model

import account.AccountComponent
import androidx.lifecycle.ViewModel
import app.component.AppComponent
import app.face2.VelsaliaSource
import app.gallery.ContentUriCreator
import app.navigation2.NavBackStackOwner
import app.photo2.TakePhotoHandler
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
 * [WelcomeViewModelFactory]. The parameters follow the graph's local reads; the "Add your face"
 * flow's face detection comes from storage, face saving from media, the selfie's content uri
 * from core and the meme-generation face ids from template; the app and account components are
 * not read yet.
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
                Provider { storage.getRecord() },
                Provider { media.getFaceSaver() },
                Provider { TakePhotoHandler(core.getCreateContentUri() as ContentUriCreator) },
                Provider { template.getIdRepository() },
                Provider { template.getIdUpdater() },
            )
        )
    }

    override fun getState(): NavBackStackOwner = navigationManager
}
