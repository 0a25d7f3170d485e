/*
 * Wraps AppDao calls in lazy Rx sources: nothing touches the database until subscription, so the
 * caller's scheduler decides which thread runs the blocking query. Query text is used verbatim as
 * SQL.
 */
package com.app.source.fazayel.data.repository

import androidx.sqlite.db.SimpleSQLiteQuery
import com.app.source.fazayel.data.database.AppDao
import com.app.source.fazayel.data.model.Story
import io.reactivex.Completable
import io.reactivex.Single

class SearchRepository(private val dao: AppDao) {
    fun getStoriesIds(query: String): Single<List<Int>> =
        Single.fromCallable { dao.getStoriesIds(SimpleSQLiteQuery(query)) }

    fun getSearchStories(query: String): Single<List<Story>> =
        Single.fromCallable { dao.getSearchStories(SimpleSQLiteQuery(query)) }

    /**
     * Only story_id is read, so the in-memory bookmark flag on the passed story is not changed
     * here.
     */
    fun addToBookmark(story: Story): Completable = Completable.fromAction { dao.setBookmark(story.story_id, true) }

    fun removeFromBookmark(story: Story): Completable = Completable.fromAction { dao.setBookmark(story.story_id, false) }
}
