/*
 * Links a category to a story; the composite key allows many categories per story.
 */
package com.app.source.fazayel.data.model

import androidx.room.Entity

@Entity(tableName = "categorystorycrossref", primaryKeys = ["category_id", "story_id"])
data class CategoryStoryCrossRef(val category_id: Int, val story_id: Int)
