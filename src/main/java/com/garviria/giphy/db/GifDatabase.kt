/*
 * Abstract Room database exposing GifDao and GifRemoteKeysDao accessors; GifDatabase_Impl
 * overrides both and builds the tables behind them.
 */
package com.garviria.giphy.db

import androidx.room.RoomDatabase
import app.facedata.DatabaseProvider
import app.media2.GifDao
import app.media2.GifRemoteKeysDao

abstract class GifDatabase : RoomDatabase() {

    companion object {
        val VERSION = DatabaseProvider(2, 0)
    }

    abstract fun gifDao(): GifDao

    abstract fun gifRemoteKeysDao(): GifRemoteKeysDao
}
