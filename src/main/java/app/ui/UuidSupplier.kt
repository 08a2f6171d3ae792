/*
 * Returns a fresh random UUID string on each call for tag 0, and null for any other tag; the
 * companion keeps one shared instance for each of tags 0, 1 and 2.
 */
package app.ui

import java.util.UUID

class UuidSupplier(
    val tag: Int
) : () -> Any? {

    companion object {
        val uuidSupplier: UuidSupplier = UuidSupplier(0)
        val nullSupplierOne: UuidSupplier = UuidSupplier(1)
        val nullSupplierTwo: UuidSupplier = UuidSupplier(2)
    }

    override fun invoke(): Any? {
        return when (tag) {
            0 -> {
                UUID.randomUUID().toString()
            }
            else -> null
        }
    }
}
