/*
 * Mutable record that MainActivity fills with the looked-up address, country code and locale.
 */
package com.evtatix.webview

class Request {
        var ip:String = ""
        var obtained_country_index: String = ""
        var locale: String = ""
        var opened_screen: String = ""
        var model: String = ""
}
