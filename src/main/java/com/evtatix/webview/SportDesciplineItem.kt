/*
 * Pairs an integer image reference with label text for one list entry.
 */
package com.evtatix.webview

data class SportDesciplineItem(val image: Int, val text: String)
