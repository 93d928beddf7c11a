/*
 * Wraps the module list bundle and section bundle a module list screen opens with, plus goal id
 * and title; the two flags have getters but no setters, so they are set by direct assignment.
 */
package com.dornerio.tbapp.models.params;

import com.dornerio.tbapp.models.moduleList.ModuleListBundle;
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle;

/** What the module list of a course section opens with. */
public class ModuleListActivityParams {
    public ModuleListBundle moduleListBundle;
    public SelvoLiaSectionBundle selvoLiaSectionBundle;
    public boolean skillCourse;
    public boolean dalteVia;
    public String goalId;
    public String goalTitle;

    public boolean isDalteVia() {
        return dalteVia;
    }

    public boolean isSkillCourse() {
        return skillCourse;
    }
}
