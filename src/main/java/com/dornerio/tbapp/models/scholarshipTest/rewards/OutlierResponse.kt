package com.dornerio.tbapp.models.scholarshipTest.rewards

import androidx.annotation.Keep

/**
 * The server's answer to whether the student's attempt of a test was an outlier; none of its
 * fields are read yet.
 */
@Keep
class OutlierResponse
