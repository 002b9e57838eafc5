// Stand-in for com.synnapps:carouselview, which no registry here serves: a small working carousel
// with only the members that the app calls. It pages through pageCount pictures and asks its
// ImageListener to fill each page's ImageView.
package com.synnapps.carouselview

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

interface ImageListener {
    fun setImageForPosition(position: Int, imageView: ImageView?)
}

class CarouselView(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private var imageListener: ImageListener? = null

    var pageCount = 0
        set(value) {
            field = value
            adapter = Pages()
        }

    fun setImageListener(listener: ImageListener) {
        imageListener = listener
    }

    private inner class Pages : PagerAdapter() {
        override fun getCount() = pageCount

        override fun isViewFromObject(view: View, page: Any) = view === page

        override fun instantiateItem(container: ViewGroup, position: Int) = ImageView(context).also {
            it.scaleType = ImageView.ScaleType.CENTER_CROP
            imageListener?.setImageForPosition(position, it)
            container.addView(it)
        }

        override fun destroyItem(container: ViewGroup, position: Int, page: Any) = container.removeView(page as View)
    }
}
