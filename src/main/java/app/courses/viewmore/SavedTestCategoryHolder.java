/*
 * Shows one group of saved tests as a row: a heading with the course name and a horizontal list of
 * that group's tests. The constructor finds the heading and the inner RecyclerView. Each bind
 * builds a new TestListAdapter and a new smooth-scrolling horizontal layout manager for the row at
 * the given position.
 */
package app.courses.viewmore;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.course.CourseCatalog;
import app.tests.ui.TestListAdapter;
import app.vault.questions.SavedTestGroup;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.base.SmoothScrollLayoutManager;
import com.dornerio.tbapp.models.vault.SavedTest;

import java.util.ArrayList;
import java.util.Date;

public class SavedTestCategoryHolder extends RecyclerView.ViewHolder{

    public TextView typeText;
    public RecyclerView patternRecycler;

    public SavedTestCategoryHolder(View view){
        super(view);
        typeText = view.findViewById(R.id.test_purchase_test_type);
        TextView goToJallaRix = view.findViewById(R.id.go_to_attempted_tests);
        patternRecycler = view.findViewById(R.id.test_pattern_recycler_view);
        LinearLayout layout = view.findViewById(R.id.linear_layout_test_category);
    }

    /**
     * Prefers the subject name from CourseCatalog keyed by the group's name, then falls back to
     * the course name stored on the group's first saved test.
     */
    private String courseNameAt(ArrayList<SavedTestGroup> savedTests, int position) {

        String subjectName = CourseCatalog.ExamData2.subjectNames.get(savedTests.get(position).getName());

        String courseName;

        // The fallback reads element 0, so a group without a catalog subject name must hold at
        // least one saved test.
        if(TextUtils.isEmpty(subjectName))
            courseName = savedTests.get(position).getSavedTests().get(0).getCourseName();
        else
            courseName = subjectName;

        return courseName;

    }

    public void bind(ArrayList<SavedTestGroup> savedTests, int position){

        typeText.setText(courseNameAt(savedTests,position));
        // A new adapter is built on every bind from the group's saved tests, converted to test
        // objects, along with the current time and the group's name.
        TestListAdapter adapter = new TestListAdapter(typeText.getContext(), SavedTest.getTestObjects(savedTests.get(position).getSavedTests()), 2, new Date(), savedTests.get(position).getName());

        LinearLayoutManager linearLayoutManager = new SmoothScrollLayoutManager(typeText.getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

        // The layout manager and adapter are replaced together, so a recycled holder never keeps
        // the previous group's list.
        patternRecycler.setLayoutManager(linearLayoutManager);
        patternRecycler.setAdapter(adapter);

    }

}
