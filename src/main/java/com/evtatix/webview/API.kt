package com.evtatix.webview

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface API {
    @GET("?format=json")
    fun checkMyNetworkAddress(): Single<IPModel>

    @GET("http://api.ipstack.com/{ip}")
    fun checkMyLocationCode(@Path("ip") ip:String, @Query("access_key") token: String = ConstantData.API_TOKEN): Single<CountryIndexModel>
}
