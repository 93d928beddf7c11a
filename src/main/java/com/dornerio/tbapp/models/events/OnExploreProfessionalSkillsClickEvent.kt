package com.dornerio.tbapp.models.events

/** Posted when the explore professional skills button is tapped. */
class OnExploreProfessionalSkillsClickEvent
