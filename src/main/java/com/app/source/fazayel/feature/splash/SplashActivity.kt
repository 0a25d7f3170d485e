/*
 * Shows a splash screen and, on first launch or after the app's version name changes, loads
 * bundled JSON assets into the database before opening MainActivity. A short CountDownTimer makes
 * the decision in onFinish. The inserts run as a chain of stories, then categories, then
 * category–story refs, and each step starts only in the previous step's onComplete. IntroPrefs
 * holds the first-launch flag and the last seen version name, and Gson parses each asset file into
 * a model list.
 */
package com.app.source.fazayel.feature.splash

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.app.source.fazayel.data.model.Category
import com.app.source.fazayel.data.model.CategoryStoryCrossRef
import com.app.source.fazayel.data.model.Story
import com.app.source.fazayel.databinding.ActivitySplashBinding
import com.app.source.fazayel.feature.main.MainActivity
import com.app.source.fazayel.util.BaseCompletableObserver
import com.app.source.fazayel.util.IntroPrefs
import com.app.source.fazayel.util.asyncCompletableRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySplashBinding
    private val viewModel by viewModel<SplashScreenViewModel>()
    private val prefs by lazy { IntroPrefs(this) }
    private lateinit var timer : CountDownTimer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs about 200 ms, so the 1000 ms tick interval never matters and only onFinish does any
        // work.
        timer = object : CountDownTimer(200,1000){
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                // A missing package or a null versionName both yield "", which is then stored and
                // compared like any other version.
                val version: String = try {
                    packageManager.getPackageInfo(packageName, 0).versionName ?: ""
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    ""
                }
                // First launch loads "content", which also merges "update11". A later launch with
                // a changed version loads only "update11", and an unchanged version goes straight
                // to MainActivity.
                if (prefs.isFirstTime) {
                    prefs.setCurrentVersion(version)
                    insertStories()
                } else{

                    if (prefs.getCurrentVersion() != version){
                        prefs.setCurrentVersion(version)
                        insertStories(filePath = "update11")
                    }else{
                        gotoMainScreen()
                    }

                }
            }
        }
        timer.start()
    }

    fun gotoMainScreen(){
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        // finish() removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }

    private fun insertStories(filePath: String = "content") {
        // For "content" the update11 stories are appended, so a first install writes
        // "content/story.json" plus "update11/story.json" in one insert.
        var stories = getModelJson(this@SplashActivity,"$filePath/story.json")
        if (filePath == "content"){
            stories += getModelJson(this@SplashActivity,"update11/story.json")
        }
        viewModel
            .insertStories(stories)
            .asyncCompletableRequest()
            .subscribe(object : BaseCompletableObserver(viewModel.compositeDisposable) {

                override fun onComplete() {
                    insertCategories(filePath)
                }

            })
    }

    private fun insertCategories(filePath: String) {
        // Uses the same merge rule as insertStories, and filePath is passed on so the refs come
        // from the same asset folder.
        var categories = getModelCategoryJson(this@SplashActivity,"$filePath/category.json")
        if (filePath == "content"){
            categories += getModelCategoryJson(this@SplashActivity,"update11/category.json")
        }
        viewModel
            .insertCategories(categories)
            .asyncCompletableRequest()
            .subscribe(object : BaseCompletableObserver(viewModel.compositeDisposable) {

                override fun onComplete() {
                    insertRelationship(filePath)
                }

            })
    }

    private fun insertRelationship(filePath: String) {
        // Refs are inserted last, after the stories and categories they link.
        var refs = getModelRefsJson(this@SplashActivity,"$filePath/ref.json")
        if (filePath == "content"){
            refs += getModelRefsJson(this@SplashActivity,"update11/ref.json")
        }
        viewModel
            .insertRefs(refs)
            .asyncCompletableRequest()
            .subscribe(object : BaseCompletableObserver(viewModel.compositeDisposable) {

                override fun onComplete() {
                    Toast.makeText(this@SplashActivity, "خوش آمدید", Toast.LENGTH_SHORT).show()
                    // The first-launch flag is cleared only here, after all three inserts finish,
                    // so a first run that stops earlier is treated as a first launch again.
                    prefs.setFirstTime(false)
                    gotoMainScreen()
                }

            })
    }

    override fun onDestroy() {
        // Cancelling stops a pending onFinish from starting inserts or navigation after the
        // activity is gone.
        timer.cancel()
        super.onDestroy()
    }

    private fun getModelJson(context: Context,filePath : String): List<Story> {
        // If the asset cannot be opened, the IOException is only logged and jsonString stays
        // unassigned, so reading it below throws UninitializedPropertyAccessException.
        lateinit var jsonString: String

        try {
            jsonString = context.assets.open(filePath).bufferedReader().use { it.readText() }
        } catch (ioException: IOException) {
            Log.i("TAG", "getModel: "+ioException.message)
        }

        // The anonymous TypeToken subclass keeps the List<Story> element type at runtime, which
        // Gson needs because generics are erased.
        val listStoryType = object : TypeToken<List<Story>>() {}.type

        return Gson().fromJson<List<Story>>(jsonString, listStoryType)
    }

    private fun getModelCategoryJson(context: Context,filePath : String): List<Category> {
        // Follows the same read-then-parse steps as getModelJson, here for category.json.
        lateinit var jsonString: String

        try {
            jsonString = context.assets.open(filePath).bufferedReader().use { it.readText() }
        } catch (ioException: IOException) {
            Log.i("TAG", "getModel category: "+ioException.message)
        }

        val listCategoryType = object : TypeToken<List<Category>>() {}.type

        return Gson().fromJson<List<Category>>(jsonString, listCategoryType)
    }

    private fun getModelRefsJson(context: Context,filePath : String): List<CategoryStoryCrossRef> {
        // Follows the same read-then-parse steps for the ref.json cross-reference list.
        lateinit var jsonString: String

        try {
            jsonString = context.assets.open(filePath).bufferedReader().use { it.readText() }
        } catch (ioException: IOException) {
            Log.i("TAG", "getModel category: "+ioException.message)
        }

        val listCategoryStoryType = object : TypeToken<List<CategoryStoryCrossRef>>() {}.type

        return Gson().fromJson<List<CategoryStoryCrossRef>>(jsonString, listCategoryStoryType)
    }

}
