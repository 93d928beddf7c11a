package config

/** App-wide switches that the request models read. */
object AppConfig {
    /** Chapter, section and landing requests ask the server to filter by the student's data. */
    const val APPLY_STUDENTS_FILTER_IN_API = true
}
