package com.dornerio.tbapp.models.passes.models

/** The notice row of the passes page. */
class ValneTroNotice
