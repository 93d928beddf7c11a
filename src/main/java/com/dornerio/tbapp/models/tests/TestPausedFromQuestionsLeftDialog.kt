package com.dornerio.tbapp.models.tests

/** Posted when the test is paused from the questions-left dialog. */
class TestPausedFromQuestionsLeftDialog
