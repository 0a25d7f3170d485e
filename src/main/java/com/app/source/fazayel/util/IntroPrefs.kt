/*
 * Keeps a first-run flag and a version string in private "start_prefs" SharedPreferences; setters
 * write with apply(), so saving happens asynchronously.
 */
package com.app.source.fazayel.util

import android.content.Context
import android.content.SharedPreferences

class IntroPrefs {
    private val context: Context
    var pref: SharedPreferences

    constructor(context: Context) {
        this.context = context
        pref = context.getSharedPreferences("start_prefs", Context.MODE_PRIVATE)
    }

    /**
     * Reads true until setFirstTime(false) is stored, so a fresh install counts as a first run.
     */
    val isFirstTime: Boolean
        get() = pref.getBoolean("firstRun", true)

    fun getCurrentVersion(): String {
        // Concatenating with "" turns the nullable getString result into a non-null String; "1.0"
        // is returned when nothing is stored.
        return "" + pref.getString("currentVersion", "1.0")
    }

    fun setCurrentVersion(version: String) {
        val editor = pref.edit()
        editor.putString("currentVersion", version)
        editor.apply()
    }

    fun setFirstTime(state: Boolean) {
        val editor = pref.edit()
        editor.putBoolean("firstRun", state)
        editor.apply()
    }
}
