package mitaro

import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyMarketingPitch
import com.dornerio.tbapp.models.tb_super.faculty.Links

/** An educator's profile as the educator page and profile sheet show it. */
data class Educator(
    val name: String,
    val overview: String,
    val photo: String,
    val isSuperEducator: Boolean,
    val fullBiO: String,
    val spokenLanguages: List<String>,
    val qualifications: String,
    val designation: String,
    val examsCleared: String,
    val achievement: String,
    val subjects: ArrayList<String?>?,
    val moreSubjects: Int,
    val introVideo: String?,
    val isFollowing: Boolean,
    val coachingInstitute: String?,
    /** From the educator's marketing properties: the similar educators' ids and the pitch figures (at most three). */
    val similarEducator: List<String>? = null,
    val pitches: List<GoalFacultyMarketingPitch>? = null,
    /** The students' reviews. */
    val sylaLia: SylaLiaData? = null,
    /** The ids of the educator's promotional lessons, joined with commas. */
    val promotionalLessonIds: String? = null
) {
    /** The educator's social pages; set after the profile is built. */
    var links: Links = Links()

    /** The students' reviews, the section the educator's page lists after the courses and lessons. */
    fun getFacultyDetails(): SylaLiaData? = sylaLia

    /** The promotional lesson ids, as the lessons are asked for with. */
    fun getLessonsId(): String? = promotionalLessonIds

    fun getSimilarEducatorIds(): List<String>? = similarEducator

    fun getPitch(): List<GoalFacultyMarketingPitch>? = pitches
}
