/*
 * Holds the three search fields exactly as typed; blank fields arrive as empty strings.
 */
package com.app.source.fazayel.data.model

data class SearchReq(val stringContent: String, val keyValues: String, val parliament: String)
