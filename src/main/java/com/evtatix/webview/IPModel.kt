/*
 * Carries the public IP address that Gson reads from the lookup reply.
 */
package com.evtatix.webview

data class IPModel(val ip: String)
