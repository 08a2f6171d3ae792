/*
 * Abstract Room database that exposes a MemeDao and keeps a shared DatabaseProvider constant in
 * its companion object.
 */
package com.garviria.memegeneration.impl.db

import androidx.room.RoomDatabase
import app.facedata.DatabaseProvider
import app.meme.MemeDao

abstract class MemeDatabase : RoomDatabase() {

    companion object {
        val VERSION_INFO: DatabaseProvider = DatabaseProvider(3, 0)
    }

    abstract val memeDao: MemeDao
}
