/*
 * Registers the three tables Room creates in fazayel.db and hands out the single DAO; exportSchema
 * false means Room writes no schema file.
 */
package com.app.source.fazayel.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.app.source.fazayel.data.model.Category
import com.app.source.fazayel.data.model.CategoryStoryCrossRef
import com.app.source.fazayel.data.model.Story

@Database(entities = [Story::class, Category::class, CategoryStoryCrossRef::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun appDao(): AppDao
}
