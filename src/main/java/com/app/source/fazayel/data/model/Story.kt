/*
 * One story row; bookmark is mutable so the list screen can flip it in memory, and it defaults to
 * false for imported stories.
 */
package com.app.source.fazayel.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "story")
data class Story(
    @PrimaryKey val story_id: Int,
    val title: String,
    val persian_content: String,
    val keys_values: String,
    val label_majales: String,
    var bookmark: Boolean = false,
)
