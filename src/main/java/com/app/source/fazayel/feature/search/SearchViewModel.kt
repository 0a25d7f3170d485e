/*
 * Runs story searches through SearchRepository and publishes the results in storiesList.
 * searchCategory first turns category ids into story ids and then calls search with a narrowed
 * query. search loads stories by raw SQL, and filterStories narrows them in memory. Each observer
 * is given the shared compositeDisposable from BaseViewModel.
 */
package com.app.source.fazayel.feature.search

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.app.source.fazayel.data.model.SearchReq
import com.app.source.fazayel.data.model.Story
import com.app.source.fazayel.data.repository.SearchRepository
import com.app.source.fazayel.util.BaseCompletableObserver
import com.app.source.fazayel.util.BaseSingleObserver
import com.app.source.fazayel.util.BaseViewModel
import com.app.source.fazayel.util.asyncCompletableRequest
import com.app.source.fazayel.util.asyncSingleRequest

class SearchViewModel(val repository: SearchRepository) : BaseViewModel() {
    val storiesList = MutableLiveData<List<Story>>()

    fun searchCategory(
        categoriesId: String,
        searchReq: SearchReq,
    ) {
        // categoriesId goes inside IN (...) exactly as passed, so it must already be a
        // comma-separated id list such as "2,5".
        repository.getStoriesIds("SELECT story_id FROM categorystorycrossref WHERE category_id IN ($categoriesId)")
            .asyncSingleRequest()
            .subscribe(object : BaseSingleObserver<List<Int>>(compositeDisposable) {
                override fun onSuccess(t: List<Int>) {
                    Log.i("TAG", "onSuccess: $t")
                    // Ids [3, 7] become "3,7", which gives WHERE story_id IN (3,7), and searchReq
                    // passes through unchanged to the in-memory filters.
                    val storiesIds = t.joinToString(",")
                    search(searchReq,"SELECT * FROM story WHERE story_id IN ($storiesIds)")
                }

            })
    }

    fun search(
        search: SearchReq,
        query: String = "SELECT * FROM story",
    ) {
        repository
            .getSearchStories(query)
            .asyncSingleRequest()
            .subscribe(object : BaseSingleObserver<List<Story>>(compositeDisposable) {
                override fun onSuccess(t: List<Story>) {
                    filterStories(t, search)
                }
            })
    }

    private fun filterStories(
        t: List<Story>,
        searchReq: SearchReq,
    ) {
        // Each criterion filters the full list t on its own, and an unset criterion yields t
        // itself, so only the criteria that are set narrow the intersection below.
        val stringContent = if (searchReq.stringContent.isNotEmpty()) {
            t.filter {
                it.title.contains(searchReq.stringContent) || it.persian_content.contains(searchReq.stringContent)
            }
        } else t

        val keyValue = if (searchReq.keyValues != "") {
            t.filter {
                it.keys_values.contains(searchReq.keyValues)
            }
        } else t

        val parliamentList = if (searchReq.parliament.isNotEmpty()) {
            t.filter {
                searchReq.parliament.contains(it.label_majales)
            }
        } else t

        // intersect returns a Set that keeps stringContent's order and drops duplicates. With only
        // text "x" set, keyValue and parliamentList are both t, so the result is every story whose
        // title or persian_content contains "x".
        val list = stringContent.intersect(keyValue).intersect(parliamentList)

        storiesList.value = list.toList()

    }

    fun addToBookmark(story: Story) {
        repository.addToBookmark(story)
            .asyncCompletableRequest()
            .subscribe(object : BaseCompletableObserver(compositeDisposable) {
                override fun onComplete() {
                }
            })
    }

    fun removeFromBookmark(story: Story) {
        repository.removeFromBookmark(story)
            .asyncCompletableRequest()
            .subscribe(object : BaseCompletableObserver(compositeDisposable) {
                override fun onComplete() {
                }
            })
    }
}
