package com.garviria.aimeme.brasaria.db

import androidx.room.RoomDatabase
import app.facedata.FaceDao

abstract class BrasaRiaDatabase : RoomDatabase() {
  /**
   * BrasaRiaDatabase_Impl creates this dao once per database object and then reuses it.
   */
  abstract fun faceDao(): FaceDao

  companion object
}
