package meme.store

import com.garviria.memegeneration.impl.db.MemeDatabase

import kotlinx.coroutines.CoroutineDispatcher

import usecase.MemeTextRepositoryContract

/**
 * database is public so the text tasks reach the DAO through it.
 */
class MemeTextRepository(
    val database: MemeDatabase,
    val ioDispatcher: CoroutineDispatcher
) : MemeTextRepositoryContract
