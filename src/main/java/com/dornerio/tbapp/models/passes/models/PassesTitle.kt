package com.dornerio.tbapp.models.passes.models

/** The title row of the passes page. */
class PassesTitle
