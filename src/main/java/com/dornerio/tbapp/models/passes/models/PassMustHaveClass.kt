package com.dornerio.tbapp.models.passes.models

/** The must-have classes row of the passes page. */
class PassMustHaveClass
