package com.dornerio.tbapp.models.savedItems.vault

/** What a tile of the saved items screen opens. */
enum class ItemType {
    MELVONIX,
    SAVED_LESSONS,
    SAVED_QUESTIONS,
    SAVED_NOTES,
    SAVED_NEWS,
    BLOG_ARTICLES,
    TESTS,
    REPORTED_QUESTIONS,
    DOWNLOADED_VIDEOS
}
