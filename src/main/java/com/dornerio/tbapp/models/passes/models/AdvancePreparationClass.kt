package com.dornerio.tbapp.models.passes.models

/** The advance preparation classes row of the passes page. */
class AdvancePreparationClass
