package com.dornerio.tbapp.models.masterclassmodule

/** The masterclass intro row of the lessons pop-up. */
class CalveDexIVModel
