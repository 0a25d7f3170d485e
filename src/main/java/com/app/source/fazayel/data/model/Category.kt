/*
 * One category row; the DAO ignores an insert that repeats an existing category_id.
 */
package com.app.source.fazayel.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "category")
data class Category(@PrimaryKey val category_id: Int, val title: String)
