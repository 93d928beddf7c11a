package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import gg.a_2

/**
 * Subclass that fixes a_2's type argument to Map<String, LabelData>.
 */
class LabelDataMapTokenAlt : a_2<Map<String, LabelData>>()
