/*
 * Declares the accessors through which the editor component hands out meme storage, lookup,
 * rendering, sharing and upload objects. Callers depend only on these return types.
 * EditorComponentImpl answers each getter by reading one of its provider slots and casting the
 * result.
 */
package editor

import app.coroutine.bridge.GetDelegateWrapper
import app.coroutine.bridge.SetDelegateWrapper
import app.export.api.GifMemeRendererContract
import app.export.api.MemeRendererContract
import app.export.api.Mp4ShareProcessorContract
import app.export.api.ReRenderMeme
import meme.ShareProcessor
import meme.contract.DownloadMeme
import meme.contract.GetMemeById
import meme.contract.MemeImageRepositoryContract
import meme.contract.MemeRepositoryContract
import meme.contract.MemeRepositoryImplContract
import meme.contract.MemeTextRepositoryContract
import meme.contract.MemeUriRepositoryContract
import meme.contract.ObserveMemesByFaceId
import meme.contract.ReRenderUseCase
import meme.generation.MemeRepositoryImpl
import upload.CloudUploadRepository

/**
 * What the editor component hands on: the memes of meme_database and their texts and URIs,
 * rendering, sharing, meme generation and the meme-generation environment.
 */
interface EditorComponent {
    fun getMemeRepositoryContract(): MemeRepositoryContract

    fun getMemeImageRepositoryContract(): MemeImageRepositoryContract

    fun getMemeTextRepositoryContract(): MemeTextRepositoryContract

    fun getMemeUriRepositoryContract(): MemeUriRepositoryContract

    /**
     * Returns the contract of the meme repository implementation, while getMemeGenerator below
     * returns the concrete MemeRepositoryImpl class itself.
     */
    fun getMemeRepositoryImplContract(): MemeRepositoryImplContract

    fun getObserveMemesByFaceId(): ObserveMemesByFaceId

    fun getGetMemeById(): GetMemeById

    fun getDownloadMeme(): DownloadMeme

    fun getReRenderUseCase(): ReRenderUseCase

    /**
     * The get and set delegate wrappers are a pair that come from two separate accessors.
     */
    fun getGetDelegateWrapper(): GetDelegateWrapper

    fun getSetDelegateWrapper(): SetDelegateWrapper

    fun getMemeGenerator(): MemeRepositoryImpl

    fun getReRenderMeme(): ReRenderMeme

    /**
     * Still-image and GIF rendering are separate contracts with separate getters.
     */
    fun getRenderMeme(): MemeRendererContract

    fun getRenderGifMeme(): GifMemeRendererContract

    fun getShareProcessor(): ShareProcessor

    fun getMp4ShareProcessor(): Mp4ShareProcessorContract

    fun getCloudUploadRepository(): CloudUploadRepository
}
