/*
 * Holds the database and dispatcher. ReRenderAllMemesTask reads this database to call
 * memeDao.resetMeme.
 */
package meme.store

import com.garviria.memegeneration.impl.db.MemeDatabase

import kotlinx.coroutines.CoroutineDispatcher

import meme.contract.MemeRepositoryImplContract

class MemeRepositoryImpl(
    val database: MemeDatabase,
    val ioDispatcher: CoroutineDispatcher
) : MemeRepositoryImplContract
