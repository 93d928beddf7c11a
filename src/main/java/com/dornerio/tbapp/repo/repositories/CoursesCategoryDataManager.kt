package com.dornerio.tbapp.repo.repositories

/** The select repo's holder of course-category data; the repo keeps one lazily and reads nothing from it yet. */
class CoursesCategoryDataManager
