/*
 * Holds the database, dispatcher and use cases that PrepareMemeForExportTask reads in order to
 * touch, download and re-render a meme.
 */
package meme.store

import com.garviria.memegeneration.impl.db.MemeDatabase

import meme.contract.DownloadMeme

import kotlinx.coroutines.CoroutineDispatcher

import meme.contract.GetMemeById

import app.export.api.ReRenderMeme
import meme.contract.ReRenderUseCase

class MemeProcessor(
    val ioDispatcher: CoroutineDispatcher,
    val database: MemeDatabase,
    val reRenderMeme: ReRenderMeme,
    val downloadMeme: DownloadMeme,
    val getMemeById: GetMemeById
) : ReRenderUseCase
