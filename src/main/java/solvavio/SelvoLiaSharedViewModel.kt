package solvavio

/**
 * Shared by the tabs of a bought course's screen (activity scope): the one flag view model that the
 * study plan and the stats dashboard set and the course's tab screen reads: whether a tab has taken
 * over horizontal drags (the pager then can't be swiped), and a request to go back to the schedule
 * tab.
 */
typealias SelvoLiaSharedViewModel = FlagViewModel
