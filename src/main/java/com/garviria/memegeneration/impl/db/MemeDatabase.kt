package com.garviria.memegeneration.impl.db

import androidx.room.RoomDatabase
import app.meme.MemeDao

abstract class MemeDatabase : RoomDatabase() {

    /**
     * MemeDatabase_Impl backs this with a single lazily created MemeDao.
     */
    abstract val memeDao: MemeDao
}
