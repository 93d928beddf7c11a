package app.data;

/**
 * Plain holder for one exam row of an exams list, under the minified name its reader,
 * ExamMetaViewHolder, imports: e is the exam's name and g its logo address without the scheme
 * ("//host/logo.png"); b() gives the live tests label (empty when none is live), c() the exam's id
 * and d() the tests label.
 */
public class d_2 {
    public String id;
    public String e;
    public String g;
    public String testsLabel;
    public String liveTestsLabel;

    public String b() {
        return liveTestsLabel;
    }

    public String c() {
        return id;
    }

    public String d() {
        return testsLabel;
    }
}
