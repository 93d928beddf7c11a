/*
 * Shows a coding card screen whose button opens a web page for a course's coding exercise.
 * Identifiers arrive in the fragment's arguments. onViewCreated copies them into fields, wires the
 * button and then sets up the host toolbar. onStart, which runs after the view exists, reports a
 * started event with the same fields. A click reports a clicked event and starts the web view
 * activity with an address built from courseId, moduleId and, when present, entityId.
 */
package dalrelio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import analytics.attributes.ClickedEventAttribute
import analytics.attributes.DalreLioStartedEventAttribute
import app.course.binding.CodingCardBaseBinding
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.DalreLioStartedEvent
import com.dornerio.tbapp.base.WebViewActivity
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.base_course.dalreLio.DalreLioActivity
import app.image.UiUtils
import app.image.setThrottledClickListener as setDebouncedClick

class DalreLioFragment : Fragment() {
    lateinit var binding: CodingCardBaseBinding

    /**
     * Each field defaults to an empty string; a key that is present in the arguments without a
     * string value sets it to null, and the analytics calls turn null back into an empty string.
     */
    var entityTitle: String? = ""
    var courseId: String? = ""
    var moduleId: String? = ""
    var entityId: String? = ""
    var courseName: String? = ""

    companion object {
        /**
         * The bundle is only read later, in readArguments, not here.
         */
        fun newInstance(bundle: Bundle): DalreLioFragment {
            val f = DalreLioFragment()
            f.arguments = bundle
            return f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.coding_desciption,
            container,
            false,
        )
        return binding.root
    }

    /**
     * Runs after onViewCreated has filled the fields, so the event carries the argument values.
     */
    override fun onStart() {
        Analytics.trackEvent(
            DalreLioStartedEvent(
                DalreLioStartedEventAttribute(
                    entityId = moduleId ?: "",
                    productId = courseId ?: "",
                    screen = "DalreLio",
                    productName = courseName ?: "",
                    entityName = entityTitle ?: "",
                ),
            ),
            context,
        )
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first: init chooses its branch from entityId, and setupToolbar reads
        // entityTitle.
        readArguments()
        init()
        setupToolbar()
    }

    private fun readArguments() {
        arguments?.let { arguments ->
            if (arguments.containsKey("entity_title")) {
                entityTitle = arguments.getString("entity_title")
            }
            if (arguments.containsKey("moduleId")) {
                moduleId = arguments.getString("moduleId")
            }
            if (arguments.containsKey("courseId")) {
                courseId = arguments.getString("courseId")
            }
            // Stored in entityId, which decides which address init builds.
            if (arguments.containsKey(DalreLioActivity.getLessonIdKey())) {
                entityId = arguments.getString(DalreLioActivity.getLessonIdKey())
            }
            if (arguments.containsKey("course_name")) {
                courseName = arguments.getString("course_name")
            }
        }
    }

    private fun setupToolbar() {
        // Finds the toolbar in the host activity, not in this fragment's layout; the host must
        // also be a BaseActivity, or the cast below throws.
        val toolbar = requireActivity().findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        UiUtils.setupBackToolbar(toolbar, getToolbarTitle(), getToolbarSubtitle()).setOnClickListener {
            requireActivity().onBackPressed()
        }

        (requireActivity() as BaseActivity).setSupportActionBar(toolbar)
    }

    /**
     * A null title is not equal to the empty string, so it yields the empty string rather than the
     * "Coding" fallback, which only an empty title gets.
     */
    private fun getToolbarTitle(): String {
        return if (entityTitle != "") {
            return entityTitle ?: ""
        } else {
            "Coding"
        }
    }

    private fun getToolbarSubtitle(): String {
        return ""
    }

    /**
     * Both branches log the same clicked event and differ only in the address they open. With a
     * non-empty entityId the address points to that lesson and names moduleId as the active code
     * item; otherwise it points straight to the module's code page.
     */
    fun init() {
        if (entityId != "") {
            binding.codingButton.setDebouncedClick {
                Analytics.trackEvent(
                    ClickedEvent(
                        ClickedEventAttribute(
                            moduleId = moduleId ?: "",
                            courseId = courseId ?: "",
                            entityType = "DalreLio",
                            courseName = courseName ?: "",
                            entityName = entityTitle ?: "",
                        ),
                    ),
                    context,
                )
                val url = "https://learn.example/courses/" + courseId + "/class/entity/lesson/" + entityId + "?activeId=" + moduleId + "&activeType=code"
                // When the fragment has no context, the click returns without opening anything,
                // after the event has already been tracked.
                WebViewActivity.start(context ?: return@setDebouncedClick, url, entityTitle ?: "")
            }
        } else {
            binding.codingButton.setDebouncedClick {
                Analytics.trackEvent(
                    ClickedEvent(
                        ClickedEventAttribute(
                            moduleId = moduleId ?: "",
                            courseId = courseId ?: "",
                            entityType = "DalreLio",
                            courseName = courseName ?: "",
                            entityName = entityTitle ?: "",
                        ),
                    ),
                    context,
                )
                val url = "https://learn.example/courses/" + courseId + "/class/entity/code/" + moduleId
                WebViewActivity.start(context ?: return@setDebouncedClick, url, entityTitle ?: "")
            }
        }
    }
}
