/*
 * Mutable holder of a quiz question's text parts, title, stem, four options, hint and explanation,
 * for an analytics event; values pass through setters and getters unchanged and default to null.
 */
package attributes;

/**
 * Values an analytics event reports for quiz; the event reads them field by field.
 */
public class QuizAttributes {
    private Object title;
    /**
     * Only optionA and explanation are typed String; optionB to optionD accept any Object, so the
     * four options are not interchangeable by type.
     */
    private String optionA;
    /**
     * optionC is declared before optionB; each option still has its own getter and setter.
     */
    private Object optionC;
    private Object optionB;
    private Object optionD;
    private Object hint;
    private Object stem;
    private String explanation;

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public Object getOptionC() {
        return optionC;
    }

    public void setOptionC(Object optionC) {
        this.optionC = optionC;
    }

    public Object getOptionB() {
        return optionB;
    }

    public void setOptionB(Object optionB) {
        this.optionB = optionB;
    }

    public Object getOptionD() {
        return optionD;
    }

    public void setOptionD(Object optionD) {
        this.optionD = optionD;
    }

    public Object getHint() {
        return hint;
    }

    public void setHint(Object hint) {
        this.hint = hint;
    }

    public Object getStem() {
        return stem;
    }

    public void setStem(Object stem) {
        this.stem = stem;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }
}
