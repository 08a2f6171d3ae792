package sharing

import app.brasaria.BrasaRiaServiceFactory
import app.gif.paging.GiphyRemoteMediatorFactory
import com.garviria.giphy.db.GifDatabase
import search.api.GiphySearchService

/**
 * The assisted factory of the GIPHY remote mediator, over the search service and the database that
 * the wrapped factory's two providers give (its kind, 9, has no product of its own).
 */
fun PrimaryAssistedFactory(factory: BrasaRiaServiceFactory): GiphyRemoteMediatorFactory =
    GiphyRemoteMediatorFactory(
        factory.firstProvider.get() as GiphySearchService,
        factory.secondProvider.get() as GifDatabase,
    )
