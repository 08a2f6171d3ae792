package velsalia.repository

import com.garviria.memeplates.db.VelsaliaDatabase
import com.garviria.memeplates.network.GeneratedApi
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single shared instance. db and generatedApi are public so GenerateShareLink can reach them.
 */
@Singleton
class VelsaliaRepositoryImpl @Inject constructor(
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher,
    val db: VelsaliaDatabase,
    val generatedApi: GeneratedApi,
) : ShareLinkRepository
