package com.dornerio.tbapp.models.tests

/** Posted when a test was submitted, for the screen at activityAddress. */
class TestSubmitted {
    var activityAddress: Int = 0
}
