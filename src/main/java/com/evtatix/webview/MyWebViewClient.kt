package com.evtatix.webview

import android.webkit.WebViewClient

/**
 * The back office's client: set on the web view, it keeps the pages that the links open inside it.
 */
class MyWebViewClient : WebViewClient()
