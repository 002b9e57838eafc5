/*
 * Carries the country code that Gson reads from the location reply.
 */
package com.evtatix.webview

data class CountryIndexModel(val country_code: String)
