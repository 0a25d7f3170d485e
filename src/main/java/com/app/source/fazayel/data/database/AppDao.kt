/*
 * Declares every database access the app makes: bulk imports that skip rows whose primary key
 * already exists, two queries whose SQL is supplied at runtime, and a bookmark update. Room
 * generates the implementation, and all calls block, so callers wrap them in Rx sources.
 */
package com.app.source.fazayel.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.app.source.fazayel.data.model.Category
import com.app.source.fazayel.data.model.CategoryStoryCrossRef
import com.app.source.fazayel.data.model.Story

@Dao
interface AppDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertStories(stories: List<Story>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertCategories(categories: List<Category>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertRefs(refs: List<CategoryStoryCrossRef>)

    /**
     * The raw query must select one integer column, such as story_id, for Room to map each row to
     * an Int.
     */
    @RawQuery
    fun getStoriesIds(query: SupportSQLiteQuery): List<Int>

    @RawQuery
    fun getSearchStories(query: SupportSQLiteQuery): List<Story>

    @Query("UPDATE story SET bookmark = :bookmark WHERE story_id = :storyId")
    fun setBookmark(storyId: Int, bookmark: Boolean)
}
