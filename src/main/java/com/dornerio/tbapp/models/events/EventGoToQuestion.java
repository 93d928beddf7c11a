package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.Section;

/**
 * Asks the open question screen to go to a question: the question at position in section, or,
 * where the screen has no section objects, the question at position in the section at
 * sectionPosition.
 */
public class EventGoToQuestion {
    public Section section;
    public int position;
    public int sectionPosition;

    public EventGoToQuestion(Section section, int position) {
        this.section = section;
        this.position = position;
    }

    public EventGoToQuestion(int position, int sectionPosition) {
        this.position = position;
        this.sectionPosition = sectionPosition;
    }
}
