package com.dornerio.tbapp.models.masterclassmodule

/** What an explore button of a lesson's promotion opens: the goal subscription or a skill course. */
enum class ClickIntent {
    START_SUPER,
    START_SKILL
}
