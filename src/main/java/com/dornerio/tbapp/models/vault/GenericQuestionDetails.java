package com.dornerio.tbapp.models.vault;

/**
 * Where a saved or reported question comes from: its chapter (questionType 0, practice) or its
 * test (questionType 1), with the course and the question's id.
 */
public class GenericQuestionDetails {
    public String testOrChapterId;
    public String testOrChapterName;
    public String courseId;
    public String qid;
    private int questionType;

    public GenericQuestionDetails(String testOrChapterId, String testOrChapterName, String courseId, String qid, int questionType) {
        this.testOrChapterId = testOrChapterId;
        this.testOrChapterName = testOrChapterName;
        this.courseId = courseId;
        this.qid = qid;
        this.questionType = questionType;
    }

    public int getQuestionType() {
        return questionType;
    }
}
