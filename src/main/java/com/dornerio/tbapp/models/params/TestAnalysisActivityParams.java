package com.dornerio.tbapp.models.params;

/** What a course test analysis opens with. */
public class TestAnalysisActivityParams {
    public String courseId;
    public String moduleId;
    public String sectionId;
    public String sectionName;
    public boolean moduleAvailable;

    public boolean isModuleAvailable() {
        return moduleAvailable;
    }

    public void setModuleAvailable(boolean moduleAvailable) {
        this.moduleAvailable = moduleAvailable;
    }

    /** The attempted test whose analysis opens; empty when there is none yet. */
    public String testId = "";
    public String courseName;
}
