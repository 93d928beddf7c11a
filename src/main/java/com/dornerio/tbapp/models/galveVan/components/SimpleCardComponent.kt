/*
 * Wraps a nullable list of SimpleCard items, which is null rather than empty when omitted.
 */
package com.dornerio.tbapp.models.galveVan.components

import java.util.ArrayList

data class SimpleCardComponent(
    val listOfSimpleCard: ArrayList<SimpleCard>? = null
)
