/*
 * A memberless interface; Koin supplies it through StoryDetailRepositoryFactory.
 */
package com.app.source.fazayel.data.repository

interface StoryDetailRepository
