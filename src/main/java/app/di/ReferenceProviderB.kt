package app.di

import app.datastore.DataStoreAccessor
import app.inject.RoomSqlQuery
import br.b_2
import br.d_2

class ReferenceProviderB(
    private val service: RoomSqlQuery,
    private val delegateProvider: d_2,
    private val index: Int
) : b_2 {

    override fun b() = when {
        // A nonzero index yields the set adapter; zero yields the get adapter.
        index != 0 -> SetReferenceFactoryB(delegateProvider.b() as DataStoreAccessor)
        else -> GetReferenceFactoryB(delegateProvider.b() as DataStoreAccessor)
    }
}
