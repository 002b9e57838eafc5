/*
 * Checks a launch with country and language already stored. For ordinary values the activity shows
 * the list of six disciplines. If either value is a back-office one, it starts SubContentActivity
 * and finishes itself.
 */
package com.evtatix.webview

import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.evtatix.webview.fragments.SportDesciplineListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class LaunchTest {

    /**
     * The tall screen lets RecyclerView lay out all six rows, so getChildAt reaches each one.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    fun storedCountryOutsideTheBackOfficeShowsTheSixDisciplinesWithTheirPictures() {
        val activity = launch("DE", "de")
        assertTrue(activity.shown() is SportDesciplineListFragment)
        val rows = activity.findViewById<RecyclerView>(R.id.rv)
        val images = (0 until 6).map { rows.getChildAt(it).findViewById<ImageView>(R.id.sportImage) }
        waitFor { images.all { it.picture() != null } }

        assertEquals(listOf("Футбол", "Волейбол", "Баскетбол", "Теннис", "Бейсбол", "Регби"),
            (0 until 6).map { rows.getChildAt(it).findViewById<TextView>(R.id.text).text.toString() })
        // Each row shows the first picture of its discipline, in list order.
        assertEquals(listOf("fb_one", "vb_one", "bb_one", "t_one", "base_one", "reg_one"), images.map { it.picture() })
        assertFalse(activity.isFinishing)
    }

    @Test
    fun backOfficeCountryOrLanguageOpensSubContentAndClosesMain() {
        // The country alone ("RU"), the language alone ("ru") and a lowercase country ("kz") each
        // open the back office.
        for ((country, language) in listOf("RU" to "en", "US" to "ru", "kz" to "de")) {
            val activity = launch(country, language)
            assertEquals(SubContentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            assertTrue(activity.isFinishing)
        }
    }
}
