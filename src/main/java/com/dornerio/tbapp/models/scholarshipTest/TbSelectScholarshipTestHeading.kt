package com.dornerio.tbapp.models.scholarshipTest

/** The heading row above the scholarship tests. */
class TbSelectScholarshipTestHeading
