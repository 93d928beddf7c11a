package com.dornerio.tbapp.models.masterclassmodule

/** Which view a StyleableViewModel row is shown with (CourseItemAdapter picks the holder by it). */
enum class UiType {
    TEXT_VIEW,
    MATERIAL_BUTTON,
    CARD_VIEW,
    IMAGE_VIEW
}
