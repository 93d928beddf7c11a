package com.dornerio.tbapp.models.tests

/** Posted when a test was submitted. */
class TestSubmitted
