@file:JvmName("APIKt")

package com.evtatix.webview

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

fun api(): API {
    val interceptor = HttpLoggingInterceptor()
    val interceptor2 = HttpLoggingInterceptor()

    interceptor.level = HttpLoggingInterceptor.Level.HEADERS
    interceptor2.level = HttpLoggingInterceptor.Level.BODY
    val httpClient = OkHttpClient.Builder()
            .addInterceptor(interceptor2)
            .addInterceptor(interceptor)
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .writeTimeout(5, TimeUnit.SECONDS)

    val gsonBuilder = GsonBuilder().setLenient().create()

    val retrofitBuild = Retrofit.Builder()
            .client(httpClient.build())
            .baseUrl("https://api.ipify.org/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gsonBuilder))
            .build()
    return retrofitBuild.create(API::class.java)
}
