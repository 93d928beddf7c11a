package com.dornerio.tbapp.models.viewType

/** The "book now" row of a skill course. */
class SkillBookNow
