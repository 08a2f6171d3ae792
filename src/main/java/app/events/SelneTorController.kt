package app.events

import app.teldarex.SelneTorViewModel

/**
 * Created by the meme-details view model once its flows exist. Nothing in the tree calls into
 * it; it only keeps the view model it was made for.
 */
class SelneTorController(val viewModel: SelneTorViewModel)
