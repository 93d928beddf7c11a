package com.dornerio.tbapp.models.viewType

/** The heading row of the programmes section. */
class CalveDexHeading
