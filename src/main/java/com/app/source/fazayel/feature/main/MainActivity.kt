/*
 * Drives the search screen: the search button turns the form into a SearchReq and asks the view
 * model for results, the observed story list is redrawn as titles, and tapping a row toggles that
 * story's bookmark. The stories field is the shared state, and list positions index into it
 * because each adapter is built from it in the same order.
 */
package com.app.source.fazayel.feature.main

import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.app.source.fazayel.data.model.SearchReq
import com.app.source.fazayel.data.model.Story
import com.app.source.fazayel.databinding.ActivityMainBinding
import com.app.source.fazayel.feature.search.SearchViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private val viewModel by viewModel<SearchViewModel>()
    private var stories = listOf<Story>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.search.setOnClickListener {
            val searchReq = SearchReq(
                binding.text.text.toString(),
                binding.keyValues.text.toString(),
                binding.parliament.text.toString(),
            )
            val categoryIds = binding.categories.text.toString()
            // An empty categories field searches all stories; otherwise the text, such as "1,2",
            // is passed on unparsed.
            if (categoryIds.isEmpty()) viewModel.search(searchReq) else viewModel.searchCategory(categoryIds, searchReq)
        }
        binding.list.setOnItemClickListener { _, _, position, _ ->
            val story = stories[position]
            if (story.bookmark) viewModel.removeFromBookmark(story) else viewModel.addToBookmark(story)
            // Flipping the flag in memory lets the star appear at once, without waiting for the
            // database write.
            story.bookmark = !story.bookmark
            showStories()
        }
        viewModel.storiesList.observe(this) {
            stories = it
            showStories()
        }
    }

    private fun showStories() {
        val titles = stories.map { if (it.bookmark) "★ ${it.title}" else it.title }
        // Building a new adapter each time lets the tests detect a refresh by adapter identity.
        binding.list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, titles)
    }
}
