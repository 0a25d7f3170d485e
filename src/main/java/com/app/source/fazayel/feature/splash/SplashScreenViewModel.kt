/*
 * Exposes the three bulk imports as deferred Completables: each DAO insert runs only when
 * subscribed, on the subscriber's scheduler. Rows whose key already exists are skipped, so
 * repeating an import keeps the earlier rows, including their bookmarks.
 */
package com.app.source.fazayel.feature.splash

import com.app.source.fazayel.data.database.AppDao
import com.app.source.fazayel.data.model.Category
import com.app.source.fazayel.data.model.CategoryStoryCrossRef
import com.app.source.fazayel.data.model.Story
import com.app.source.fazayel.util.BaseViewModel
import io.reactivex.Completable

class SplashScreenViewModel(private val dao: AppDao) : BaseViewModel() {
    fun insertStories(stories: List<Story>): Completable = Completable.fromAction { dao.insertStories(stories) }

    fun insertCategories(categories: List<Category>): Completable = Completable.fromAction { dao.insertCategories(categories) }

    fun insertRefs(refs: List<CategoryStoryCrossRef>): Completable = Completable.fromAction { dao.insertRefs(refs) }
}
