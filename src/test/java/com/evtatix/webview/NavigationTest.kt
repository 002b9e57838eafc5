/*
 * Checks navigation across three screens: the list, the football page reached by tapping row 0,
 * and the Moscow map that its button opens. It then goes back by the Back key and by
 * RoutingInterface.goBack.
 */
package com.evtatix.webview

import android.os.Looper
import android.widget.Button
import android.widget.ImageView
import com.evtatix.webview.fragments.FootballFragment
import com.evtatix.webview.fragments.MapFragment
import com.evtatix.webview.fragments.RoutingInterface
import com.evtatix.webview.fragments.SportDesciplineListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class NavigationTest {

    /** List -> football page -> its Moscow map. */
    private fun openFootballMap(): MainActivity {
        val activity = launch("DE", "de")
        // Row 0 of the list is Футбол.
        activity.tapDiscipline(0)
        activity.findViewById<Button>(R.id.button).performClick()
        // Runs the fragment transaction that the click queued, so the map is shown before the
        // tests read it.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun trainingButtonShowsTheDisciplinesMoscowMap() {
        val activity = openFootballMap()
        assertTrue(activity.shown() is MapFragment)
        assertEquals("foot_moscow", activity.findViewById<ImageView>(R.id.map).picture())
    }

    @Test
    fun backReturnsOneScreenAtATime() {
        val activity = openFootballMap()
        // Each Back press pops one back-stack entry, so two presses lead from the map through the
        // football page to the list.
        activity.onBackPressed()
        assertTrue(activity.shown() is FootballFragment)
        activity.onBackPressed()
        assertTrue(activity.shown() is SportDesciplineListFragment)
    }

    @Test
    fun goBackFromAFragmentShowsTheList() {
        // BaseFragment forwards goBack to the activity. From the map, one call reaches the list,
        // not the football page as one Back press does. idle runs the resulting transaction.
        val activity = openFootballMap()
        (activity.shown() as RoutingInterface).goBack()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.shown() is SportDesciplineListFragment)
    }
}
