/*
 * Describes one search-result click by search, product, category, list position and type.
 */
package com.dornerio.tbapp.models.search

data class SearchClickedEvent (
    val searchId:String,
    val prodId:String,
    val prodName:String,
    val category:String,
    val position:Int,
    val type:String
)
