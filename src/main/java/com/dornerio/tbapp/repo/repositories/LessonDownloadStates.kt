package com.dornerio.tbapp.repo.repositories

import app.download4.CourseItemFormatter

/** The download state of a module's video as the repository keeps it. */
fun CourseItemFormatter.Companion.getDownloadState(repo: VideoDownloadRepo, moduleId: String): Int =
    repo.getDownloadState(moduleId)

/** The download progress (percent) of a module's video; 0 when none is kept. */
fun CourseItemFormatter.Companion.getDownloadProgress(repo: VideoDownloadRepo, moduleId: String): Int =
    repo.getDownloadProgress(moduleId) ?: 0
