package com.evtatix.webview

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Launches the app as Android does, with Picasso's provider created first as Android would, after
 * storing country and language as a previous launch would have (the preferences outlive a test).
 */
fun launch(country: String, language: String): MainActivity {
    Robolectric.setupContentProvider(PicassoProvider::class.java)
    UserPreferences.getInstance(RuntimeEnvironment.getApplication()).also {
        it.countryIndex = country
        it.language = language
    }
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/** Runs the main looper until the condition holds, for work that other threads post to it. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}

/** Taps the picture of a row in the sport list, as a person would. */
fun MainActivity.tapDiscipline(row: Int) {
    findViewById<RecyclerView>(R.id.rv).getChildAt(row).findViewById<ImageView>(R.id.sportImage).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun MainActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.container)

/** The drawable that an image view shows, by name, once a picture is in it (legacy graphics keep it). */
fun ImageView.picture() = (drawable as BitmapDrawable?)?.let { Regex("drawable/(\\w+)").find(shadowOf(it.bitmap).description)?.groupValues?.get(1) }
