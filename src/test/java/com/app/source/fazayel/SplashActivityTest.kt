/*
 * Robolectric tests of the splash import, plus helpers that both test classes share. Each case
 * sets the stored first-launch flag and version, runs the splash into MainActivity, then checks
 * table contents through ids. A first launch imports everything and shows a toast, a stored
 * version of 1.0 imports only the 1.1 rows, and a matching version imports nothing.
 */
package com.app.source.fazayel

import android.os.Looper
import androidx.sqlite.db.SimpleSQLiteQuery
import com.app.source.fazayel.data.database.AppDao
import com.app.source.fazayel.data.repository.StoryDetailRepository
import com.app.source.fazayel.data.repository.StoryDetailRepositoryImpl
import com.app.source.fazayel.feature.main.MainActivity
import com.app.source.fazayel.feature.splash.SplashActivity
import com.app.source.fazayel.util.IntroPrefs
import java.time.Duration
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Polls every 10 ms for up to 10 seconds and idles the main looper between checks so posted
 * main-thread work runs; on timeout, check fails with an IllegalStateException.
 */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

// Room refuses queries on the main thread, which is the test thread here.
fun ids(sql: String): List<Int> = Executors.newSingleThreadExecutor()
    .submit<List<Int>> { GlobalContext.get().get<AppDao>().getStoriesIds(SimpleSQLiteQuery(sql)) }.get().sorted()

/**
 * Advances the main looper clock by 300 ms so that delayed posts run, then waits for the splash to
 * start an activity and asserts that it is MainActivity.
 */
fun launchSplashIntoMain() {
    val splash = shadowOf(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    waitFor { splash.peekNextStartedActivity() != null }
    assertEquals(MainActivity::class.java.name, splash.nextStartedActivity.component?.className)
}

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val prefs = IntroPrefs(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = stopKoin()

    @Test
    fun firstLaunchImportsContentAndUpdate11() {
        launchSplashIntoMain()
        assertEquals(listOf(1, 2, 3, 4), ids("SELECT story_id FROM story"))
        assertEquals(listOf(1, 2, 3), ids("SELECT category_id FROM category"))
        // Story 4 appears twice because it belongs to two categories.
        assertEquals(listOf(1, 2, 3, 4, 4), ids("SELECT story_id FROM categorystorycrossref"))
        assertEquals("خوش آمدید", ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.isFirstTime)
        assertEquals("1.1", prefs.getCurrentVersion())
    }

    @Test
    fun versionChangeImportsUpdate11Only() {
        prefs.setFirstTime(false)
        prefs.setCurrentVersion("1.0")
        launchSplashIntoMain()
        // Only story 4 and category 3 come from the 1.1 import; earlier rows are absent because
        // this test's fresh database never held them.
        assertEquals(listOf(4), ids("SELECT story_id FROM story"))
        assertEquals(listOf(3), ids("SELECT category_id FROM category"))
        assertEquals(listOf(4, 4), ids("SELECT story_id FROM categorystorycrossref"))
        assertEquals("1.1", prefs.getCurrentVersion())
    }

    @Test
    fun sameVersionOpensMainWithoutImport() {
        prefs.setFirstTime(false)
        prefs.setCurrentVersion("1.1")
        launchSplashIntoMain()
        assertEquals(listOf<Int>(), ids("SELECT story_id FROM story"))
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun koinBuildsStoryDetailRepositoryThroughFactory() {
        // Needs no splash launch, because Koin is already running from the Application start
        // before the test body.
        assertTrue(GlobalContext.get().get<StoryDetailRepository>() is StoryDetailRepositoryImpl)
    }
}
