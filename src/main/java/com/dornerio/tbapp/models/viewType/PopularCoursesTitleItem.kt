package com.dornerio.tbapp.models.viewType

/** The title row above popular (complete preparation and subject mastery) courses. */
class PopularCoursesTitleItem : TitleItem()
