package com.dornerio.tbapp.models.selvoLia.subjectFilter

/** The demo modules row of a course page; all instances are equal, so a list holds at most one. */
class SelectDemoModules {
    /** The demo modules the row lists. */
    var moduleList: MutableList<Any> = mutableListOf()

    override fun equals(other: Any?): Boolean = other is SelectDemoModules

    override fun hashCode(): Int = SelectDemoModules::class.hashCode()
}
