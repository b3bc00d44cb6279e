/*
 * Room database base class that hands out a single DAO for locally stored watch faces, keeps one
 * shared instance slot, and carries the migration from schema version 1 to 2.
 */
package com.mivevel.watchfaceplatform.db

import app.data.watchface.LocalWatchfaceDao
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class AppDatabase : RoomDatabase() {
    companion object COMPANION {
        /**
         * Marked volatile so an instance assigned on one thread is seen by readers on other
         * threads.
         */
        @Volatile
        @JvmField
        var INSTANCE : AppDatabase? = null

        // Rebuilds local_watchface through a copy table, then swaps it in under the old name
        @JvmField
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE `new_local_watchface` (\n    `package_name` TEXT NOT NULL, \n    `name_en` TEXT NOT NULL, \n    `name_zh` TEXT, \n    `auth` INTEGER NOT NULL, \n    `version` INTEGER NOT NULL, \n    `previews` TEXT NOT NULL,\n    PRIMARY KEY(`package_name`)\n)")
                // SELECT * copies columns by position, so the old table must have exactly these
                // six columns in this order, or the insert fails and the migration aborts.
                database.execSQL("INSERT INTO new_local_watchface SELECT * FROM local_watchface")
                database.execSQL("DROP TABLE local_watchface")
                // The drop must run first, because the old table still holds the name that the
                // rename needs.
                database.execSQL("ALTER TABLE new_local_watchface RENAME TO local_watchface")
            }
        }
    }

    fun watchfaceDao(): LocalWatchfaceDao = localWatchfaceDao()

    abstract fun localWatchfaceDao(): LocalWatchfaceDao
}
