package com.dornerio.tbapp.base_question;

/**
 * Bridges the question page's script to the practice pager.
 */
public interface QuestionJsBridge {

    /**
     * The solution bridge of a page that is answered in place (practice, revision, saved and
     * reported questions): the same bridge as {@link SolutionJsBridge.ExtendedSolutionJsBridge},
     * whose answer callbacks the page's answer-check script calls.
     */
    interface ExtendedSolutionJsBridge extends SolutionJsBridge.ExtendedSolutionJsBridge {
    }
}
