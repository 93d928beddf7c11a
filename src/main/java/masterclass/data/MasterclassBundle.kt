/*
 * Immutable value naming a lesson and masterclass. Only the two ids and the name are required; the
 * other fields have defaults.
 */
package masterclass.data

data class MasterclassBundle(val lessonId: String, val masterclassId:String, val masterclassName: String, val pitchCid: String? = null,
                             val isSkillCourse: Boolean = false, val goalTitle: String? = null, val goalId: String? = null, val isDalteVia: Boolean = false)
