package meme.contract

/**
 * Type under which the graph hands out meme.store.MemeProcessor, the owner that
 * PrepareMemeForExportTask reads its collaborators from. No caller calls a member through this
 * type.
 */
interface ReRenderUseCase
