/*
 * Groups a list of Classe entries under one group title string.
 */
package com.dornerio.tbapp.models.customGroups

data class ClassesList(
    val groupTitle:String,
    val classesList:List<Classe>
)
