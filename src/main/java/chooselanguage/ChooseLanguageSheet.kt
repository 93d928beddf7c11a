/*
 * Bottom sheet that lists the languages from its argument bundle, marks the selected one and lets
 * a tap pick another. A row tap reaches the activity-scoped TestAttemptViewModel, which the
 * adapter receives as its click listener. The sheet observes the view model's selected-language
 * LiveData, passes the choice on to the language LiveData, and may also store it as the preferred
 * quiz language before dismissing. A checkbox, shown when the preferred_lang argument is true,
 * decides whether a choice is saved as preferred, and the note text follows its state.
 */
package chooselanguage

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding4.CheckableItemBinding
import app.goalstate.AppPreferences
import app.question.html.TestAttemptViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.test.R
import app.image.UiUtils
import app.image.setThrottledClickListener as setDebouncedClickListener

class ChooseLanguageSheet : BottomSheetDialogFragment() {

    private lateinit var binding: CheckableItemBinding
    private lateinit var viewModel: TestAttemptViewModel
    private lateinit var adapter: LanguageAdapter
    /**
     * readArguments fills these from the bundle; a missing key leaves the default here, and both
     * Booleans read as false.
     */
    var languageInfo: List<String> = ArrayList()
    var selectedLang = ""
    var screenName = ""
    var hideNavigation = false
    var preferredLang = false

    private fun readArguments() {
        arguments?.getStringArrayList("LanguageInfo")?.apply {
            languageInfo = this
        }
        arguments?.getString("SelectedLanguage")?.apply {
            selectedLang = this
        }
        arguments?.getString("ScreenName")?.apply {
            screenName = this
        }

        arguments?.let { hideNavigation = it.getBoolean("HideNavigation") }
        arguments?.let { preferredLang = it.getBoolean("preferred_lang") }
    }

    /**
     * Order matters: arguments come first because applyState reads hideNavigation and
     * preferredLang, and the view model precedes everything that calls it. The checkbox listener
     * comes last, so the isChecked writes in applyState and updateNote don't trigger a save.
     */
    private fun init() {
        readArguments()
        initViewModel()
        observeSelection()
        applyState()
        initRV()
        initAdapter()
        updateNote()
        setupCheckboxListener()
    }

    private fun initAdapter() {
        // The adapter holds Any items, so the String list is copied into an ArrayList<Any>.
        val helperList = ArrayList<Any>()
        languageInfo.forEach {
            helperList.add(it)
        }
        // The view model is passed as the ChooseLanguageClickListener, so a row tap goes straight
        // to it.
        adapter = LanguageAdapter(selectedLang, screenName, viewModel)
        adapter.submitList(helperList)
        binding.itemList.adapter = adapter
    }

    private fun initRV() {
        val layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.itemList.layoutManager = layoutManager
    }

    private fun initViewModel() {
        // Scoped to the activity, so every component of that activity that asks for it shares this
        // instance.
        viewModel = ViewModelProvider(requireActivity()).get(TestAttemptViewModel::class.java)
    }

    private fun setupCheckboxListener() {
        // Fires on every later change to the checked state, including changes made in code;
        // unchecking saves nothing, and an empty selectedLang skips the save.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && selectedLang!="") {
                // Set quiz preferred language
                AppPreferences.setPreferredQuizLang(selectedLang)
                viewModel.postQuizPreferredLanguage(selectedLang)
            }
        }
    }

    private fun updateNote() {
        // Runs after applyState, so this keeps the box checked only when isFlagEnabled checked it
        // there.
        binding.checkBox.isChecked = viewModel.isFlagEnabled()
        // theme 1 shows the note in white text
        if(AppPreferences.getTheme()==1)
        {
            binding.titleView.text= UiUtils.fromHtml("<span style=\"color:#ffffff\">Note: This can be changed anytime by going into <b>Settings >> Account >> Preferred Quiz Language</b></span>")

        }
        else{
            binding.titleView.text= UiUtils.fromHtml("Note: This can be changed anytime by going into <b>Settings >> Account >> Preferred Quiz Language</b>")

        }
    }

    private fun applyState() {
        if (hideNavigation) {
            // Immersive flags hide the navigation and status bars of this dialog's window; the
            // safe-call chain skips this when there is no window.
            dialog?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    or View.SYSTEM_UI_FLAG_FULLSCREEN )


        }
        if(viewModel.isFlagEnabled() )
        {
            binding.checkBox.isChecked=true
            binding.titleView.visibility=View.VISIBLE
        }
        if(preferredLang)
        {
            binding.checkBox.visibility=View.VISIBLE
            // A click listener, separate from the checked-change one, that shows the note when the
            // box ends up checked and hides it otherwise.
            binding.checkBox.setDebouncedClickListener {
                if(binding.checkBox.isChecked)
                {
                    binding.titleView.visibility=View.VISIBLE
                }
                else
                    binding.titleView.visibility=View.GONE
            }
        }
    }

    private fun observeSelection() {
        viewModel.getSelectedLangLiveData().observe(viewLifecycleOwner) {
            if (!it.isNullOrBlank()) {
                viewModel.getLanguageLiveData().value = it
                // Clearing the value runs this observer again with null, which the blank check
                // ignores, and stops a stale choice from firing for the next observer.
                viewModel.getSelectedLangLiveData().value = null

                // Set quiz preferred language
                if(binding.checkBox.isChecked || screenName == "AccountSettings") //if the checkbox is checked or the sheet was opened from account settings
                {
                    AppPreferences.setPreferredQuizLang(it)
                    viewModel.postQuizPreferredLanguage(it)

                }

                dismiss()
            }
        }
    }

    /**
     * Clears the background of the sheet's parent container so only this layout's own background
     * shows.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate<CheckableItemBinding>(
            inflater, R.layout.choose_language_bottomsheet, container, false
        )
        return binding.root
    }

    /**
     * Any pause, such as leaving the app, closes the sheet.
     */
    override fun onPause() {
        super.onPause()
        this.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Opens fully expanded rather than at the peek height.
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(requireView().parent as View)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object{
        /**
         * Keys read by readArguments: LanguageInfo, SelectedLanguage, ScreenName, HideNavigation
         * and preferred_lang.
         */
        fun newInstance(bundle: Bundle): ChooseLanguageSheet {
            val fragment = ChooseLanguageSheet()
            fragment.arguments = bundle
            return fragment
        }
    }
}
