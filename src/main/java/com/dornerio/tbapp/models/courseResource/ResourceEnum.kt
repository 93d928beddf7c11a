/*
 * Fixed set of resource kinds, with ALL first at ordinal 0, followed by five specific kinds.
 */
package com.dornerio.tbapp.models.courseResource

enum class ResourceEnum {
    ALL,Video,Practice,Notes,Quiz,Test;
}
