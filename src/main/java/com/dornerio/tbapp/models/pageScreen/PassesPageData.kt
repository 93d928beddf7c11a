/*
 * Holds the body of a passes page response, with one nullable field per JSON section, each bound
 * to its key through Gson.
 */
package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.passes.models.FaqItem

/**
 * Keys such as "_id" and "totalPYPCount" differ from their property names, so the annotations, not
 * the names, decide the match; faq may be null or may hold null entries.
 */
@Keep
data class PassesPageData(
    @SerializedName("faq")
    val faq: List<FaqItem?>?,
    @SerializedName("zalnoTo")
    val zalnoTo: ZalnoTo?,
    @SerializedName("_id")
    val id: String?,
    @SerializedName("mockTests")
    val mockTests: MockTests?,
    @SerializedName("onlineCourses")
    val onlineCourses: OnlineCourses?,
    @SerializedName("selectionInfo")
    val selectionInfo: SelectionInfo?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("examCountInfo")
    val examCountInfo: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("uniqueFeatures")
    val uniqueFeatures: UniqueFeature?,
    @SerializedName("whatIncluded")
    val whatIncluded: WhatIncluded?,
    @SerializedName("activeGlobalPasses")
    val activeGlobalPasses: ActiveGlobalPasses?,
    @SerializedName("totalPYPCount")
    val totalPypCount: TotalPypCount?
)
