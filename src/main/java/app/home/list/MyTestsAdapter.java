/*
 * Binds an array of Test objects into card rows of a RecyclerView and decides what a tap on a card
 * does. onCreateViewHolder inflates one card layout into a TestCardHolder. onBindViewHolder hands
 * that holder the test, a click listener and the current Date. The listener sends free tests, and
 * paid tests while the stored pass meta is under validity, to openTest; when the pass has expired
 * it shows a pass bottom sheet instead. Every tap then records a click event.
 */
package app.home.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.goalstate.AppPreferences;
import app.pass.sheet.PassBottomSheetFragment;
import app.courses.viewmore.TestCardHolder;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle;
import com.dornerio.tbapp.models.misc.Student;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.tbapp.test.TestQuestionsActivity;
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity;

import java.util.Date;

public class MyTestsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	LayoutInflater inflater;
	Context context;
	/**
	 * Positions index this array directly and its length is the item count, so it must not be
	 * null.
	 */
	Test[] tests;

	public MyTestsAdapter(Context context, Test[] tests) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.tests = tests;
	}

	/**
	 * With showResult true only testId is used and the analysis screen opens; otherwise every
	 * argument goes into the Intent extras. Both calls in this file pass false, so a tap always
	 * reaches the question screen.
	 */
	private void openTest(String testId, String specExamId, String specExamNames, boolean showResult, Test test) {
		if (showResult) {
			TestAnalysis2Activity.Companion.launch(context, testId);
			return;
		}

		Intent intent = new Intent(context, TestQuestionsActivity.class);
		intent.putExtra("test_id", testId);
		intent.putExtra("test_activity_spec_exam", specExamId);
		intent.putExtra("test_activity_spec_exam_names", specExamNames);
		intent.putExtra("show_instructions", false);
		// Instructions are skipped and the whole Test object travels as an extra, so Test must be
		// storable in an Intent (Serializable or Parcelable).
		intent.putExtra("show_test_data", test);
		// The following cast throws ClassCastException unless context is a BaseActivity; request
		// code 2000 lets that activity recognise the result in onActivityResult.
		intent.putExtra("from", "Home");
		((BaseActivity) context).startActivityForResult(intent, 2000);
		((BaseActivity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	@Override
	public int getItemCount() {
		return tests.length;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		((TestCardHolder) holder).bind(tests[position], new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any exception from the branching below is logged and swallowed, so the analytics
				// event at the end still fires.
				try {
					if (tests[position].isFree) {
						// Example: with specificExams holding exams with ids A and B, A is passed
						// as specExamId; a null or empty array passes an empty string, while
						// joinExamNames receives the array as it is.
						openTest(tests[position].id, tests[position].specificExams != null && tests[position].specificExams.length != 0 ? tests[position].specificExams[0].id : "", Common.joinExamNames(tests[position].specificExams), false, tests[position]);
					} else {
						// A paid test needs pass meta: when none is stored (null), the tap only
						// records the analytics event.
						Student.TBPassMeta meta = AppPreferences.getTbPassMeta();
						if (meta != null) {
							if (meta.isUnderValidity()) {
								openTest(tests[position].id, tests[position].specificExams != null && tests[position].specificExams.length != 0 ? tests[position].specificExams[0].id : "", Common.joinExamNames(tests[position].specificExams), false, tests[position]);
							} else {
								// The bottom sheet needs a FragmentManager, so it is shown only
								// when the context is a BaseActivity; otherwise nothing opens.
								if (context instanceof BaseActivity) {
									// The bundle names this card as the source and carries the
									// test id; its remaining fields are empty strings or false.
									TBPassBottomSheetBundle bundle = new TBPassBottomSheetBundle("Test Screen - MyTest Card", "", false, "testPass", "testPage", tests[position].id, "", "", "");
									Bundle bundle1 = new Bundle();
									bundle1.putParcelable(PassBottomSheetFragment.Companion.getBundleKey(), bundle);
									DialogFragment bottomSheetFragment = PassBottomSheetFragment.Companion.newInstance(bundle1);
									if (context != null) {
										bottomSheetFragment.show(((BaseActivity) context).getSupportFragmentManager(), PassBottomSheetFragment.Companion.getTag());
									}

								}
							}
						}
					}
				} catch (Exception e) {
					Common.logException(e);
				}

				// Runs after every tap, whichever branch was taken, and always labels the action
				// Resume, whatever state the test is in.
				Analytics.trackEvent(new ClickEvent("Test", Common.joinExamNames(tests[position].specificExams), "Resume", tests[position].id), v.getContext());
			}
		}, new Date());
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Every row uses the same card layout, so viewType is ignored.
		View view = inflater.inflate(com.dornerio.tbapp.R.layout.card_my_test, parent, false);
		return new TestCardHolder(view);
	}
}
