package com.dornerio.tbapp.models.savedItems

/** The grid of subjects above the saved items. */
data class SubjectGridParent(
    var subjectList: MutableList<SubjectGridItem> = ArrayList()
)
