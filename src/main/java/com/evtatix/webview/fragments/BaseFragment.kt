package com.evtatix.webview.fragments

import android.support.v4.app.Fragment

/**
 * Base of the app's fragments: hands navigation on to the activity, which is the RoutingInterface.
 */
open class BaseFragment : Fragment(), RoutingInterface {

    override fun startFragment(fragment: Fragment) = (activity as RoutingInterface).startFragment(fragment)

    override fun goBack() = (activity as RoutingInterface).goBack()
}
