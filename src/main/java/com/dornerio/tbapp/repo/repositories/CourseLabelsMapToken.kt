package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import com.google.gson.reflect.TypeToken

/**
 * Subclass exists only to carry its generic map type through TypeToken; it has no body.
 */
class CourseLabelsMapToken: TypeToken<Map<String?, LabelData?>?>()
