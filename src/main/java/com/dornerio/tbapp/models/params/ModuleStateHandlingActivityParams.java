package com.dornerio.tbapp.models.params;

/** What the module state screen opens with. */
public class ModuleStateHandlingActivityParams {
    public String courseId;
    public String moduleId;
    public String moduleType;
}
