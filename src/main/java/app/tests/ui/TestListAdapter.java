/*
 * Shows a list of tests in RecyclerView cards and turns a tap on a card into an EventBus event
 * that opens the test or its promotions. The constructor keeps the caller's list, a mode, a date
 * and a category. onCreateViewHolder inflates a card holder, and onBindViewHolder fills it from
 * the item at the position, refreshing its saved flag and attaching a click listener. Mode 2 marks
 * every card as attempted, which changes what a tap posts, and a position past the end of the list
 * hides the card.
 */
package app.tests.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.goalstate.AppPreferences;
import app.courses.viewmore.TestCardHolder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.events.EventOpenTest;
import com.dornerio.tbapp.models.events.EventOpenTestPromotions;
import com.dornerio.tbapp.models.misc.MyTests;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestSpecificExam;
import com.dornerio.tbapp.prefs.SavedTestStore;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;

public class TestListAdapter extends RecyclerView.Adapter<TestCardHolder> {
    LayoutInflater inflater;
    /**
     * Holds the caller's list itself rather than a copy; entries that are not Test are skipped in
     * binding.
     */
    ArrayList<Object> items;
    /**
     * Only the value 2 is checked; any other value means not attempted.
     */
    int mode;
    String category;
    Date date;

    public TestListAdapter(Context context, ArrayList<Object> testList, int mode, Date date, String category) {
        items = testList;
        inflater = LayoutInflater.from(context);
        this.mode = mode;
        this.date = date;
        this.category = category;
    }

    @Override
    public void onBindViewHolder(final TestCardHolder holder, int position) {
        // mode 2 lists tests that have already been attempted
        final boolean attempted = (mode == 2);

        // Set before the position check, so hidden and skipped cards get the flag too.
        holder.setAttempted(attempted);

        if (position >= items.size()) {
            // Hides the card when its position has no item.
            holder.hide();
        }
        else if (items.get(position) instanceof Test) {
            final Test test = (Test) items.get(position);
            // Made visible again because a recycled holder may have been hidden by an earlier
            // bind.
            holder.itemView.setVisibility(View.VISIBLE);
            // Refreshed on every bind so the card reflects SavedTestStore rather than the value
            // last stored on the item.
            test.isSaved = SavedTestStore.isTestSaved(test.id);
            holder.bindWithLabel(test, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Attempted tests open either their promotions or the test itself
                    if (attempted) {
                        // With no attempted details, the tap posts nothing.
                        MyTests.TestDetails details = test.getAttemptedTestDetails();
                        if (details != null) {
                            // Attempted tests with show_promotions post a promotions event;
                            // otherwise the test opens with its live flag.
                            if (details.show_promotions) {
                                EventBus.getDefault().post(new EventOpenTestPromotions(test));
                            }
                            else {
                                EventBus.getDefault().post(new EventOpenTest(test, test.isLiveTest()));
                            }
                        }
                    }
                    else {
                        // report clicks that did not come from the expected text view
                        if (!(view instanceof TextView)) {
                            // The exception is only recorded; the test still opens below.
                            FirebaseCrashlytics.getInstance().recordException(new Exception("Cannot log event for start/resume test - View changed"));
                        }
                        TestSpecificExam[] specificExams = test.specificExams;
                        // Saves the first specific exam's id together with the selected exam; a
                        // null or empty array skips this step.
                        if (specificExams != null && specificExams.length > 0) {
                            AppPreferences.saveLastAttemptedExam(AppPreferences.getSelectedExam(), test.specificExams[0].id);
                        }
                        EventBus.getDefault().post(new EventOpenTest(test, test.isLiveTest()));
                    }
                }
            }, date, category);
        }
    }

    @Override
    public TestCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.card_my_test, parent, false);
        TestCardHolder holder = new TestCardHolder(v);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (items == null) ? 0 : items.size();
    }
}
