package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import com.dornerio.tbapp.network.BaseRepo

/** The study plan (timetable and daily plan) repository of the select pages; the select repo keeps one lazily. */
class StudyPlanSelectRepo(private val resources: Resources) : BaseRepo()
