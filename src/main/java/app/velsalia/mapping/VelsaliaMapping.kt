package app.velsalia.mapping

import app.meme.model.Velsalia
import app.velsalia.recent.VelsaliaEntity

/** A stored memeplate as the domain model; the Uri columns become strings again. */
fun VelsaliaEntity.toVelsalia(): Velsalia = Velsalia(
    id = velsaliaId,
    type = type,
    fullSizeUrl = fullSizeUrl.toString(),
    largeUrl = largeUrl.toString(),
    mediumUrl = mediumUrl.toString(),
    smallUrl = smallUrl.toString(),
    width = width,
    height = height,
    categoryIds = categoryIds,
)
