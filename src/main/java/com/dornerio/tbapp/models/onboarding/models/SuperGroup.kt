package com.dornerio.tbapp.models.onboarding.models

/** A super group (exam family) as the onboarding screens get it: the same record the dashboard reads. */
typealias SuperGroup = com.dornerio.tbapp.models.dashboard.examsCovered.SuperGroup
