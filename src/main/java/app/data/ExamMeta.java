package app.data;

/**
 * Plain holder for one exam row of an exams list, as its reader, ExamMetaViewHolder, binds it:
 * logo is the exam's logo address without the scheme ("//host/logo.png").
 */
public class ExamMeta {
    public String id;
    public String name;
    public String logo;
    public String testsLabel;
    public String liveTestsLabel;

    public String getLiveTestsLabel() {
        return liveTestsLabel;
    }

    public String getId() {
        return id;
    }

    public String getTestsLabel() {
        return testsLabel;
    }
}
