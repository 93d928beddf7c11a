package com.dornerio.tbapp.models.galveVan.bundle

/**
 * The lesson list screen is a chapter page: it opens ChapterFragment with the same "pageBundle"
 * argument, so its bundle is the chapter page's.
 */
typealias LessonBundle = ChapterPageBundle
