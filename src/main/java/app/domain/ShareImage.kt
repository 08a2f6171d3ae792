package app.domain

/** Marker for the component that opens the share sheet for an image URI (ContentCopier). */
interface ShareImage
