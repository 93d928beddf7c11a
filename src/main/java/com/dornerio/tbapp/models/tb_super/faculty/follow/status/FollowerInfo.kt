package com.dornerio.tbapp.models.tb_super.faculty.follow.status

import androidx.annotation.Keep

/** The student's follow of an educator; present only when the student follows them. */
@Keep
class FollowerInfo
