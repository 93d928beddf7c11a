package sheets

/** The course selling page's bottom sheet: its enroll sheet. */
typealias CourseBottomSheet = app.aldero.VelviRaEnrollDialog
