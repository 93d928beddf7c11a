/*
 * Runs a profile settings screen that shows and edits a name, a six-digit pincode, a date of
 * birth, a category and a set of degrees, and serves as the view half of a presenter pair.
 * onCreate builds the presenter (unless one was already assigned) and reads the navigation
 * argument. onCreateView binds every widget and asks the presenter to load the profile and
 * degrees, and onViewCreated may then open the name editor straight away. After that, clicks and
 * keyboard actions go to the presenter, which calls back through the ProfileSettingsView methods
 * to switch each row between its add, value and input widgets. onStart and onStop start and stop
 * the presenter, and chosenDegrees is the degree set shared between the list display and the
 * degree picker.
 */
package app.profile;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dornerio.tbapp.android.ui.activities.dashboard.settings.profile.ProfileAvailableDegreeActivity;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.customviews.CustomDatePicker;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.libs.AppUtils;
import com.dornerio.tbapp.models.events.EventGsonConstants;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.tbapp.test.CategoryPickerDialog;
import com.dornerio.tbapp.volley.ProfileApi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.quabetro.DomainSheetFragment;
import app.valtara.AppContextProvider;
import devtools.DeveloperOptions;
import app.goalstate.AppPreferences;
import app.image.KeyboardUtils;
import app.image.ThemeUtils;

public class ProfileSettingsFragment extends BaseFragment implements ProfileSettingsView {

    /**
     * Profile field keys, taken from ProfileApi so this screen and the API layer use the same
     * names; dobKey is also the key read from shared preferences in showSavedDob.
     */
    public static final String nameKey = ProfileApi.NAME_KEY;
    public static final String pincodeKey = ProfileApi.PIN_KEY;
    public static final String dobKey = ProfileApi.DOB_KEY;
    public static final String categoryKey = ProfileApi.CATEGORY_KEY;
    public static final String degreesKey = ProfileApi.DEGREES_KEY;

    /**
     * Public so a presenter can be assigned before onCreate, which then keeps it instead of
     * building a ProfileSettingsPresenter of its own.
     */
    public ProfileSettingsPresenter presenter;

    TextView nameValue, pincodeValue;
    EditText nameInput, pincodeInput;
    LinearLayout pincodeAdd, dobAdd, educationList, addEducationLayout;
    ImageView nameEdit, nameCancel, pincodeEdit, pincodeCancel, dobEdit, categoryEdit;
    TextView dobValue, categoryValue, addEducationText, versionText;
    RelativeLayout categoryAddLayout, categoryContainer;
    Dialog dialog;
    DialogFragment apiListDialog;
    /**
     * Current degree selection: it is rebuilt by setChosenDegrees, replaced by
     * onLoadChosenDegrees, and sent to the degree picker in openDegreeList.
     */
    Set<String> chosenDegrees = new HashSet<>();

    /**
     * Filled from the "dashboard_drawer_navigation" argument; only the value "username_edit" has
     * an effect, in initViews.
     */
    private String navigationTarget;

    /**
     * Counts version taps from matching accounts and goes back to 0 after every sixth tap.
     */
    private Integer tapCount = 0;


    private void onCategoryAddClick(View view) {
        resetNameEdit();
    }

    private void onCategoryValueClick(View view) {
        resetNameEdit();
    }

    private void onCategoryContainerClick(View view) {
        resetNameEdit();
    }

    private void onAddEducationClick(View view) {
        openEducationPicker();
    }

    private void onEducationAddClick(View view) {
        editEducation();
    }

    private void onPincodeEditClick(View view) {
        cancelCategoryEdit();
    }

    private void onPincodeCancelClick(View view) {
        refreshPincode();
    }

    private void onNameEditClick(View view) {
        cancelPincodeEdit();
    }

    private void onNameCancelClick(View view) {
        hideEditors();
    }

    /**
     * Returning true consumes the long press, so Android does not also deliver the plain click
     * that would count as a version tap.
     */
    private boolean onVersionLongClick(View view) {
        openApiList();
        return true;
    }

    private void onVersionClick(View view) {
        onVersionTapped();
    }

    /**
     * When args is null, no arguments are set, readArguments finds no bundle and navigationTarget
     * stays null.
     */
    public static ProfileSettingsFragment newInstance(Bundle args) {
        ProfileSettingsFragment fm = new ProfileSettingsFragment();
        if (args != null) {
            fm.setArguments(args);
        }
        return fm;
    }

    /**
     * Must run after onCreateView has bound every field, or these calls throw on null views. The
     * handlers route as follows: the three category views go through resetNameEdit (category
     * dialog), pincodeAdd goes to editEducation (pincode editor), pincodeEdit goes to
     * cancelCategoryEdit, nameEdit goes to cancelPincodeEdit (name editor), and the DOB views
     * update the saved navigation target.
     */
    private void setClickListeners() {
        dobAdd.setOnClickListener(view -> onDobAddClick(view));
        dobEdit.setOnClickListener(view -> onDobEditClick(view));
        addEducationLayout.setOnClickListener(view -> onAddEducationClick(view));
        pincodeAdd.setOnClickListener(view -> onEducationAddClick(view));
        pincodeEdit.setOnClickListener(view -> onPincodeEditClick(view));
        pincodeCancel.setOnClickListener(view -> onPincodeCancelClick(view));
        nameEdit.setOnClickListener(view -> onNameEditClick(view));
        nameCancel.setOnClickListener(view -> onNameCancelClick(view));
        versionText.setOnLongClickListener(view -> onVersionLongClick(view));
        versionText.setOnClickListener(view -> onVersionClick(view));
        categoryAddLayout.setOnClickListener(view -> onCategoryAddClick(view));
        categoryValue.setOnClickListener(view -> onCategoryValueClick(view));
        categoryContainer.setOnClickListener(view -> onCategoryContainerClick(view));
    }

    /**
     * Called from onViewCreated, so the views already exist when the presenter calls back into
     * showNameEditor; it loads the pincode row first, then opens the name editor.
     */
    private void initViews() {
        if (navigationTarget != null) {
            if (navigationTarget.equals("username_edit")) {
                presenter.loadPincode();
                presenter.startNameEditor();
            }
        }
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            navigationTarget = bundle.getString("dashboard_drawer_navigation");
        }
    }

    private void onDobAddClick(View view) {
        clearDob();
    }

    private void onDobEditClick(View view) {
        saveDobValue();
    }

    @Override
    public void dismissApiList() {
        // The visibility check keeps dismiss from being called on a sheet that was never shown or
        // is already gone.
        if (apiListDialog != null && apiListDialog.isVisible()) {
            apiListDialog.dismiss();
        }
    }

    /**
     * The local set shadows the field: the field is pointed at the presenter's set, that set is
     * drawn, cached and counted, and then any open API sheet is closed.
     */
    @Override
    public void onLoadChosenDegrees() {
        Set<String> chosenDegrees = presenter.getChosenDegrees();
        this.chosenDegrees = chosenDegrees;
        showChosenDegrees(chosenDegrees);
        presenter.cacheDegrees(chosenDegrees);
        presenter.notifyCategoryLoaded();
        presenter.dismissApiList();
    }

    @Override
    public void showVersionText(String versionText) {
        this.versionText.setText(versionText);
    }

    @Override
    public void showCategory(String category) {
        categoryValue.setVisibility(View.VISIBLE);
        categoryValue.setText(category);
        categoryAddLayout.setVisibility(View.GONE);
        categoryEdit.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the input and the keyboard, then shows either the add control (when the pincode is
     * null or "") or the pincode text with its edit icon; the cancel icon is hidden in both cases.
     */
    @Override
    public void showPincode() {
        pincodeInput.setVisibility(View.INVISIBLE);
        Common.hideKeyboard(pincodeInput, getActivity());
        String pincode = presenter.getPincode();
        pincodeInput.setText(pincode);
        if (TextUtils.isEmpty(pincode)) {
            pincodeValue.setVisibility(View.GONE);
            pincodeAdd.setVisibility(View.VISIBLE);
            pincodeEdit.setVisibility(View.GONE);
            pincodeCancel.setVisibility(View.GONE);
        } else {
            pincodeValue.setText(pincode);
            pincodeAdd.setVisibility(View.GONE);
            pincodeValue.setVisibility(View.VISIBLE);
            pincodeEdit.setVisibility(View.VISIBLE);
            pincodeCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDob(String data) {
        dobAdd.setVisibility(View.GONE);
        dobValue.setText(data);
        dobValue.setVisibility(View.VISIBLE);
        dobEdit.setVisibility(View.VISIBLE);
    }

    /**
     * Closes any open editor before opening the pincode editor, so only one editor is open at a
     * time.
     */
    public void editEducation() {
        presenter.hideEditors();
        presenter.startPincodeEdit();
    }

    @Override
    public void hideCategory() {
        categoryValue.setVisibility(View.GONE);
        categoryAddLayout.setVisibility(View.VISIBLE);
        categoryEdit.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSavedDob() {
        // Reads the saved DOB from the "local_shared_preference" store and falls back to the
        // currently shown text, so a missing key leaves the display as it was.
        String dob = AppContextProvider.getAppContext().getApplicationContext().getSharedPreferences("local_shared_preference", Context.MODE_PRIVATE).getString(dobKey, dobValue.getText().toString());
        dobAdd.setVisibility(View.GONE);
        dobValue.setText(dob);
        dobValue.setVisibility(View.VISIBLE);
        dobEdit.setVisibility(View.VISIBLE);
        // Runs after the row is filled in, so the presenter can update the DOB again from its own
        // data.
        presenter.loadDob();
    }

    @Override
    public void showName(String name) {
        if (TextUtils.isEmpty(name)) {
            nameValue.setVisibility(View.GONE);
            nameInput.setVisibility(View.INVISIBLE);
            nameEdit.setVisibility(View.GONE);
            nameCancel.setVisibility(View.GONE);
        } else {
            nameValue.setText(name);
            nameValue.setVisibility(View.VISIBLE);
            nameInput.setVisibility(View.INVISIBLE);
            nameEdit.setVisibility(View.VISIBLE);
            nameCancel.setVisibility(View.GONE);
        }
    }

    public void saveCategoryChoice(String category) {
        presenter.saveCategory(category);
    }

    public void openApiList() {
        // The developer API sheet opens only when AppUtils.isFeatureOff() returns true; the
        // reference is kept so dismissApiList can close it later.
        if (AppUtils.isFeatureOff()) {
            apiListDialog = DomainSheetFragment.DomainSheetFactory.create();
            apiListDialog.show(getChildFragmentManager(), "API list");
        }
    }

    @Override
    public void onProfileUpdated() {
        Common.showShortToast(AppContextProvider.getAppContext().getApplicationContext(), getString(R.string.profile_updated_successfully));
        presenter.notifyProfileSaved();
        presenter.notifyProfileUpdated();
    }

    /**
     * Counts taps only for accounts whose email ends in the staff domain. For example, taps one to
     * five only increase tapCount, and the sixth opens developer options (if the fragment is still
     * attached) and sets the count back to 0. Taps from other accounts leave the count unchanged.
     */
    public void onVersionTapped() {
        String email = AppPreferences.getEmail();
        if (email != null && email.endsWith("@staff.example")) {
            tapCount++;
            if (tapCount == 6) {
                if (getActivity() != null) {
                    startActivity(DeveloperOptions.createIntent(getActivity()));
                }
                tapCount = 0;
            }
        }
    }

    public void showChosenDegrees(Set<String> degrees) {
        // Clears the old rows first so repeated calls do not pile up entries; a null set or a
        // detached fragment then leaves the list empty and skips the count update.
        educationList.removeAllViews();
        if (degrees == null || getActivity() == null) {
            return;
        }
        // Adds one 16sp row per degree, with 5px top and bottom padding. HashSet iteration order
        // is not defined, so the displayed order may change between calls; the list is made
        // visible only when there is at least one degree.
        Iterator<String> iterator = degrees.iterator();
        while (iterator.hasNext()) {
            TextView textView = new TextView(getActivity());
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            textView.setPadding(0, 5, 0, 5);
            textView.setText(iterator.next());
            textView.setTextSize(16);
            textView.setTextColor(ThemeUtils.resolveColor(getContext(), R.attr.color_textPrimary));
            this.educationList.setVisibility(View.VISIBLE);
            this.educationList.addView(textView, linearParams);
        }
        // Sends the size to the presenter, which in turn can call updateDegreeCount.
        presenter.countDegrees(degrees.size());
    }


    public void showCategoryDialog() {
        // Each link of the constants chain is checked, so missing category data shows an error
        // instead of opening an empty picker.
        if (EventGsonConstants.getInstance() == null || EventGsonConstants.getInstance().data == null || EventGsonConstants.getInstance().data.casteCategories == null) {
            Common.showError(getActivity(), getString(R.string.profile_could_not_find_category_data));
            return;
        }
        // This local dialog shadows the dialog field; choosing an item saves the category through
        // the presenter and then closes this picker.
        CategoryPickerDialog dialog = new CategoryPickerDialog(getContext(), new ArrayList<>(Arrays.asList(EventGsonConstants.getInstance().data.casteCategories))) {
            @Override
            public void onItemSelected(int position, String value) {
                saveCategoryChoice(value);
                dismiss();
            }
        };
        dialog.show();
    }

    @Override
    public void hideDob() {
        dobAdd.setVisibility(View.VISIBLE);
        dobValue.setVisibility(View.GONE);
        dobEdit.setVisibility(View.GONE);
    }

    @Override
    public void showDatePicker(int day, int month, int year) {
        CustomDatePicker datePicker = new CustomDatePicker(getContext()) {
            @Override
            public void onDateSet(int day, int month, int year) {
                presenter.saveDob(day, month, year);
            }
        };
        // A day of 0 means there is no stored date, so the picker starts at today. Otherwise the
        // parts are joined and parsed as dd/MM/yyyy: for example, 5, 3, 1998 becomes "5/3/1998",
        // which SimpleDateFormat accepts even without leading zeros. If parsing fails, the start
        // date stays at the current time.
        if (day != 0) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date date = new Date();
            try {
                date = simpleDateFormat.parse(day + "/" + month + "/" + year);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Selectable dates run from the Unix epoch to now.
            datePicker.show(getActivity(), new Date(0), new Date(), date);
        } else {
            datePicker.show(getActivity(), new Date(0), new Date(), new Date());
        }
    }

    @Override
    public void showCategorySaved() {
        // Closes the field dialog if one is set, then shows the category the presenter now holds
        // with the edit icon, and finally lets the presenter reset its category state.
        if (dialog != null) {
            dialog.dismiss();
        }
        String category = presenter.getCategory();
        categoryValue.setVisibility(View.VISIBLE);
        categoryValue.setText(category);
        categoryAddLayout.setVisibility(View.GONE);
        categoryEdit.setVisibility(View.VISIBLE);
        presenter.resetCategory();
    }

    @Override
    public void setEditorListeners() {
        nameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard is hidden for every editor action. The name is saved only on the
                // Done action with non-empty text; every other case shows the name-required error,
                // and the listener returns false so default handling continues.
                Common.hideKeyboard(nameInput, getActivity());
                if (actionId == EditorInfo.IME_ACTION_DONE && !TextUtils.isEmpty(nameInput.getText().toString())) {
                    presenter.saveName(nameInput.getText().toString());
                } else {
                    Common.showError(getActivity(), getString(R.string.profile_name_cant_be_empty));
                }
                return false;
            }
        });
        pincodeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Common.hideKeyboard(pincodeInput, getActivity());
                // Done with a non-empty entry is checked against exactly six characters: "123456"
                // is saved and the action is consumed, while "12345" shows the six-digit error.
                // Any other action or an empty field shows the empty-pincode error.
                if (actionId == EditorInfo.IME_ACTION_DONE && !TextUtils.isEmpty(pincodeInput.getText().toString())) {
                    if (pincodeInput.getText().length() == 6) {
                        presenter.savePincode(pincodeInput.getText().toString());
                        return true;
                    } else {
                        Common.showError(getActivity(), getString(R.string.profile_six_digit_pin_required));
                    }
                } else {
                    Common.showError(getActivity(), getString(R.string.profile_pincode_cant_be_empty));
                }
                return false;
            }
        });
    }

    @Override
    public void setChosenDegrees(String[] degrees) {
        // Clears the shared set first so the result holds only this array; duplicates in the array
        // collapse, and a null or empty array leaves an empty list on screen.
        chosenDegrees.clear();
        if (degrees != null && degrees.length > 0) {
            for (String eachChosenDegree : degrees) {
                this.chosenDegrees.add(eachChosenDegree);
            }
        }
        showChosenDegrees(this.chosenDegrees);
    }

    @Override
    public void submitDegrees() {
        // Sends the exam list stored in AppPreferences, not the chosenDegrees field, to the
        // presenter.
        ArrayList<String> chosenDegrees = AppPreferences.getRegisteredExams();
        presenter.saveDegrees(chosenDegrees);
    }

    @Override
    public void openCategoryDialog() {
        showCategoryDialog();
    }

    @Override
    public void onUpdateDone() {
        Common.showShortToast(AppContextProvider.getAppContext().getApplicationContext(), getString(R.string.profile_updated_successfully));
        presenter.notifyDegreesSaved();
        presenter.notifyNameSaved();
    }

    /**
     * Closes all editors, then asks the presenter to redisplay the pincode row.
     */
    public void cancelCategoryEdit() {
        presenter.hideEditors();
        presenter.showPincode();
    }

    /**
     * Opens the pincode input from the add state by hiding only the add control. The input is
     * filled with the stored pincode and the cursor goes to its end, so new typing appends.
     */
    @Override
    public void showPincodeEdit() {
        pincodeAdd.setVisibility(View.GONE);
        pincodeCancel.setVisibility(View.VISIBLE);
        pincodeInput.setVisibility(View.VISIBLE);
        String pincode = presenter.getPincode();
        pincodeInput.setText(pincode);
        pincodeInput.requestFocus();
        KeyboardUtils.showKeyboard(getActivity(), pincodeInput);
        if (pincodeInput.getText() != null) {
            pincodeInput.setSelection(pincodeInput.getText().length());
        }
    }

    /**
     * Same as hideNameEditor, except that a non-empty name is also cached in the presenter.
     */
    @Override
    public void showNameState() {
        nameInput.setVisibility(View.INVISIBLE);
        Common.hideKeyboard(nameInput, getActivity());
        String name = presenter.getName();
        nameInput.setText(name);
        if (TextUtils.isEmpty(name)) {
            nameValue.setVisibility(View.GONE);
            nameEdit.setVisibility(View.GONE);
            nameCancel.setVisibility(View.GONE);
        } else {
            presenter.cacheName(name);
            nameValue.setText(name);
            nameValue.setVisibility(View.VISIBLE);
            nameEdit.setVisibility(View.VISIBLE);
            nameCancel.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the category dialog through the presenter, then closes the editors and reloads the
     * pincode row.
     */
    public void resetNameEdit() {
        presenter.openCategoryDialog();
        presenter.hideEditors();
        presenter.loadPincode();
    }

    @Override
    public void updateDegreeCount(int degreesCount) {
        // Only switches the label to "add more" when there is at least one degree; a count of 0
        // leaves the label as it is.
        if (degreesCount > 0) {
            addEducationText.setText(R.string.profile_add_more);
        }
    }

    @Override
    public void openDegreeList() {
        // Needs the degree data loaded in the constants singleton; without it, a connection error
        // is shown instead.
        if (EventGsonConstants.getInstance() != null && EventGsonConstants.getInstance().data != null) {
            String[] degrees = EventGsonConstants.getInstance().data.academicDegrees;
            ArrayList<String> availableDegreesList = new ArrayList<>();
            ArrayList<String> chosenDegreesList = Common.toList(chosenDegrees);
            getFragmentManager().beginTransaction();
            Bundle args = new Bundle();
            // The picker activity gets every available degree plus the current selection,
            // converted from the shared set to a list.
            args.putStringArray("available_degrees", degrees);
            args.putStringArrayList("initial_chosen_degrees", chosenDegreesList);
            Intent intent = new Intent(getActivity(), ProfileAvailableDegreeActivity.class);
            intent.putExtras(args); // put bundle to intent
            startActivity(intent);
        } else {
            Common.showError(getActivity(), getString(R.string.no_connection_found));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built with the activity, so this must happen in onCreate while the
        // fragment is attached; the arguments are then read before the views exist.
        if (presenter == null) {
            presenter = new ProfilePresenter(this, new ProfileRepository(getActivity()), new ProfileAnalyticsTracker(getActivity()));
        }
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view is bound before the listeners are wired and before the presenter loads data,
        // because the load can call back into methods that touch these views.
        View view = inflater.inflate(com.dornerio.tbapp.R.layout.fragment_profile_settings, container, false);
        nameValue = (TextView) view.findViewById(com.dornerio.tbapp.R.id.tv_name_value);
        nameInput = (EditText) view.findViewById(com.dornerio.tbapp.R.id.et_name);
        nameEdit = (ImageView) view.findViewById(com.dornerio.tbapp.R.id.iv_name_edit);
        nameCancel = (ImageView) view.findViewById(com.dornerio.tbapp.R.id.iv_name_cancel);
        pincodeValue = (TextView) view.findViewById(com.dornerio.tbapp.R.id.tv_pincode_value);
        pincodeInput = (EditText) view.findViewById(com.dornerio.tbapp.R.id.et_pincode);
        pincodeAdd = (LinearLayout) view.findViewById(com.dornerio.tbapp.R.id.ll_pincode_add);
        pincodeEdit = (ImageView) view.findViewById(com.dornerio.tbapp.R.id.iv_pincode_edit);
        pincodeCancel = (ImageView) view.findViewById(com.dornerio.tbapp.R.id.iv_pincode_cancel);
        dobAdd = (LinearLayout) view.findViewById(com.dornerio.tbapp.R.id.ll_add_dob);
        dobValue = (TextView) view.findViewById(com.dornerio.tbapp.R.id.tv_value_dob_profile_settings);
        dobEdit = (ImageView) view.findViewById(com.dornerio.tbapp.R.id.iv_edit_dob_profile_settings);
        categoryAddLayout = (RelativeLayout) view.findViewById(com.dornerio.tbapp.R.id.rl_add_category);
        categoryValue = (TextView) view.findViewById(com.dornerio.tbapp.R.id.tv_value_category_profile_settings);
        categoryEdit = (ImageView) view.findViewById(com.dornerio.tbapp.R.id.iv_edit_category_profile_settings);
        educationList = (LinearLayout) view.findViewById(com.dornerio.tbapp.R.id.ll_list_education);
        addEducationLayout = (LinearLayout) view.findViewById(com.dornerio.tbapp.R.id.ll_add_education);
        addEducationText = (TextView) view.findViewById(com.dornerio.tbapp.R.id.tv_add_education);
        versionText = (TextView) view.findViewById(com.dornerio.tbapp.R.id.tv_version_text);
        categoryContainer = (RelativeLayout) view.findViewById(com.dornerio.tbapp.R.id.rl_category_container);
        setClickListeners();
        presenter.loadProfile();
        presenter.loadDegrees();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start2();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    public void clearDob() {
        // A null navigation target is saved, then the editors are closed and the pincode row is
        // reloaded.
        presenter.saveNavigationTarget(null);
        presenter.hideEditors();
        presenter.loadPincode();
    }

    public void openEducationPicker() {
        presenter.openDegreeList();
        presenter.hideEditors();
        presenter.loadPincode();
    }

    /**
     * Opens the pincode editor from the value state by hiding the value and edit icon and showing
     * the input with the cancel icon. The input starts with the stored pincode, and the cursor is
     * placed at its end.
     */
    @Override
    public void showPincodeEditor() {
        pincodeValue.setVisibility(View.GONE);
        pincodeEdit.setVisibility(View.GONE);
        pincodeCancel.setVisibility(View.VISIBLE);
        pincodeInput.setVisibility(View.VISIBLE);
        String pincode = presenter.getPincode();
        pincodeInput.setText(pincode);
        pincodeInput.requestFocus();
        KeyboardUtils.showKeyboard(getActivity(), pincodeInput);
        if (pincodeInput.getText() != null) {
            pincodeInput.setSelection(pincodeInput.getText().length());
        }
    }

    /**
     * Same result as showPincode: an empty pincode shows the add control, otherwise the value and
     * edit icon are shown.
     */
    @Override
    public void showPincodeState() {
        pincodeInput.setVisibility(View.INVISIBLE);
        Common.hideKeyboard(pincodeInput, getActivity());
        String pincode = presenter.getPincode();
        pincodeInput.setText(pincode);
        if (TextUtils.isEmpty(pincode)) {
            pincodeValue.setVisibility(View.GONE);
            pincodeAdd.setVisibility(View.VISIBLE);
            pincodeEdit.setVisibility(View.GONE);
            pincodeCancel.setVisibility(View.GONE);
        } else {
            pincodeValue.setText(pincode);
            pincodeAdd.setVisibility(View.GONE);
            pincodeValue.setVisibility(View.VISIBLE);
            pincodeEdit.setVisibility(View.VISIBLE);
            pincodeCancel.setVisibility(View.GONE);
        }
    }

    /**
     * The displayed DOB text is stored as the navigation target when present, otherwise null; the
     * editors are then closed and the pincode row reloaded.
     */
    public void saveDobValue() {
        if (dobValue != null && dobValue.getText() != null && !TextUtils.isEmpty(dobValue.getText().toString())) {
            presenter.saveNavigationTarget(dobValue.getText().toString());
        } else {
            presenter.saveNavigationTarget(null);
        }
        presenter.hideEditors();
        presenter.loadPincode();
    }

    public void hideEditors() {
        presenter.hideEditors();
    }

    /**
     * Reloads the pincode row before opening the name editor.
     */
    public void cancelPincodeEdit() {
        presenter.loadPincode();
        presenter.startNameEditor();
    }

    /**
     * Swaps the name text and edit icon for the input with its cancel icon, fills the input from
     * the presenter and puts the cursor at the end.
     */
    @Override
    public void showNameEditor() {
        nameValue.setVisibility(View.GONE);
        nameEdit.setVisibility(View.GONE);
        nameCancel.setVisibility(View.VISIBLE);
        nameInput.setVisibility(View.VISIBLE);
        String name = presenter.getName();
        nameInput.setText(name);
        nameInput.requestFocus();
        KeyboardUtils.showKeyboard(getActivity(), nameInput);
        if (nameInput.getText() != null) {
            nameInput.setSelection(nameInput.getText().length());
        }
    }

    public void refreshPincode() {
        presenter.loadPincode();
    }

    /**
     * Uses the pincode it is given rather than asking the presenter: an empty value shows the add
     * control, otherwise the value and edit icon are shown.
     */
    @Override
    public void showPincodeAdd(String pincode) {
        if (TextUtils.isEmpty(pincode)) {
            pincodeAdd.setVisibility(View.VISIBLE);
            pincodeValue.setVisibility(View.GONE);
            pincodeInput.setVisibility(View.INVISIBLE);
            pincodeEdit.setVisibility(View.GONE);
            pincodeCancel.setVisibility(View.GONE);
        } else {
            pincodeValue.setText(pincode);
            pincodeAdd.setVisibility(View.GONE);
            pincodeValue.setVisibility(View.VISIBLE);
            pincodeInput.setVisibility(View.INVISIBLE);
            pincodeEdit.setVisibility(View.VISIBLE);
            pincodeCancel.setVisibility(View.GONE);
        }
    }


    /**
     * Closes the name editor. It hides the input and keyboard, resets the input to the presenter's
     * name, and shows the name row only when that name is non-empty.
     */
    @Override
    public void hideNameEditor() {
        nameInput.setVisibility(View.INVISIBLE);
        Common.hideKeyboard(nameInput, getActivity());
        String name = presenter.getName();
        nameInput.setText(name);
        if (TextUtils.isEmpty(name)) {
            nameValue.setVisibility(View.GONE);
            nameEdit.setVisibility(View.GONE);
            nameCancel.setVisibility(View.GONE);
        } else {
            nameValue.setText(name);
            nameValue.setVisibility(View.VISIBLE);
            nameEdit.setVisibility(View.VISIBLE);
            nameCancel.setVisibility(View.GONE);
        }
    }
}
