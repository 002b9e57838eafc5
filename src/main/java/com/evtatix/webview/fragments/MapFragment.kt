package com.evtatix.webview.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.evtatix.webview.R

/**
 * Shows the Moscow map of one discipline: the drawable whose id is passed under "map".
 */
class MapFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_map, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let { view.findViewById<ImageView>(R.id.map).setImageResource(it.getInt("map")) }
    }
}
