package app.exam.viewmodels

import viewmodel.ExamPagesViewModel

/**
 * The exam info screen's activity-scoped state as the updates screen names it: the same view model
 * (and so the same instance in the activity) that the important links sheet uses.
 */
typealias InfoViewModel = ExamPagesViewModel
