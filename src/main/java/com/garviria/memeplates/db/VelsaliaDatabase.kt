/*
 * Abstract Room database exposing the category, recent and share-link DAOs; VelsaliaDatabase_Impl
 * overrides each accessor to build and cache its DAO.
 */
package com.garviria.memeplates.db

import androidx.room.RoomDatabase
import app.velsalia.recent.CategoryDao
import app.velsalia.recent.RecentVelsaliaDao
import app.velsalia.recent.ShareLinkDao

public abstract class VelsaliaDatabase: RoomDatabase() {

    public abstract fun categoryDao(): CategoryDao

    public abstract fun recentVelsaliaDao(): RecentVelsaliaDao

    public abstract fun shareLinkDao(): ShareLinkDao

    companion object
}
