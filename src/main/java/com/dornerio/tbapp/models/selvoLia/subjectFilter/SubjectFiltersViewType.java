package com.dornerio.tbapp.models.selvoLia.subjectFilter;

import java.util.ArrayList;

/**
 * The subject filter row of a course schedule: the subjects to filter by, and whether there are
 * any (filterPresent is false when the course sent none).
 */
public class SubjectFiltersViewType {

    public ArrayList<SubjectFilterItemViewType> subjectFilters;

    public boolean filterPresent;

    public ArrayList<SubjectFilterItemViewType> getSubjectFilters() {
        return subjectFilters;
    }

    public boolean isFilterPresent() {
        return filterPresent;
    }
}
