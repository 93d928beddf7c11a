package mitaro

import com.dornerio.tbapp.models.tb_super.faculty.FacultyReview

/** The students' reviews shown on an educator's page. */
data class SylaLiaData(val reviews: List<FacultyReview>)
