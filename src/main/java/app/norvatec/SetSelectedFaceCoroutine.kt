/*
 * Stores the given face's id through the view model's id updater.
 */
package app.norvatec

import app.face2.Face

suspend fun setSelectedFaceCoroutine(
  viewModel: RenroToViewModel,
  face: Face
) = viewModel.setSelectedFaceId.setId(face.id)
