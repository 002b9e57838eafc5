/*
 * Checks a first launch, with both stored values blanked by launch("", ""). MainActivity asks one
 * server for the public address and then another for its country. It stores what comes back and
 * either shows the list or opens the back office. Both servers run in a separate Java process
 * started from stubs/StandIn.java on loopback ports 443 and 80. Its argument fixes the public
 * address it reports.
 */
package com.evtatix.webview

import android.os.Looper
import com.evtatix.webview.fragments.SportDesciplineListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.Socket

/** The first launch asks the two services, here the stand-in stubs/StandIn.java that the hosts file points at. */
@RunWith(RobolectricTestRunner::class)
class FirstLaunchTest {

    /**
     * Kept so that stopStandIn can end the process. It stays null in a test that starts none.
     */
    private var standIn: Process? = null

    private val preferences get() = UserPreferences.getInstance(RuntimeEnvironment.getApplication())

    private fun startStandIn(publicAddress: String) {
        // The running JVM's own java binary runs the single source file directly.
        val java = File(System.getProperty("java.home"), "bin/java").path
        standIn = ProcessBuilder(java, "stubs/StandIn.java", publicAddress).inheritIO().start()
        val end = System.currentTimeMillis() + 30_000
        // Polls port 80 every 100 ms until a connection succeeds and fails the test after 30 s.
        // Port 443 is not probed.
        while (runCatching { Socket("127.0.0.1", 80).close() }.isFailure) {
            assertTrue("stand-in did not start", System.currentTimeMillis() < end)
            Thread.sleep(100)
        }
    }

    @After
    fun stopStandIn() {
        // Waiting for the process to exit frees its ports before the next test binds them again.
        standIn?.run { destroy(); waitFor() }
    }

    @Test
    @Config(qualifiers = "de")
    fun firstLaunchStoresTheAddressesCountryAndTheSystemLanguageThenShowsTheList() {
        startStandIn("8.8.8.8")
        val activity = launch("", "")
        waitFor { activity.shown() != null }

        // The country follows the reported address 8.8.8.8. The language is the system one, "de"
        // from the qualifiers.
        assertEquals("US", preferences.countryIndex)
        assertEquals("de", preferences.language)
        assertTrue(activity.shown() is SportDesciplineListFragment)
    }

    @Test
    fun firstLaunchFromARussianAddressOpensTheBackOffice() {
        // This address is answered with "RU", so MainActivity starts the back office and finishes.
        startStandIn("77.88.8.8")
        val activity = launch("", "")
        waitFor { activity.isFinishing }

        assertEquals("RU", preferences.countryIndex)
        assertEquals(SubContentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun failedAddressLookUpStoresNothingAndShowsTheList() {
        // No server is started, so the address request cannot connect. Both stored values stay
        // blank and the list still appears.
        val activity = launch("", "")
        waitFor { activity.shown() != null }

        assertEquals("", preferences.countryIndex)
        assertEquals("", preferences.language)
        assertTrue(activity.shown() is SportDesciplineListFragment)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun failedCountryLookUpStoresNothingAndShowsTheList() {
        startStandIn("8.8.8.8")
        val activity = launch("", "")
        // The address has come back and waits on the main looper; then the services go away.
        val end = System.currentTimeMillis() + 10_000
        // Spins while nothing is queued on the main looper. Once the address reply has been posted
        // there, the servers are stopped before the looper runs, so the country request that
        // follows finds nobody.
        while (shadowOf(Looper.getMainLooper()).isIdle) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
        stopStandIn()
        waitFor { activity.shown() != null }

        assertEquals("", preferences.countryIndex)
        assertTrue(activity.shown() is SportDesciplineListFragment)
    }
}
