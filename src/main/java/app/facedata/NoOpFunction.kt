package app.facedata

import database.DatabaseBuilder

/**
 * Initializer that leaves the builder unchanged; DatabaseProvider uses it for saved_faces_db.
 */
object NoOpFunction : (DatabaseBuilder) -> Unit {
    override fun invoke(builder: DatabaseBuilder) {
        // Do nothing
    }
}
