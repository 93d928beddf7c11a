package com.dornerio.tbapp.models.viewType

/** The heading row above professional skill courses. */
class TbSelectProfessionalSkillsHeading
