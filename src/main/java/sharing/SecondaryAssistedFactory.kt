package sharing

import app.brasaria.BrasaRiaServiceFactory
import app.gif.paging.TenorRemoteMediatorFactory
import com.garviria.giphy.db.GifDatabase
import search.api.TenorSearchService

/**
 * The assisted factory of the Tenor remote mediator, over the search service and the database that
 * the wrapped factory's two providers give (its kind, 10, has no product of its own).
 */
fun SecondaryAssistedFactory(factory: BrasaRiaServiceFactory): TenorRemoteMediatorFactory =
    TenorRemoteMediatorFactory(
        factory.firstProvider.get() as TenorSearchService,
        factory.secondProvider.get() as GifDatabase,
    )
