/*
 * Declares an empty abstract Room database base type with no DAO accessors.
 */
package com.garviria.data.storage.db

import androidx.room.RoomDatabase

abstract class NewDatabase : RoomDatabase()
