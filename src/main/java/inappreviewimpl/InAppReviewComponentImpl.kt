package inappreviewimpl

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import inappreview.InAppReviewComponent
import inappreview.InAppReviewRepository
import inappreview.dataStore
import inappreviewapi.InAppReviewUseCase
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import modules.ReviewModule
import review.InAppReviewRequests
import serialization.NavEntryRepository

/**
 * App-wide in-app review graph built from the platform: one request bus shared by the use case,
 * which posts to it, and every activity's InAppReviewPresenter, which collects it. The module
 * provides nothing itself; it is taken so the start graph can pass it.
 */
class InAppReviewComponentImpl(
    val module: ReviewModule,
    val platform: NavEntryRepository,
) : InAppReviewComponent {

    @JvmField
    val self = this

    @JvmField
    val mainDispatcherProvider: Provider<CoroutineDispatcher> = Provider {
        Preconditions.checkNotNullFromComponent(platform.mainDispatcher())
    }

    @JvmField
    val ioDispatcherProvider: Provider<CoroutineDispatcher> = Provider {
        Preconditions.checkNotNullFromComponent(platform.ioDispatcher())
    }

    /**
     * The "inappreview" preferences file, which keeps rating_requested_count.
     */
    @JvmField
    val dataStoreProvider: Provider<DataStore<Preferences>> = Provider {
        Preconditions.checkNotNullFromComponent(platform.getContext()).dataStore
    }

    @JvmField
    val requestsProvider: Provider<InAppReviewRequests> = DoubleCheck.provider(Provider { InAppReviewRequests() })

    @JvmField
    val useCaseProvider: Provider<InAppReviewRepository> = DoubleCheck.provider(
        Provider {
            InAppReviewRepository(ioDispatcherProvider.get(), dataStoreProvider.get(), requestsProvider.get())
        }
    )

    override fun triggerInAppReview(): InAppReviewUseCase = useCaseProvider.get()
}
