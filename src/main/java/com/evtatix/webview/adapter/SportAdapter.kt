/*
 * Binds a list of sport items to cards that show an image loaded through Picasso and a title.
 * Tapping a card's image builds a FootballFragment whose arguments carry that item's image and
 * name, and hands it to the RoutingInterface given to the constructor.
 */
package com.evtatix.webview.adapter

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evtatix.webview.R
import com.evtatix.webview.SportDesciplineItem
import com.evtatix.webview.fragments.FootballFragment
import com.evtatix.webview.fragments.RoutingInterface
import com.squareup.picasso.Picasso

class SportAdapter(var view: RoutingInterface) : RecyclerView.Adapter<SportAdapter.SportViewHolder>() {

    lateinit var ctx: Context

    /**
     * Each assignment redraws every row through notifyDataSetChanged.
     */
    var items : List<SportDesciplineItem> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportViewHolder {
        ctx = parent.context
        return SportViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item, parent, false))
    }

    override fun getItemCount(): Int {
        return  items.size
    }

    override fun onBindViewHolder(holder: SportViewHolder, position: Int) {
        // The Int image is passed to Picasso as a resource id, then scaled and center-cropped to
        // 1080 by 640 pixels.
        Picasso.get().load(items[position].image).resize(1080,640).centerCrop().into(holder.sportImage)
        holder.textView.text = items[position].text
        // Each tap creates a fresh fragment carrying this row's image id under "image" and its
        // title under "sportName".
        holder.sportImage.setOnClickListener {
            val fragment = FootballFragment()
            val bundle = Bundle()
            bundle.putInt("image", items[position].image)
            bundle.putString("sportName", items[position].text)
            fragment.arguments = bundle
            view.startFragment(fragment)
        }
    }

    class SportViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        internal var sportImage: ImageView = itemView.findViewById(R.id.sportImage)
        internal var textView: TextView = itemView.findViewById(R.id.text)
    }

}
