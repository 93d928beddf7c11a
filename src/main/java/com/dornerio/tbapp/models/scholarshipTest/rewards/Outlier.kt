package com.dornerio.tbapp.models.scholarshipTest.rewards

/**
 * The card shown when the attempt was flagged as an outlier.
 */
class Outlier
