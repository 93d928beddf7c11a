package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import gg.a_2

/**
 * Subclass exists only to carry its generic map type through a_2; it has no body.
 */
class ProgramLabelsMapToken : a_2<Map<String?, LabelData?>?>()
