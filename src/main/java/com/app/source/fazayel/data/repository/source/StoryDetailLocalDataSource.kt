/*
 * Keeps an AppDao in a private property and declares no members.
 */
package com.app.source.fazayel.data.repository.source

import com.app.source.fazayel.data.database.AppDao

class StoryDetailLocalDataSource(private val dao: AppDao)
