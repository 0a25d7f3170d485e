/*
 * Builds a StoryDetailRepository for a Koin definition by taking appDao from the scope's
 * AppDatabase and wrapping it in StoryDetailLocalDataSource and then StoryDetailRepositoryImpl.
 */
package com.app.source.fazayel

import com.app.source.fazayel.data.database.AppDatabase
import com.app.source.fazayel.data.repository.StoryDetailRepository
import com.app.source.fazayel.data.repository.StoryDetailRepositoryImpl
import com.app.source.fazayel.data.repository.source.StoryDetailLocalDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StoryDetailRepositoryFactory : (Scope, DefinitionParameters) -> StoryDetailRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StoryDetailRepository {
        // The parameters are ignored, and AppDatabase must already be resolvable in this scope or
        // get fails.
        val appDao = scope.get<AppDatabase>().appDao()
        return StoryDetailRepositoryImpl(StoryDetailLocalDataSource(appDao))
    }
}
