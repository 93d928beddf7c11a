package mitaro

import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel

/** The lessons section of an educator's page: the educator's promotional lessons. */
data class FacultyLessonsData(val lessons: List<LessonModel>)
