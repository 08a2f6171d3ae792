package app.domain

/** Marker for the holder pairing the IO dispatcher with a CreateContentUri (CreateContentUriHolder). */
interface CreateImageUri
