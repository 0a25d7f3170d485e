/*
 * Builds the Koin dependency graph at process start: the Room database, its DAO and the
 * repositories are singletons, while the two view models get a fresh instance per owner.
 * App.onCreate must call startKoin before any activity resolves a dependency.
 */
package com.app.source.fazayel

import android.app.Application
import androidx.room.Room
import com.app.source.fazayel.data.database.AppDatabase
import com.app.source.fazayel.data.repository.SearchRepository
import com.app.source.fazayel.feature.search.SearchViewModel
import com.app.source.fazayel.feature.splash.SplashScreenViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module

val appModule = module {
    single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, "fazayel.db").build() }
    // The DAO comes from the single database, so every consumer shares that one database instance.
    single { get<AppDatabase>().appDao() }
    single { SearchRepository(get()) }
    single(definition = StoryDetailRepositoryFactory)
    viewModel { SplashScreenViewModel(get()) }
    viewModel { SearchViewModel(get()) }
}

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@App)
            modules(appModule)
        }
    }
}
