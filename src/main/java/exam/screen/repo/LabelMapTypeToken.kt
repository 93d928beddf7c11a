/*
 * Carries the full Map<String, LabelData> type so Gson can deserialize into it.
 */
package exam.screen.repo

import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData

class LabelMapTypeToken : TypeToken<Map<String, LabelData>>()
