/*
 * A plain mutable holder for the ids, type, name and flags of a clicked lesson sub-module, each
 * starting empty or false.
 */
package com.dornerio.tbapp.models.bundles

class LessonSubModuleClickedBundle {
   var lessonId = ""
   var moduleId = ""
   var courseId = ""
   var moduleType = ""
   var courseName = ""
   var isAttempted = false
   var isSkillCourse = false
}
