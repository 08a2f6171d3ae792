package storage

import media.MediaComponent

/**
 * The saved-face stores: the media component's interface.
 */
typealias StorageDependencies = MediaComponent
