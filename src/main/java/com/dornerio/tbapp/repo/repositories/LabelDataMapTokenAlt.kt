package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import com.google.gson.reflect.TypeToken

/**
 * Subclass that fixes TypeToken's type argument to Map<String, LabelData>.
 */
class LabelDataMapTokenAlt : TypeToken<Map<String, LabelData>>()
