/*
 * Room database base type exposing the GIF and GIF-cache DAOs, plus a shared migration object.
 */
package com.garviria.giphy

import androidx.room.RoomDatabase

import dao.GifCacheDao
import dao.GifDao

import migration.DatabaseMigration

abstract class GifDatabase : RoomDatabase() {

    abstract fun gifDao(): GifDao
    abstract fun gifCacheDao(): GifCacheDao

    companion object {
        val MIGRATION = DatabaseMigration(2, 0)
    }
}
