package com.dornerio.tbapp.models.viewType

/** The "upload a previous year paper" row. */
class PreviousYearPaperUploadViewType
