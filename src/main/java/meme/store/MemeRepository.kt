package meme.store

import com.garviria.memegeneration.impl.db.MemeDatabase

import kotlinx.coroutines.CoroutineDispatcher

import usecase.MemeRepositoryContract

/**
 * database is public so tasks in this package reach the DAO through it.
 */
class MemeRepository(
    val database: MemeDatabase,
    val ioDispatcher: CoroutineDispatcher
) : MemeRepositoryContract
