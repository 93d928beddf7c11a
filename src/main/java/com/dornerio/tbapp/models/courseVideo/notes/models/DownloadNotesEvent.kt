package com.dornerio.tbapp.models.courseVideo.notes.models

/** Posted when "download notes" is tapped. */
class DownloadNotesEvent
