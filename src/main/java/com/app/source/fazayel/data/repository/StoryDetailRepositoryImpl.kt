/*
 * Implements StoryDetailRepository over a local data source and adds no members.
 */
package com.app.source.fazayel.data.repository

import com.app.source.fazayel.data.repository.source.StoryDetailLocalDataSource

class StoryDetailRepositoryImpl(private val localDataSource: StoryDetailLocalDataSource) : StoryDetailRepository
