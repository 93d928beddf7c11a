/*
 * Wraps the groups array of a reply as a list of Group.
 */
package com.dornerio.tbapp.models.customGroups

import com.google.gson.annotations.SerializedName

data class CustomGroupsData(
    @SerializedName("groups")
    val groups: List<Group>
)
