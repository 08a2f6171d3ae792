package app.norvatec

suspend fun deleteFaceCoroutine(viewModel: RenroToViewModel) {
  with(viewModel) {
    loading.setTrue()
    // Throws if selectedFaces has no value yet.
    val originalFaces = selectedFaces.value!!
    val nextFace =
      originalFaces.find { it.id != selectedFace.value?.id }

    // Null when no other face is loaded.
    setSelectedFaceId.setId(nextFace?.id)
    // Cloud lookup and deletion failures are swallowed, and local deletion proceeds regardless.
    kotlin.runCatching {
      getRemoteFaceUri
          .invoke(selectedFace.value!!.id)
          ?.let {
            deleteFaceFromCloud
                .invoke(it)
            // Failures here are ignored
          }
    }
    deleteFace(selectedFace.value!!.id)
    // delete the memes generated for the deleted face
    deleteMemesForFace(selectedFace.value!!.id)
    loading.setFalse()
    // UnSelect the face
    selectedFaceIdFlow.value = null

    loading.setFalse()
  }
}
