package app.testseriescard

/**
 * A test series card row in the exam lists; the list spacing gives it the test series card
 * insets.
 */
class TestSeriesCardItem
