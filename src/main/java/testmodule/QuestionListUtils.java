package testmodule;

import com.dornerio.tbapp.models.misc.TestQuestion;

import java.util.List;

/**
 * Lookups on a test's flat question list.
 */
public final class QuestionListUtils {

    private QuestionListUtils() {
    }

    /** The id of the question at this index, or null when the list has no such question. */
    public static String getQuestionId(List<TestQuestion> questions, int index) {
        if (questions == null || index < 0 || index >= questions.size() || questions.get(index) == null) {
            return null;
        }
        return questions.get(index)._id;
    }
}
