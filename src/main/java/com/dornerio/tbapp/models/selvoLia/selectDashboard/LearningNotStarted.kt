package com.dornerio.tbapp.models.selvoLia.selectDashboard

/**
 * The select dashboard's row for a student who has not started learning: a start button only.
 */
class LearningNotStarted
