package meme.store

import com.garviria.memegeneration.impl.db.MemeDatabase

import download.DownloadMeme

import kotlinx.coroutines.CoroutineDispatcher

import usecase.GetMemeById

import render.ReRenderMeme
import render.ReRenderUseCase

/**
 * Groups the collaborators that PrepareMemeForExportTask reaches through its owner reference.
 */
class MemeProcessor(
    val ioDispatcher: CoroutineDispatcher,
    val database: MemeDatabase,
    val reRenderMeme: ReRenderMeme,
    val downloadMeme: DownloadMeme,
    val getMemeById: GetMemeById
) : ReRenderUseCase
