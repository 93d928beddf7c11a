package com.dornerio.tbapp.models.savedItems

/**
 * One saved item (lesson, video, note or article) as the saved-items lists show it. The article
 * fields are set only for articles; the rest keep their defaults.
 */
data class SavedItemData(
    val id: String = "",
    val parentId: String = "",
    val title: String = "",
    val subtitle: String = "",
    val chapterIdList: ArrayList<String> = ArrayList(),
    val subjectId: String = "",
    val index: Int = 0,
    val type: String = "",
    val parentName: String = "",
    val isArticle: Boolean = false,
    val lessonId: String = "",
    val duration: Long? = null,
    val itemType: String = "",
    val parentType: String = "",
    val conceptIds: MutableList<String> = ArrayList(),
    val subjectsTitle: String = "",
    val positionInList: Int = 0,
    val cardUpperCase: String? = "",
    val classOrTestSeriesID: String? = "",
    val videoDuration: Long? = null,
    val isDaily: Boolean = false,
    val articleId: String = "",
    val articleDate: String = "",
    val articleCategory: String = "",
    val articleCategoryName: String = "",
    val articleExam: String = "",
    val articleContent: String = "",
    val articleWordCount: String = "",
    val articleSlug: String = "",
    val savedArticleCategoryId: String = "",
    val savedArticleContent: String = "",
    val savedArticleWordCount: String = "",
    val savedArticleDate: String = "",
    val savedArticleText: String = "",
    val savedArticleCategory: String = "",
    val savedArticleHumanReadableCategoryName: String = "",
    val savedArticleUrl: String = ""
) {
    /** Hides the item's option menu (the saved notes on the vault page show none). */
    var hideOptionMenu: Boolean = false
}
