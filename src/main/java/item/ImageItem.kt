package item

/** An image with its label under it, as a cell of an image row shows it. */
data class ImageItem(val imageRes: Int, val title: String)
