package telsato.ui

/** Whether an exam in a plan is open now or still to come. */
enum class ExamStatus {
    UPCOMING,
    AVAILABLE,
}
