/*
 * Keeps the chosen language and country code in a private SharedPreferences file behind one lazily
 * created instance. getInstance must run before any property is used, because sp and editor are
 * assigned only there.
 */
package com.evtatix.webview

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class UserPreferences {

    var language: String?
        get() = sp!!.getString("LOCALE", "")
        set(lang) {
            // commit writes synchronously, so the value is stored before the setter returns.
            editor!!.putString("LOCALE", lang).commit()
        }

    var countryIndex: String?
        get() = sp!!.getString("CC", "")
        set(index) {
            editor!!.putString("CC", index).commit()
        }

    companion object {
        private var instance: UserPreferences? = null
        private var sp: SharedPreferences? = null
        private var editor: SharedPreferences.Editor? = null

        fun getInstance(context: Application): UserPreferences {
            if (instance == null) {
                instance = UserPreferences()
                sp = context.getSharedPreferences(ConstantData.USER_PREFS, Context.MODE_PRIVATE)
                editor = sp!!.edit()
            }
            return instance!!
        }
    }
}
