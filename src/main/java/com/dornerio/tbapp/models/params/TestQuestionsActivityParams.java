/*
 * Carries what a test attempt screen opens with: ids and names for test, course, module and
 * section, the screen and category, and the test in two forms from two model packages.
 */
package com.dornerio.tbapp.models.params;

import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest;

/** What a test attempt opens with. */
public class TestQuestionsActivityParams {
    public String testId;
    public String courseId;
    public String moduleId;
    public String sectionId;
    public String sectionName;
    public String screenName;
    public String category;
    public Test test;
    public TestSeriesSectionTest testSeriesSectionTest;
    /**
     * These flags default to false; three also have an is/set pair on the same field, while isDemo
     * is reached only directly.
     */
    public boolean isDemo;
    public boolean showInstructions;
    public boolean moduleAvailable;
    public boolean fromPremiumCourse;

    public boolean isShowInstructions() {
        return showInstructions;
    }

    public void setShowInstructions(boolean showInstructions) {
        this.showInstructions = showInstructions;
    }

    public boolean isModuleAvailable() {
        return moduleAvailable;
    }

    public void setModuleAvailable(boolean moduleAvailable) {
        this.moduleAvailable = moduleAvailable;
    }

    public boolean isFromPremiumCourse() {
        return fromPremiumCourse;
    }

    public void setFromPremiumCourse(boolean fromPremiumCourse) {
        this.fromPremiumCourse = fromPremiumCourse;
    }

    /**
     * An ordinary public field despite its place, null until set.
     */
    public String courseName;
}
