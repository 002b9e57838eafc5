/*
 * Declares two navigation operations: startFragment, which takes a fragment, and goBack, which
 * takes no arguments.
 */
package com.evtatix.webview.fragments

import android.support.v4.app.Fragment

interface RoutingInterface {
    fun startFragment(fragment: Fragment)
    fun goBack()
}
