/*
 * Shows one sport discipline in a single shared layout: onViewCreated reads a name from the
 * arguments and dispatches to one of six load methods, and each of them fills the same carousel,
 * text view and button. Every load method passes four drawable ids to loadListener, which binds
 * them to the carousel through Picasso. It then renders an HTML string from ConstantData into the
 * text view and sets the button label. A button click builds a MapFragment whose arguments carry
 * one drawable id under the key "map" and hands it to startFragment. The load methods look up
 * widgets through view, so they can run only after onCreateView has produced it, which is why the
 * dispatch sits in onViewCreated.
 */
package com.evtatix.webview.fragments

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.evtatix.webview.ConstantData
import com.evtatix.webview.R
import com.squareup.picasso.Picasso
import com.synnapps.carouselview.CarouselView
import com.synnapps.carouselview.ImageListener

class FootballFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =  inflater.inflate(R.layout.fragment_football, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // This is null when no arguments were set or the key is absent, and the let below then
        // skips all loading, so the layout keeps its inflated defaults.
        val sportName = arguments?.getString("sportName")

        // The discipline name passed in the arguments selects the content to show
        sportName?.let {
            // Matching uses the exact string, and there is no else branch, so any name outside
            // these six cases also leaves the screen unfilled.
            when(it) {
                "Футбол" -> { loadFootball() }
                "Волейбол" -> { loadVolleyball() }
                "Регби" -> { loadRegby() }
                "Теннис" -> { loadTennis() }
                "Баскетбол" -> { loadBasketball() }
                "Бейсбол" -> { loadBaseBall() }
            }
        }
    }

    /**
     * Registers one callback for all pages, then sets the page count to the array length, so the
     * carousel asks only for positions 0 to size-1 and images[position] stays in bounds; four ids
     * give four pages.
     */
    private fun loadListener(images: Array<Int>) {
        view!!.findViewById<CarouselView>(R.id.carouselView).setImageListener(object : ImageListener {
            override fun setImageForPosition(position: Int, imageView: ImageView?) {
                // Picasso scales each image to fill 1080x640 and crops the overflow around the
                // centre; centerCrop needs the target size that resize sets first.
                Picasso.get().load(images[position]).resize(1080, 640).centerCrop().into(imageView)
            }
        })
        view!!.findViewById<CarouselView>(R.id.carouselView).pageCount = images.size
    }


    /**
     * Every load method follows the same steps: carousel images, HTML body text, button label,
     * then a click handler. Only the drawables, the ConstantData string and the map id differ.
     */
    private fun loadFootball() {
        loadListener(arrayOf(R.drawable.fb_one, R.drawable.fb_two, R.drawable.fb_three, R.drawable.fb_four))
        view!!.findViewById<TextView>(R.id.sportText).text = Html.fromHtml(ConstantData.FOOTBALL)
        view!!.findViewById<Button>(R.id.button).text = "Тренировки по футболу в Москве"
        // A new MapFragment and Bundle are created on each click, so repeated taps never share one
        // arguments object.
        view!!.findViewById<Button>(R.id.button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                startFragment(MapFragment().also {
                    val b = Bundle()
                    b.putInt("map", R.drawable.foot_moscow)
                    it.arguments = b
                })
            }
        })
    }

    /**
     * Uses the vb_ drawables, the VOLLEYBALL text and the volley_moscow map.
     */
    private fun loadVolleyball() {
        loadListener(arrayOf(R.drawable.vb_one, R.drawable.vb_two, R.drawable.vb_three, R.drawable.vb_four))
        view!!.findViewById<TextView>(R.id.sportText).text = Html.fromHtml(ConstantData.VOLLEYBALL)
        view!!.findViewById<Button>(R.id.button).text = "Тренировки по волейболу в Москве"
        view!!.findViewById<Button>(R.id.button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                startFragment(MapFragment().also {
                    val b = Bundle()
                    b.putInt("map", R.drawable.volley_moscow)
                    it.arguments = b
                })
            }
        })
    }

    /**
     * Uses the bb_ drawables, the BASKETBALL text and the basket_moscow map.
     */
    private fun loadBasketball() {
        loadListener(arrayOf(R.drawable.bb_one, R.drawable.bb_two, R.drawable.bb_three, R.drawable.bb_four))
        view!!.findViewById<TextView>(R.id.sportText).text = Html.fromHtml(ConstantData.BASKETBALL)
        view!!.findViewById<Button>(R.id.button).text = "Тренировки по баскетболу в Москве"
        view!!.findViewById<Button>(R.id.button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                startFragment(MapFragment().also {
                    val b = Bundle()
                    b.putInt("map", R.drawable.basket_moscow)
                    it.arguments = b
                })
            }
        })
    }


    /**
     * Uses the t_ drawables, the TENNIS text and the tennis_moscow map.
     */
    private fun loadTennis() {
        loadListener(arrayOf(R.drawable.t_one, R.drawable.t_two, R.drawable.t_three, R.drawable.t_four))
        view!!.findViewById<TextView>(R.id.sportText).text = Html.fromHtml(ConstantData.TENNIS)
        view!!.findViewById<Button>(R.id.button).text = "Тренировки по теннису в Москве"
        view!!.findViewById<Button>(R.id.button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                startFragment(MapFragment().also {
                    val b = Bundle()
                    b.putInt("map", R.drawable.tennis_moscow)
                    it.arguments = b
                })
            }
        })
    }

    /**
     * Uses the base_ drawables, the BASEBALL text and the base_moscow map.
     */
    private fun loadBaseBall() {
        loadListener(arrayOf(R.drawable.base_one, R.drawable.base_two, R.drawable.base_three, R.drawable.base_four))
        view!!.findViewById<TextView>(R.id.sportText).text = Html.fromHtml(ConstantData.BASEBALL)
        view!!.findViewById<Button>(R.id.button).text = "Тренировки по бейсболу в Москве"
        view!!.findViewById<Button>(R.id.button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                startFragment(MapFragment().also {
                    val b = Bundle()
                    b.putInt("map", R.drawable.base_moscow)
                    it.arguments = b
                })
            }
        })
    }

    /**
     * Uses the reg_ drawables, the REGBY text and the regby_moscow map.
     */
    private fun loadRegby() {
        loadListener(arrayOf(R.drawable.reg_one, R.drawable.reg_two, R.drawable.reg_three, R.drawable.reg_four))
        view!!.findViewById<TextView>(R.id.sportText).text = Html.fromHtml(ConstantData.REGBY)
        view!!.findViewById<Button>(R.id.button).text = "Тренировки по регби в Москве"
        view!!.findViewById<Button>(R.id.button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                startFragment(MapFragment().also {
                    val b = Bundle()
                    b.putInt("map", R.drawable.regby_moscow)
                    it.arguments = b
                })
            }
        })
    }


}
