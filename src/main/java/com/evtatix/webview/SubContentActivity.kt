/*
 * Hosts a full-screen WebView that loads a single page whose address is stored Base64-encoded and
 * decoded at startup. onCreate inflates the layout, turns on cookies, configures the WebView and
 * only then loads the decoded address. onBackPressed walks back through the WebView's own history
 * before closing the activity.
 */
package com.evtatix.webview

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

@Suppress("DEPRECATION")
class SubContentActivity : AppCompatActivity() {
    lateinit var networkWebInterface: WebView


    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_main2)
        networkWebInterface = findViewById(R.id.webview)
        CookieManager.getInstance().setAcceptCookie(true)
        // setAcceptThirdPartyCookies exists only from API 21, so older devices rely on the global
        // cookie setting alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(networkWebInterface, true)
        }

        networkWebInterface.setInitialScale(1)
        networkWebInterface.webViewClient = MyWebViewClient()
        networkWebInterface.settings.allowFileAccess = true
        networkWebInterface.settings.pluginState = WebSettings.PluginState.ON
        networkWebInterface.settings.pluginState = WebSettings.PluginState.ON_DEMAND
        networkWebInterface.settings.javaScriptCanOpenWindowsAutomatically = true
        networkWebInterface.settings.setSupportMultipleWindows(true)
        networkWebInterface.settings.javaScriptEnabled = true
        networkWebInterface.settings.domStorageEnabled = true
        networkWebInterface.settings.loadWithOverviewMode = true
        networkWebInterface.settings.useWideViewPort = true
        // All settings above are applied before this call, so the first page already loads with
        // them.
        networkWebInterface.loadUrl(ConstantData.URL_CIPH.decrypt())
    }

    override fun onBackPressed() {
        // Back first steps through pages visited inside the WebView; finish runs only once no
        // history entry remains.
        if (networkWebInterface.canGoBack()) {
            networkWebInterface.goBack()
        } else {
            finish()
        }
    }

    /**
     * Decodes the receiver as Base64 and reads the bytes as UTF-8 text; input that is not valid
     * Base64 makes Base64.decode throw IllegalArgumentException.
     */
    fun String.decrypt(): String {
        val data = Base64.decode(this, Base64.DEFAULT)
        return String(data, Charsets.UTF_8)
    }
}
