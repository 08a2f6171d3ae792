package feed

import app.face2.VelsaliaSource

/**
 * The memeplate feed's face detection: the storage component's interface.
 */
typealias FeedDependencies = VelsaliaSource
