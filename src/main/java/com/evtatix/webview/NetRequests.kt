/*
 * Wraps both lookups so they run on the IO scheduler and deliver results on the Android main
 * thread, letting callers touch views directly.
 */
package com.evtatix.webview

import android.annotation.SuppressLint
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NetRequests {
    fun getCountryIndex(ip:String): Single<CountryIndexModel>{
       // A new client is built for every call.
       return api().checkMyLocationCode(ip, ConstantData.API_TOKEN)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    @SuppressLint("CheckResult")
    fun loadIpAddressInformation():Single<IPModel>{
        return api().checkMyNetworkAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
