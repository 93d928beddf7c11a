package com.dornerio.tbapp.models.common

/** A super group (exam family): the same record the dashboard reads. */
typealias SuperGroup = com.dornerio.tbapp.models.dashboard.examsCovered.SuperGroup
