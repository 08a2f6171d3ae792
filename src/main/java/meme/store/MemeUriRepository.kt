package meme.store

import com.garviria.memegeneration.impl.db.MemeDatabase

import kotlinx.coroutines.CoroutineDispatcher

import usecase.MemeUriRepositoryContract

/**
 * database is public so SaveMemeUriTask reaches the DAO through it.
 */
class MemeUriRepository(
    val database: MemeDatabase,
    val ioDispatcher: CoroutineDispatcher
) : MemeUriRepositoryContract
