/*
 * Decides at launch whether to open a separate activity or show the sport list here, using a
 * country code and language stored in preferences. When either is missing, it looks up the public
 * address and then its country, stores the country code and system language, and decides again. If
 * either lookup fails, it falls back to the sport list. It also hosts fragment routing, and it
 * disposes its subscriptions in onDestroy.
 */
package com.evtatix.webview

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import com.evtatix.webview.fragments.RoutingInterface
import com.evtatix.webview.fragments.SportDesciplineListFragment
import io.reactivex.disposables.CompositeDisposable

class MainActivity : AppCompatActivity(), RoutingInterface {

    lateinit var sp: UserPreferences
    lateinit var loader: NetRequests
    var model = Request()
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sp = UserPreferences.getInstance(application)
        loader = NetRequests()

        // Stored values are checked first, so a saved match skips the network.
        if (showBackOffice()){
            openBackOffice()
        } else {
            if (!sp.countryIndex.isNullOrEmpty() && !sp.language.isNullOrEmpty()){
                showSportList()
            } else {
                disposables.add(loader.loadIpAddressInformation().subscribe({ ip ->
                    model.ip = ip.ip
                    // This call is nested so it starts only once the address is known; storing its
                    // result lets later launches skip both lookups.
                    disposables.add(loader.getCountryIndex(ip.ip).subscribe({
                        sp.countryIndex = it.country_code
                        sp.language = getSystemLanguage()
                        model.obtained_country_index = it.country_code
                        model.locale = getSystemLanguage()

                        if (showBackOffice()){
                            openBackOffice()
                        } else {
                            showSportList()
                        }
                    },{
                        // Preferences stay unset here, so the next launch tries again.
                        showSportList()
                    }))
                },{
                    // Without the address, the list is shown; the next launch asks again
                    showSportList()
                }))
            }
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * The layout is set only on this path; openBackOffice never inflates it.
     */
    internal fun showSportList(){
        setContentView(R.layout.activity_main)
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, SportDesciplineListFragment())
                .commit()
    }

    internal fun openBackOffice(){
        startActivity(Intent(this, SubContentActivity::class.java))
        // Finishing removes this activity so Back does not return to it.
        finish()
    }

    internal fun getSystemLanguage():String {
        return this.resources.configuration.locale.language
    }

    /**
     * Pops the top entry, then swaps in a fresh list without adding it to the back stack.
     */
    override fun goBack(){
        supportFragmentManager.popBackStackImmediate()
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, SportDesciplineListFragment())
                .commit()
    }

    fun showBackOffice():Boolean {
        // A country match or a language match is enough: country "de" with language "ru" returns
        // true.
        return if (sp.countryIndex.equalsIgnoreCase("RU") || sp.countryIndex.equalsIgnoreCase("UA") || sp.countryIndex.equalsIgnoreCase("KZ")) true
        else if (sp.language.equalsIgnoreCase("RU") || sp.language.equalsIgnoreCase("UK") || sp.language.equalsIgnoreCase("KK")) true
        else false
    }
    /**
     * A null receiver gives null, which never equals the argument, so a missing value counts as no
     * match.
     */
    private fun String?.equalsIgnoreCase(string: String) = this?.toLowerCase() == string.toLowerCase()

    /**
     * Each fragment is pushed under its class name so goBack can pop it.
     */
    override fun startFragment(fragment: Fragment){
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(fragment.javaClass.name)
                .commit()
    }
}
