/*
 * Holds a required parent slug and an optional child, defaulting to null.
 */
package examinfo

data class ExamInfoBundle(val parentSlug:String,val child:String? = null)
