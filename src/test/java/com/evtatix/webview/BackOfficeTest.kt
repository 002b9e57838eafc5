/*
 * Checks the back-office screen by starting SubContentActivity with the exact intent that
 * MainActivity sends after a launch with "RU" and "ru" stored. The tests then check what its web
 * view loads and how Back walks the page history. Each test builds a new activity through
 * openBackOffice.
 */
package com.evtatix.webview

import android.webkit.CookieManager
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BackOfficeTest {

    /** Opens the back office the way MainActivity does for a back-office country. */
    private fun openBackOffice() = Robolectric.buildActivity(SubContentActivity::class.java,
        shadowOf(launch("RU", "ru")).nextStartedActivity).setup().get()

    @Test
    fun backOfficeLoadsTheDecryptedAddressWithCookiesAndScriptsOn() {
        val activity = openBackOffice()
        val web = activity.findViewById<WebView>(R.id.webview)

        // The expected address comes from the same decrypt extension, with the activity as
        // receiver. The test follows URL_CIPH without spelling the address out.
        assertEquals(with(activity) { ConstantData.URL_CIPH.decrypt() }, shadowOf(web).lastLoadedUrl)
        assertTrue(web.webViewClient is MyWebViewClient)
        // CookieManager is a process-wide singleton, so this reads state that the activity set on
        // it, not on the web view.
        assertTrue(CookieManager.getInstance().acceptCookie())
        assertTrue(web.settings.javaScriptEnabled)
        assertTrue(web.settings.domStorageEnabled)
        assertTrue(web.settings.useWideViewPort)
    }

    @Test
    fun backWalksThePageHistoryThenCloses() {
        val activity = openBackOffice()
        val web = activity.findViewById<WebView>(R.id.webview)
        val first = shadowOf(web).lastLoadedUrl
        // The shadow records loads but keeps no history of its own. Pushing the loaded page and
        // then a second one gives a history of two entries.
        shadowOf(web).pushEntryToHistory(first)
        shadowOf(web).pushEntryToHistory("http://localhost/next")

        // The first Back steps the web view back to the first page and keeps the activity open.
        // The second Back finds no earlier page and finishes the activity.
        activity.onBackPressed()
        assertEquals(first, web.originalUrl)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
