/*
 * Implements EditorComponent by mapping each getter to one untyped provider slot. The getter calls
 * get() on that slot and casts the value to the type it declares. Whether a call returns a new or
 * a shared instance depends on the provider in the slot, not on this class. All slots must be
 * assigned before the first getter is called.
 */
package editorimpl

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
import editor.EditorComponent
import javax.inject.Provider

/**
 * The editor component: meme_database, its repositories, rendering, sharing and meme generation.
 * SkeletonApplication fills every provider in onCreate.
 */
class EditorComponentImpl : EditorComponent {
    /**
     * The slots are lateinit Provider<*>, so a getter called before its slot is assigned throws
     * UninitializedPropertyAccessException. Because of the star type, the compiler cannot check
     * what a slot holds.
     */
    lateinit var platformAccessor: Provider<*>
    lateinit var platformBinding: Provider<*>
    lateinit var compositeProvider19: Provider<*>
    lateinit var binaryProvider16: Provider<*>
    lateinit var binaryProvider17: Provider<*>
    lateinit var dualProvider14: Provider<*>
    lateinit var dualProvider13: Provider<*>
    lateinit var dualProvider16: Provider<*>
    lateinit var dualProvider15: Provider<*>
    lateinit var coreReference: Provider<*>
    lateinit var coreLookup: Provider<*>
    lateinit var fiveArgProvider2: Provider<*>
    lateinit var typedProvider22: Provider<*>
    lateinit var keyedUnaryProvider25: Provider<*>
    lateinit var compositeProvider18: Provider<*>
    lateinit var bridgeProvider20: Provider<*>
    lateinit var editorPairProvider0: Provider<*>
    lateinit var quadProvider7: Provider<*>
    lateinit var coreSupplier: Provider<*>
    lateinit var composedProvider21: Provider<*>
    lateinit var eightArgProvider3: Provider<*>
    lateinit var threeArgProvider5: Provider<*>
    lateinit var sixArgProvider1: Provider<*>
    lateinit var ternaryProvider5: Provider<*>
    lateinit var sixArgCombiner1: Provider<*>
    lateinit var fiveArgProvider3: Provider<*>
    lateinit var coreEntry: Provider<*>
    lateinit var binaryProvider18: Provider<*>
    lateinit var fourArgProvider0: Provider<*>
    lateinit var binaryProvider15: Provider<*>
    lateinit var fourItemProvider: Provider<*>
    lateinit var editorPairProvider1: Provider<*>

    /**
     * The cast is the only type check. A slot wired to a different object fails here with
     * ClassCastException, at the first call rather than at assignment.
     */
    override fun getMemeRepositoryContract() = dualProvider13.get() as MemeRepositoryContract

    /**
     * The repository getters use the slots dualProvider13, 16 and 15 and binaryProvider18, 16 and
     * 17. The numbers do not follow the getter order, so match slots by their exact field name
     * when rewiring.
     */
    override fun getMemeImageRepositoryContract() = dualProvider16.get() as MemeImageRepositoryContract

    override fun getMemeTextRepositoryContract() = dualProvider15.get() as MemeTextRepositoryContract

    override fun getMemeUriRepositoryContract() = binaryProvider18.get() as MemeUriRepositoryContract

    override fun getMemeRepositoryImplContract() = binaryProvider16.get() as MemeRepositoryImplContract

    override fun getObserveMemesByFaceId() = binaryProvider17.get() as ObserveMemesByFaceId

    override fun getGetMemeById() = dualProvider14.get() as GetMemeById

    override fun getDownloadMeme() = fiveArgProvider2.get() as DownloadMeme

    override fun getReRenderUseCase() = fiveArgProvider3.get() as ReRenderUseCase

    /**
     * The get and set wrappers come from two distinct slots, editorPairProvider0 and
     * editorPairProvider1. Swapping them fails at the cast.
     */
    override fun getGetDelegateWrapper() = editorPairProvider0.get() as GetDelegateWrapper

    override fun getSetDelegateWrapper() = editorPairProvider1.get() as SetDelegateWrapper

    /**
     * Returns the concrete MemeRepositoryImpl, read from eightArgProvider3. It is separate from
     * the contract returned at getMemeRepositoryImplContract.
     */
    override fun getMemeGenerator() = eightArgProvider3.get() as MemeRepositoryImpl

    override fun getReRenderMeme() = sixArgCombiner1.get() as ReRenderMeme

    override fun getRenderMeme() = ternaryProvider5.get() as MemeRendererContract

    override fun getRenderGifMeme() = threeArgProvider5.get() as GifMemeRendererContract

    override fun getShareProcessor() = sixArgProvider1.get() as ShareProcessor

    /**
     * The MP4 share processor is cast from fourArgProvider0.
     */
    override fun getMp4ShareProcessor() = fourArgProvider0.get() as Mp4ShareProcessorContract

    override fun getCloudUploadRepository() = binaryProvider15.get() as CloudUploadRepository
}
