package app.meme

import o8.z_2

/**
 * Adds three migrations to the builder before use and sets two flags on it.
 */
object DbCreatorFunction : (z_2) -> Unit {

    override fun invoke(db: z_2) {
        db.a(
            MIGRATION_9,
            MIGRATION_7,
            MIGRATION_8,
        )
        db.l_3 = false
        db.m = true
    }

}
