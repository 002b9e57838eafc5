/*
 * Lists six sport disciplines in a RecyclerView, with each row pairing a drawable with a
 * discipline name. The list is built in onResume rather than at view creation, so each time the
 * fragment resumes it attaches a fresh adapter and item list.
 */
package com.evtatix.webview.fragments

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.evtatix.webview.R
import com.evtatix.webview.SportDesciplineItem
import com.evtatix.webview.adapter.SportAdapter

open class SportDesciplineListFragment: BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_main, container, false)

    override fun onResume() {
        super.onResume()

        initRv()
    }

    private fun initRv() {
        // The lazy adapter is created on its first read, the assignment below, and assigning items then
        // fills that same instance.
        val adapter by lazy { SportAdapter(this) }
        // Each row image is the first carousel drawable of that discipline, and the rows appear in
        // this list's order.
        val list = listOf(
            SportDesciplineItem(R.drawable.fb_one, "Футбол"),
            SportDesciplineItem(R.drawable.vb_one, "Волейбол"),
            SportDesciplineItem(R.drawable.bb_one, "Баскетбол"),
            SportDesciplineItem(R.drawable.t_one, "Теннис"),
            SportDesciplineItem(R.drawable.base_one, "Бейсбол"),
            SportDesciplineItem(R.drawable.reg_one, "Регби")
        )

        view!!.findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(activity)
            // Inside apply, the bare name adapter resolves to the local val, so this. is needed to
            // assign the RecyclerView's own property; the items are set afterwards on that same
            // instance.
            this.adapter = adapter
        }.also { adapter.items = list }

    }

}
