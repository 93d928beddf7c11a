package com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses

/** A divider row of the strengths and weaknesses list. */
class AddDividerItem
