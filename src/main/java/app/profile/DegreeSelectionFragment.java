/*
 * Screen for picking one or more degrees from a list passed in the arguments, with a search field
 * and a save button. The chosen names live in the static selectedDegrees set, which onCreate seeds
 * from the arguments, updateDegreeList refills from AppPreferences when it is empty, and
 * DegreeListAdapter edits on every row click. Typing in the search field schedules a filter 500 ms
 * later through a Handler, cancelling any earlier pending one, and the filter rebuilds the adapter
 * with case-insensitive substring matches. Saving writes the set to local SharedPreferences, sends
 * it to ProfileApi as one comma-joined string and finishes the host activity.
 */
package app.profile;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.events.EventBusVo;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.tbapp.volley.ProfileApi;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.goalstate.AppPreferences;
import app.image.KeyboardUtils;
import app.valtara.AppContextProvider;

public class DegreeSelectionFragment extends Fragment implements DegreeListAdapter.OnDegreeCheckedListener {

    /**
     * Static so the adapter rows can read and change it; it outlives this fragment instance and is
     * replaced in onCreate whenever arguments are present.
     */
    public static Set<String> selectedDegrees = new HashSet<>();

    /**
     * Full list from the arguments; search builds filtered copies and an empty query restores this
     * array.
     */
    String[] availableDegrees;

    RecyclerView degreeList;
    public TextView titleView;
    TextView saveButton;
    EditText searchField;
    ImageView backButton, searchButton, closeButton;
    LinearLayoutManager layoutManager;
    DegreeListAdapter adapter;


    TextWatcher searchWatcher;
    /**
     * Most recently scheduled filter, kept so the next keystroke can cancel it before it runs.
     */
    Runnable pendingSearch;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the fragment.
     */
    Handler handler = new Handler();

    private void onSaveClicked(View view) {
        saveDegrees();
    }

    private void onBackClicked(View view) {
        finishScreen();
    }

    private void onSearchClicked(View view) {
        showSearch();
    }

    private void onCloseSearchClicked(View view) {
        hideSearch();
    }

    /**
     * Arguments are set only for a non-null bundle; without them onCreate leaves availableDegrees
     * null and the list shows no rows.
     */
    public static DegreeSelectionFragment newInstance(Bundle bundle) {
        DegreeSelectionFragment fragment = new DegreeSelectionFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The degree names and the initial selection come from these two argument keys; the
            // converted list replaces the static set left by any earlier screen.
            availableDegrees = getArguments().getStringArray("available_degrees");
            selectedDegrees = Common.toSet(getArguments().getStringArrayList("initial_chosen_degrees"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.dornerio.tbapp.R.layout.fragment_available_degree, container, false);

        titleView = view.findViewById(com.dornerio.tbapp.R.id.tv_degree_dialog_title);
        degreeList = view.findViewById(com.dornerio.tbapp.R.id.rv_degree_list);
        saveButton = view.findViewById(com.dornerio.tbapp.R.id.tv_save);
        backButton = view.findViewById(com.dornerio.tbapp.R.id.iv_degree_dialog_back);
        searchButton = view.findViewById(com.dornerio.tbapp.R.id.iv_search);
        closeButton = view.findViewById(com.dornerio.tbapp.R.id.iv_close);
        searchField = view.findViewById(com.dornerio.tbapp.R.id.et_education_search);

        // Starts in title mode with the search field and close icon hidden.
        backButton.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        searchField.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        searchButton.setVisibility(View.VISIBLE);
        // Save stays disabled until the first row toggle calls onDegreeToggled.
        setSaveEnabled(false);

        // The watcher must be attached before any setText on the search field, because showSearch
        // and hideSearch rely on it to restore the full list.
        setupSearchWatcher();
        setupClickListeners();
        updateDegreeList(availableDegrees);
        return view;
    }

    private void setupClickListeners() {
        saveButton.setOnClickListener(view -> {
            onSaveClicked(view);
        });
        backButton.setOnClickListener(view -> {
            onBackClicked(view);
        });
        searchButton.setOnClickListener(view -> {
            onSearchClicked(view);
        });
        closeButton.setOnClickListener(view -> {
            onCloseSearchClicked(view);
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop; this EventBus version rejects a
        // subscriber that has no onEvent method, which the empty onEvent below supplies.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A search typed less than 500 ms before the screen closed is not run on the gone view.
        handler.removeCallbacks(pendingSearch);
    }

    public void setSaveEnabled(boolean enabled) {
        if (enabled) {
            // Equivalent to passing enabled straight to setEnabled.
            saveButton.setEnabled(true);
        } else {
            saveButton.setEnabled(false);
        }
    }

    public void finishScreen() {
        // Assumes the fragment is still attached; getActivity returns null after detach.
        getActivity().finish();
    }

    public void setupSearchWatcher() {
        searchWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Debounce: each non-empty change cancels the previous pending filter and
                // schedules a new one, so typing five letters within 500 ms of each other runs the
                // filter only once, 500 ms after the last letter.
                if (s != null && s.length() > 0) {
                    if (pendingSearch != null) {
                        handler.removeCallbacks(pendingSearch);
                    }

                    pendingSearch = new Runnable() {
                        @Override
                        public void run() {
                            filterDegrees();
                        }
                    };

                    handler.postDelayed(pendingSearch, 500);
                } else {
                    // An empty query restores the full list at once, with no delay.
                    updateDegreeList(availableDegrees);
                }
            }
        };
        searchField.addTextChangedListener(searchWatcher);
    }

    /**
     * Reads the field's text when the filter runs, not when it was scheduled, so it always uses
     * the latest query.
     */
    public void filterDegrees() {
        if (searchField != null && searchField.getText() != null) {
            String query = searchField.getText().toString();
            List<String> filteredList = new ArrayList<>();
            for (String degree : availableDegrees) {
                // Case-insensitive substring match that keeps the original order, for example the
                // query "sc" keeps "B.Sc" and "M.Sc" but drops "B.A".
                if (degree.toLowerCase().contains(query.toLowerCase()))
                    filteredList.add(degree);
            }
            // Copied into an array because the adapter takes String[].
            String[] finalList = new String[filteredList.size()];
            for (int i = 0; i < filteredList.size(); i++) {
                finalList[i] = filteredList.get(i);
            }
            updateDegreeList(finalList);
        }
    }

    public void showSearch() {
        titleView.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        searchField.setVisibility(View.VISIBLE);
        // Clearing the text fires afterTextChanged with an empty value, which rebuilds the list
        // with every degree.
        searchField.setText("");
        searchButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.VISIBLE);

        KeyboardUtils.showKeyboard(getActivity(), searchField);
    }

    public void hideSearch() {
        titleView.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        searchField.setVisibility(View.GONE);
        // As in showSearch, clearing the field restores the full list through the watcher before
        // the keyboard is hidden.
        searchField.setText("");
        searchButton.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.GONE);
        Common.hideKeyboard(searchField, getActivity());
    }

    /**
     * Rebuilds the list from the given array and refreshes the title with the selection count.
     */
    public void updateDegreeList(String[] degrees) {
        // Returns early until onCreateView has bound the views.
        if (titleView == null) {
            return;
        }
        // An empty or null selection is refilled from AppPreferences, but the title then shows
        // only the plain text even if that refill brought names back.
        if (selectedDegrees == null || selectedDegrees.size() == 0) {
            selectedDegrees = AppPreferences.getDegrees();
            titleView.setText(getString(R.string.profile_select_education));
        } else {
            // For example three selected names give "<title> - 3", matching the label format the
            // adapter writes on each toggle.
            titleView.setText(String.format(Locale.US, "%s - %d", getString(R.string.profile_select_education), selectedDegrees.size()));
        }
        // A new adapter each time means rows rebind from the static set and the scroll position
        // returns to the top.
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new DegreeListAdapter(getActivity(), degrees, titleView, this);
        degreeList.setLayoutManager(layoutManager);
        degreeList.setAdapter(adapter);
    }

    /**
     * Only a non-empty selection is saved; otherwise an error is shown and the screen stays open.
     */
    public void saveDegrees() {
        if (selectedDegrees != null && selectedDegrees.size() > 0) {
            SharedPreferences.Editor editor = AppContextProvider.getInstance().getApplicationContext().getSharedPreferences("local_shared_preference", Activity.MODE_PRIVATE).edit();
            editor.putStringSet(ProfileSettingsFragment.degreesKey, selectedDegrees);
            // commit writes synchronously, so the stored set is in place before the activity
            // finishes.
            editor.commit();

            StringBuilder degreeString = new StringBuilder();
            // Joins the names with commas in the set's iteration order, which a HashSet does not
            // fix, for example {"BA","BSc"} can give "BA,BSc" or "BSc,BA".
            for (String degree : selectedDegrees) {
                degreeString.append(degree).append(",");
            }

            if (degreeString.length() > 0) {
                // Removes the trailing comma left by the loop.
                degreeString.setLength(degreeString.length() - 1);
            }


            HashMap<String, String> hashMap = new HashMap<>();
            String output = degreeString.length() > 0 ? degreeString.substring(0, degreeString.length()) : "";
            hashMap.put(ProfileApi.DEGREES_KEY, output);


            ProfileApi profileApi = new ProfileApi();
            // The map holds only ProfileApi.DEGREES_KEY, so recent_updated_field is written only
            // when that key equals the settings fragment's degrees key.
            if (hashMap.containsKey(ProfileSettingsFragment.degreesKey)) {
                SharedPreferences.Editor editor1 = AppContextProvider.getInstance().getApplicationContext().getSharedPreferences("local_shared_preference", Activity.MODE_PRIVATE).edit();
                editor1.putString("recent_updated_field", ProfileSettingsFragment.degreesKey);
                editor1.commit();
            }
            // The update is sent with the DUMMY loading interface and the activity finishes right
            // after, without waiting for a response.
            profileApi.updateProfile(getActivity(), hashMap, LoadingInterface.DUMMY);

            Common.hideKeyboard(searchField, getActivity());
            getActivity().finish();
        } else {
            Common.showError(getActivity(), getString(R.string.profile_atleast_1_degree));
        }
    }

    /**
     * Empty handler for EventBusVo events delivered while the fragment is between onStart and
     * onStop.
     */
    public void onEvent(EventBusVo eventBusVo) {

    }

    @Override
    public void onDegreeToggled(int position) {
        // Any toggle enables saving, even one that returns the selection to its starting state;
        // the position is not used.
        setSaveEnabled(true);
    }
}
