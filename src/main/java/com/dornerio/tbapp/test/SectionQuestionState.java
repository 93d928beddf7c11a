package com.dornerio.tbapp.test;

import java.util.ArrayList;

/**
 * The question ids of one test section, by state: not yet seen, seen without an answer, answered,
 * and marked for review (a question may be answered and marked at once).
 */
class SectionQuestionState {
    final ArrayList<String> unseen = new ArrayList<>();
    final ArrayList<String> seen = new ArrayList<>();
    final ArrayList<String> attempted = new ArrayList<>();
    final ArrayList<String> bookmarked = new ArrayList<>();
}
