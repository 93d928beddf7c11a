/*
 * Mutable holder for a section label: string resource ids for the texts, a skill-course flag, and
 * a click listener.
 */
package masterclass.data

import android.view.View
import com.dornerio.tbapp.resource_module.R

data class SectionLabelName(var liveText: Int,
                            var heading: Int = R.string.free_live,
                            var viewAll: Int = R.string.view_all,
                            var isSkillCourse: Boolean = false,
                            var listener: View.OnClickListener)
