/*
 * Declares the Retrofit calls that fetch the device's public IP address and then a country code
 * for that address, and builds the client that serves them. The relative path resolves against the
 * ipify base URL, while the absolute location path overrides that base. Each api() call builds a
 * new OkHttp client and Retrofit instance.
 */
package com.evtatix.webview

import com.google.gson.GsonBuilder
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.concurrent.TimeUnit

interface API {
    @GET("?format=json")
    fun checkMyNetworkAddress(): Single<IPModel>

    /**
     * An absolute URL replaces the base URL, so this request goes to the ipstack host; the token
     * travels as a query parameter.
     */
    @GET("http://api.ipstack.com/{ip}")
    fun checkMyLocationCode(@Path("ip") ip:String, @Query("access_key") token: String = ConstantData.API_TOKEN): Single<CountryIndexModel>
}

fun api(): API {
    val headersInterceptor = HttpLoggingInterceptor()
    val bodyInterceptor = HttpLoggingInterceptor()

    headersInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
    bodyInterceptor.level = HttpLoggingInterceptor.Level.BODY
    // Requests time out after five seconds, and both loggers record every exchange.
    val httpClient = OkHttpClient.Builder()
            .addInterceptor(bodyInterceptor)
            .addInterceptor(headersInterceptor)
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .writeTimeout(5, TimeUnit.SECONDS)

    val gson = GsonBuilder().setLenient().create()

    val retrofitBuild = Retrofit.Builder()
            .client(httpClient.build())
            .baseUrl("https://api.ipify.org/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    return retrofitBuild.create(API::class.java)
}
