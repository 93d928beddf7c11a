/*
 * Builds the filtering for a daily quiz list. setData tallies how many tests carry each subject
 * name, using "Others" for tests without any, and rebuilds the subject checkbox rows sorted by
 * name. The status rows are three fixed labels. showFilterDialog hands this manager to a
 * DailyQuizFilterFragment, which ticks rows through the two public adapters; applySelection then
 * notifies the listener. matches combines the search text and the ticks to decide whether a Test
 * is shown. setListener must be called before applySelection, which calls the listener without a
 * null check.
 */
package com.dornerio.tbapp.android.dailyquiz.list.subjectwise;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestSpecificExam;
import com.dornerio.tbapp.resource_module.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class DailyQuizFilterManager {
	
	/**
	 * Fired by applySelection so the owner can re-run matches over its tests.
	 */
	public interface FilterChangeListener {
		void onFilterChanged();
	}
	
	private FragmentManager fragmentManager;
    private int containerId;
    FilterChangeListener listener;

	/**
	 * Maps a subject name to the number of its occurrences across both quiz lists. subjectAdapter
	 * holds this same map, so it reads the row counts from it.
	 */
	private HashMap<String, Integer> subjectCounts;
    private HashMap<String, Integer> statusCounts;
	/**
	 * Becomes true in applySelection when anything is ticked and false only in reset. While it is
	 * false, matches ignores the ticks entirely.
	 */
	private boolean filterActive;
	private String searchQuery;
	/**
	 * True only for a non-empty query, so an empty search never hides a test.
	 */
	private boolean searchActive;

	public DailyQuizFilterManager(FragmentManager manager, int containerId) {
        this.fragmentManager = manager;
        this.containerId = containerId;
        init();
	}

	public FilterAdapter statusAdapter;
    public FilterAdapter subjectAdapter;
    /**
     * True once setData has built the subject rows at least once.
     */
    private boolean applied;

    /**
     * Adds one per call. For example, the names Math, Math, Physics give Math=2 and Physics=1.
     */
    private void countSubject(String name) {
		Integer count = subjectCounts.get(name);
		if (count == null) {
			subjectCounts.put(name, 1);
		} else {
			subjectCounts.put(name, count + 1);
		}
	}

	private void init() {
		subjectCounts = new HashMap<>();
        statusCounts = new HashMap<>();
        filterActive = false;
		searchActive = false;
		searchQuery = "";

        ArrayList<String> statusItems = new ArrayList<>();
        statusItems.add("Attempted");
        statusItems.add("Unattempted");
        statusItems.add("Paused");
        statusAdapter = new FilterAdapter(statusItems, statusCounts);
        // With null items, getCount is 0, so this adapter has no rows and no checked slots until
        // setData runs.
        subjectAdapter = new FilterAdapter(null, null);
    }

	/**
	 * Subject rows are sorted by name; setItems also makes a fresh all-false checked array,
	 * dropping earlier ticks and resetting selectedCount.
	 */
	private void applyFilters() {
		applied = true;
		ArrayList<String> items = new ArrayList<>(subjectCounts.keySet());
		Collections.sort(items);
		subjectAdapter.setItems(items);
		subjectAdapter.setCounts(subjectCounts);
	}

	/**
	 * A test with no specificExams counts once under "Others". A test with two exams adds one to
	 * each exam name.
	 */
	public void collectSubjects(Test test) {
		TestSpecificExam[] specificExams = test.specificExams;
		if (specificExams == null) {
			countSubject("Others");
		} else {
			for (TestSpecificExam exam : specificExams) {
				countSubject(exam.name);
			}
		}
	}

	/**
	 * If nothing is ticked, filterActive keeps its earlier value rather than being cleared.
	 */
	public void applySelection() {
		int dialogSelectedCount = getSelectedCount();
		if (dialogSelectedCount > 0 ) {
			filterActive = true;
		}
		listener.onFilterChanged();
	}

	public int getSelectedCount() {
		int count = 0;
        count += statusAdapter.getSelectedCount();
        count += subjectAdapter.getSelectedCount();
		return count;
	}

	public boolean isApplied() {
		return applied;
    }

	/**
	 * Clears the ticks in both adapters and refreshes them, so matches stops filtering. The search
	 * query is left as it is.
	 */
	public void reset() {
		filterActive = false;
		subjectAdapter.clearSelection();
        statusAdapter.clearSelection();
    }

	/**
	 * Counts are rebuilt on each call from the given lists.
	 */
	public void setData(ArrayList<DailyQuizQuizItem> today, ArrayList<DailyQuizQuizItem> other) {
		// Cleared first so that calling this again does not add to the old tallies.
		subjectCounts.clear();

		if (!today.isEmpty()) {
			for (DailyQuizQuizItem item : today) {
				Log.d("DailyQuizFilterManager", "setData today: " + item.tag);
				collectSubjects(item.quiz);
			}
		}
		if (!other.isEmpty()) {
			for (DailyQuizQuizItem item : other) {
				collectSubjects(item.quiz);
			}
		}
		// Rebuilding the rows also discards any ticks made before this call.
		applyFilters();
	}

	/**
	 * Keeps items and checked in step by position. selectedCount lets isSelected treat "nothing
	 * ticked" as "everything selected".
	 */
	public class FilterAdapter extends BaseAdapter {
		ArrayList<String> items;
		HashMap<String, Integer> counts;
		boolean[] checked;
		private int selectedCount;

		public FilterAdapter(ArrayList<String> items, HashMap<String, Integer> counts) {
			this.items = items;
			this.counts = counts;
			checked = new boolean[getCount()];
			setAllChecked(false);
		}

		/**
		 * Sets every row to the same state, sets the counter to match, and redraws the list.
		 */
		private void setAllChecked(boolean value) {
			if (value) {
				selectedCount = getCount();
			} else {
				selectedCount = 0;
			}
			for (int i = 0; i < checked.length; i++) {
				checked[i] = value;
			}
			notifyDataSetChanged();
		}

		/**
		 * Moves the counter by one without looking at the row's earlier state, so each call must
		 * be a real change of that row.
		 */
		private void setItemChecked(int position, boolean value) {
			checked[position] = value;
			if (value) {
				selectedCount++;
			} else {
				selectedCount--;
			}
		}

		public int getSelectedCount() {
			return selectedCount;
		}

		/**
		 * For example, with rows [Math, Physics] and only Physics ticked, Physics gives true, Math
		 * gives false, and an empty value is looked up as "Others", giving false. With no ticks,
		 * any value gives true.
		 */
		public boolean isSelected(String value) {
			if (selectedCount == 0) {
				return true;
			} else {
				if (TextUtils.isEmpty(value)) {
					value = "Others";
				}

				int pos = items.indexOf(value);
				if (pos == -1) {
					return false;
				} else {
					return checked[pos];
				}
			}
		}

		public void clearSelection() {
			setAllChecked(false);
		}

		public void setItems(ArrayList<String> dialogItems) {
			this.items = dialogItems;
			checked = new boolean[getCount()];
			selectedCount = 0;
		}

		@Override
		public int getCount() {
			return (items == null) ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = View.inflate(parent.getContext(), com.dornerio.tbapp.R.layout.test_filter_check_box, null);
			String str = items.get(position);
			TextView textView = (TextView) view.findViewById(com.dornerio.tbapp.R.id.filter_check_box_text);
			textView.setText(str);

			textView = (TextView) view.findViewById(com.dornerio.tbapp.R.id.filter_check_box_count);
			// Looks up the count by the row label; a label missing from the map shows as "(null)".
			textView.setText("(" + String.valueOf(counts.get(str)) + ")");

			final CheckBox checkView = (AppCompatCheckBox) view.findViewById(com.dornerio.tbapp.R.id.filter_check_box_view);
			// The stored tick is restored before the listener is attached, so restoring it does
			// not call setItemChecked and change the counter.
			if (checked[position]) {
				checkView.setChecked(true);
			}

			checkView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

					setItemChecked(position, isChecked);

				}
			});
			return view;
		}

        public void setCounts(HashMap<String, Integer> counts) {
            this.counts = counts;
        }
    }

	public void setListener(FilterChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * A null or empty query turns search off. The query is stored as given either way.
	 */
	public void setSearchQuery(String query) {
		if (TextUtils.isEmpty(query)) {
			searchActive = false;
		} else {
			searchActive = true;
		}
		searchQuery = query;
	}

	/**
	 * The search check comes first: a test fails if its title does not contain the query, compared
	 * case-insensitively. With filtering on, status and subject must both pass, and within each
	 * group one hit is enough. For example, with Attempted and Paused ticked, an unattempted but
	 * resumable test passes the status check.
	 */
	public boolean matches(Test test) {
		boolean match = true;
		if (searchActive) {
			if (!test.title.toLowerCase().contains(searchQuery.toLowerCase())) {
				return false;
			}
		}
		if (filterActive) {
            // With any status selected, the test must fit at least one of them
            boolean statusMatch = true;
			if (statusAdapter.getSelectedCount() != 0) {
				statusMatch = false;
				if (statusAdapter.isSelected("Attempted")) {
					if (test.getAttemptedTestDetails() != null) {
						statusMatch = true;
					}
				}

				if (statusAdapter.isSelected("Unattempted")) {
					if (test.getAttemptedTestDetails() == null) {
						statusMatch = true;
                    }
                }

				if (statusAdapter.isSelected("Paused")) {
					if (test.resumable) {
						statusMatch = true;
                    }
                }
            }

            // Passes if any of the test's exam names is ticked. A test without exams passes only
            // when "Others" is ticked.
            boolean subjectMatch = true;
			if (subjectAdapter.getSelectedCount() != 0) {

				TestSpecificExam[] specificExams = test.specificExams;
				if (specificExams != null) {
					boolean subjectMatchFound = false;
					for (TestSpecificExam exam : specificExams) {
						if (subjectAdapter.isSelected(exam.name)) {
							subjectMatchFound = true;
							break;
                        }
                    }
					subjectMatch = subjectMatchFound;
				} else {
					subjectMatch = subjectAdapter.isSelected("Others");
                }
            }

			if (subjectMatch && statusMatch) {
				return true;
			} else {
				return false;
            }
        }
        return match;
    }

    /**
     * Adds the dialog fragment into the container with slide animations for both entering and
     * popping. It is added to the back stack so that Back removes it.
     */
    public void showFilterDialog() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        DailyQuizFilterFragment filterFrag = new DailyQuizFilterFragment();
        filterFrag.setFilterModel(this);
        transaction.setCustomAnimations(
                R.anim.slide_in_top, R.anim.slide_out_top,
                R.anim.slide_in_top, R.anim.slide_out_top
        );
        transaction.add(containerId, filterFrag, "TestFilterFragment");
        transaction.addToBackStack("TestFilterFragment");
        transaction.commit();
    }
}
