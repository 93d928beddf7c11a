/*
 * Bundles a success flag and message with a DataHolder payload.
 */
package com.dornerio.tbapp.models.currentAffair

data class BookmarkResponse (val success:Boolean,val message:String,
val data:DataHolder)
