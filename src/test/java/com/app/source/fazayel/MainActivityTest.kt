/*
 * Robolectric tests of the search screen over the four stories that the splash import seeds: each
 * case first runs the splash flow, then opens MainActivity. Each search fills all four fields,
 * clicks the button and waits until the list's adapter is replaced, since results arrive
 * asynchronously.
 */
package com.app.source.fazayel

import android.widget.EditText
import android.widget.ListView
import com.app.source.fazayel.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var activity: MainActivity
    /**
     * Looked up on every access, so it always reads the view of the current activity.
     */
    private val list get() = activity.requireViewById<ListView>(R.id.list)

    @Before
    fun setUp() {
        launchSplashIntoMain()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = stopKoin()

    private fun titles() = (0 until list.adapter.count).map { list.adapter.getItem(it) }

    private fun search(text: String = "", keyValues: String = "", parliament: String = "", categories: String = ""): List<Any> {
        // The current adapter is captured before the click so that the wait can tell when
        // showStories has installed a new one.
        val shown = list.adapter
        listOf(R.id.text to text, R.id.keyValues to keyValues, R.id.parliament to parliament, R.id.categories to categories)
            .forEach { (id, value) -> activity.requireViewById<EditText>(id).setText(value) }
        activity.requireViewById<android.view.View>(R.id.search).performClick()
        waitFor { list.adapter !== shown }
        return titles()
    }

    @Test
    fun searchListsStoriesMatchingEveryCriterion() {
        assertEquals(listOf("Patience", "Prayer", "Fasting", "Charity"), search())
        assertEquals(listOf("Patience", "Charity"), search(text = "light", keyValues = "sabr"))
        assertEquals(listOf("Fasting"), search(text = "Fast", parliament = "m1 m3"))
    }

    @Test
    fun searchWithinCategories() {
        assertEquals(listOf("Prayer", "Fasting"), search(categories = "2"))
        assertEquals(listOf("Patience", "Fasting"), search(text = "sabr", categories = "1,2"))
    }

    @Test
    fun tappingStoryTogglesBookmark() {
        search()
        list.performItemClick(null, 0, 0)
        assertEquals("★ Patience", titles()[0])
        // The title changes synchronously in the click handler, but the database write is
        // asynchronous, so the test polls for it.
        waitFor { ids("SELECT story_id FROM story WHERE bookmark = 1") == listOf(1) }
        list.performItemClick(null, 0, 0)
        assertEquals("Patience", titles()[0])
        waitFor { ids("SELECT story_id FROM story WHERE bookmark = 1").isEmpty() }
    }
}
