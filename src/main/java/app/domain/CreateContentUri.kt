package app.domain

/** Marker for the gallery component that creates content URIs for new media (ContentUriCreator). */
interface CreateContentUri
