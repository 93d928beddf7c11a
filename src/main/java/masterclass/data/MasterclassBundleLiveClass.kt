/*
 * Immutable value describing a live-class lesson: lesson and masterclass ids, video id, enrollment
 * and super flags, and an optional goal. Unlike MasterclassBundle, every parameter must be passed
 * explicitly.
 */
package masterclass.data

data class MasterclassBundleLiveClass(val lessonId: String,
                                      val masterclassId:String,
                                      val masterclassName: String,
                                      val pitchCid: String?,
                                      val videoId:String,
                                      val isNotEnrolled: Boolean,
                                      val isSkillCourse:Boolean,
                                      val isSuper: Boolean,
                                      val goalTitle:String?,
                                      val goalId: String?)
