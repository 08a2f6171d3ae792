package com.garviria.memeplates.db

import androidx.room.RoomDatabase
import app.velsalia.recent.VelsaliaLoader
import app.velsalia.recent.ObjectHolder
import app.velsalia.recent.QuickPreviewViewModel

/**
 * Room database exposing three DAOs. The implementation creates each one lazily, at most once.
 */
public abstract class VelsaliaDatabase: RoomDatabase() {

    public abstract fun categoryDao(): VelsaliaLoader

    public abstract fun recentVelsaliaDao(): ObjectHolder

    public abstract fun shareLinkDao(): QuickPreviewViewModel

    companion object
}
