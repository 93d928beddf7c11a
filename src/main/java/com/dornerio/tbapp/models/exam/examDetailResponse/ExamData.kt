/*
 * Wraps the exam Details found under the JSON "data" key of ExamDetailsResponse.
 */
package com.dornerio.tbapp.models.exam.examDetailResponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.exam.Details

@Keep
data class ExamData(val details: Details)
