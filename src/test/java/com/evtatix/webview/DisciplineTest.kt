/*
 * Checks FootballFragment, the one page that serves all six disciplines. Its "sportName" argument
 * picks the HTML text, the button label, the carousel pictures and the map that the button opens.
 * Pictures are read back by drawable name through picture(), which relies on the LEGACY graphics
 * mode set on the class.
 */
package com.evtatix.webview

import android.os.Bundle
import android.os.Looper
import android.text.Html
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.evtatix.webview.fragments.FootballFragment
import com.synnapps.carouselview.CarouselView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class DisciplineTest {

    /**
     * Only the pages that the ViewPager has built are children, which are the current page and its
     * neighbours. They are filled by work posted back to the main looper, so this waits until none
     * of them is empty.
     */
    private fun MainActivity.carouselPictures(): List<String?> {
        val carousel = findViewById<CarouselView>(R.id.carouselView)
        val pictures = { (0 until carousel.childCount).map { (carousel.getChildAt(it) as ImageView).picture() } }
        waitFor { null !in pictures() }
        return pictures()
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun tappingAPictureInTheListOpensThatDisciplinesPage() {
        val activity = launch("DE", "de")
        activity.tapDiscipline(1)

        assertTrue(activity.shown() is FootballFragment)
        val carousel = activity.findViewById<CarouselView>(R.id.carouselView)
        assertEquals(4, carousel.adapter!!.count)
        // Each of the 4 pages is made current in turn and the pictures around it are read. Row 1
        // of the list is Волейбол, so the union must be exactly its four pictures.
        val pages = (0 until 4).flatMap { carousel.currentItem = it; activity.carouselPictures() }.toSet()
        assertEquals(setOf("vb_one", "vb_two", "vb_three", "vb_four"), pages)
        assertEquals(Html.fromHtml(ConstantData.VOLLEYBALL).toString(), activity.text(R.id.sportText))
        assertEquals("Тренировки по волейболу в Москве", activity.text(R.id.button))
    }

    @Test
    fun eachNameSelectsItsOwnContentAndAnyOtherLeavesTheLayoutDefaults() {
        val activity = launch("DE", "de")
        // In each row: the name passed as "sportName", the HTML expected in sportText, the word
        // the button label embeds, the prefix of every carousel picture, and the map drawable's
        // name.
        val disciplines = listOf(
            listOf("Футбол", ConstantData.FOOTBALL, "футболу", "fb", "foot_moscow"),
            listOf("Волейбол", ConstantData.VOLLEYBALL, "волейболу", "vb", "volley_moscow"),
            listOf("Баскетбол", ConstantData.BASKETBALL, "баскетболу", "bb", "basket_moscow"),
            listOf("Теннис", ConstantData.TENNIS, "теннису", "t", "tennis_moscow"),
            listOf("Бейсбол", ConstantData.BASEBALL, "бейсболу", "base", "base_moscow"),
            listOf("Регби", ConstantData.REGBY, "регби", "reg", "regby_moscow"))
        for ((name, html, dative, pictures, map) in disciplines) {
            // Every fragment is started on the same activity without going back, so the back stack
            // grows with each pass. idle runs the pending transaction before anything is read.
            activity.startFragment(FootballFragment().apply { arguments = Bundle().apply { putString("sportName", name) } })
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(Html.fromHtml(html).toString(), activity.text(R.id.sportText))
            assertEquals("Тренировки по $dative в Москве", activity.text(R.id.button))
            // Every built page must carry this discipline's prefix plus an underscore, e.g.
            // "bb_one" for Баскетбол.
            assertTrue(activity.carouselPictures().all { it!!.startsWith(pictures + "_") })
            activity.findViewById<Button>(R.id.button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The button click has replaced the page with MapFragment. This passes once its image
            // view shows the drawable named in the row.
            waitFor { activity.findViewById<ImageView>(R.id.map).picture() == map }
        }
        // An unknown name and missing arguments must both leave the layout's defaults: empty text,
        // the R.string.training label, and no adapter. The carousel only gets an adapter when
        // pageCount is set, so null means the fragment never set it.
        for (arguments in listOf(Bundle().apply { putString("sportName", "Хоккей") }, null)) {
            activity.startFragment(FootballFragment().apply { this.arguments = arguments })
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("", activity.text(R.id.sportText))
            assertEquals(activity.getString(R.string.training), activity.text(R.id.button))
            assertNull(activity.findViewById<CarouselView>(R.id.carouselView).adapter)
        }
    }
}
