/*
 * Pairs the nid string with the isbm flag as one immutable value.
 */
package com.dornerio.tbapp.models.currentAffair

data class BookmarkedNews(val nid:String, val isbm:Boolean)
