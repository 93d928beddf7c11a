package com.dornerio.tbapp.models.viewType

/** The heading row above the unique features of the course programme. */
class TbSelectUniqueFeatureHeading
