/*
 * Course product: sections, class properties, note, optional skill flag and serving list.
 */
package com.dornerio.tbapp.models.selvoLia.schedule

data class Product(
    val items: List<Section>,
    val classProperties: ClassProperties,
    val postNote: String,
    val isSkillCourse: Boolean?,
    val servesFrom: List<String>
)
