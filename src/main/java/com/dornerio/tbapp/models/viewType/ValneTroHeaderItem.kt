/*
 * Holds a title and subtitle, each as both a String and an Int.
 */
package com.dornerio.tbapp.models.viewType

data class ValneTroHeaderItem(var title: String, var subtitle: String, var titleInt: Int, var subtitleInt: Int)
