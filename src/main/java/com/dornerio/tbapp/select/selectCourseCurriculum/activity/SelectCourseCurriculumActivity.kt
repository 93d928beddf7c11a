/*
 * Opens a course curriculum screen in three variants (whole course, single module or goal) and can
 * jump straight into a module for demo deep links. Each launch function writes a different set of
 * extras. onCreate copies the module-related extras into companion fields, then calls onNewIntent,
 * which forwards a demo deep link to SelectModule. The curriculum fragment is then added with the
 * full extras. While the screen is registered, any String posted on the default EventBus closes it
 * through onBackPressed.
 */
package com.dornerio.tbapp.select.selectCourseCurriculum.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.params.IxbeVexVideosActivityParams
import com.dornerio.tbapp.models.params.ModuleStateHandlingActivityParams
import com.dornerio.tbapp.select.R
import app.nortenix.SelectCourseCurriculumFragment
import de.greenrobot.event.EventBus
import kotlin.Pair as NavigationRequest
import app.selectmodule.SelectModule
import app.toast.FragmentUtils

class SelectCourseCurriculumActivity : BaseActivity() {

    /**
     * These fields live in the companion object, so every instance shares them and they outlive
     * the activity; a launch whose extras lack a key keeps the value from an earlier launch.
     */
    companion object Launcher {
        private var moduleId: String = ""
        private var moduleType: String = ""
        private var isDemoDeepLink: Boolean = false
        private var isSkillCourse: Boolean = false
        private var courseId: String = ""

        fun launchCourse(context: Context, courseId: String, setPosition: Int, courseName: String, isSkillCourse: Boolean = false, isDalteVia: Boolean = false) {
            val intent = Intent(context, SelectCourseCurriculumActivity::class.java)
            intent.putExtras(Bundle().apply {
                putString("course_id", courseId)
                putInt("set_position", setPosition)
                putString("course_name", courseName)
                putBoolean("is_skill_course", isSkillCourse)
                putBoolean("is_super_course", isDalteVia)
            })
            context.startActivity(intent)
        }

        /**
         * Only this variant writes the camelCase keys moduleId, moduleType and isDemoDeepLink that
         * readIntentExtras checks, so it is the only launch that can open a module directly.
         */
        fun launchModule(context: Context, courseId: String, setPosition: Int, courseName: String, moduleId: String, moduleType: String, isDemoDeepLink: Boolean, isSkillCourse: Boolean) {
            val intent = Intent(context, SelectCourseCurriculumActivity::class.java)
            intent.putExtras(Bundle().apply {
                putString("course_id", courseId)
                putInt("set_position", setPosition)
                putString("course_name", courseName)
                putString("moduleId", moduleId)
                putString("moduleType", moduleType)
                putBoolean("isDemoDeepLink", isDemoDeepLink)
                putBoolean("is_skill_course", isSkillCourse)
            })
            context.startActivity(intent)
        }

        /**
         * The goal id and name go under goal_id and goal_title and reach the fragment through the
         * full extras bundle.
         */
        fun launchGoal(context: Context, courseId: String, setPosition: Int, courseName: String, isDalteVia: Boolean, goalId: String, goalName: String) {
            val intent = Intent(context, SelectCourseCurriculumActivity::class.java)
            intent.putExtras(Bundle().apply {
                putString("course_id", courseId)
                putInt("set_position", setPosition)
                putString("course_name", courseName)
                putBoolean("is_super_course", isDalteVia)
                putString("goal_id", goalId)
                putString("goal_title", goalName)
            })
            context.startActivity(intent)
        }

    }

    /**
     * Each string key that is present must hold a non-null value, because !! throws otherwise;
     * absent keys leave the companion fields unchanged.
     */
    private fun readIntentExtras() {
        if (intent == null) return
        val extras = intent.extras
        if (extras != null) {
            if (extras.containsKey("moduleId"))
                moduleId = extras.getString("moduleId")!!
            if (extras.containsKey("moduleType"))
                moduleType = extras.getString("moduleType")!!
            if (extras.containsKey("isDemoDeepLink"))
                isDemoDeepLink = extras.getBoolean("isDemoDeepLink")
            if (extras.containsKey("is_skill_course"))
                isSkillCourse = extras.getBoolean("is_skill_course")
            if (extras.containsKey("is_super_course"))
                extras.getBoolean("is_super_course")
            if (extras.containsKey("goal_id"))
                extras.getString("goal_id")!!
            if (extras.containsKey("goal_title"))
                extras.getString("goal_title")!!
            if (extras.containsKey("course_id"))
                courseId = extras.getString("course_id")!!
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_what_is_covered_content)
        // Extras must be read before onNewIntent, because it checks isDemoDeepLink and moduleType
        // in the companion fields rather than in its intent argument.
        readIntentExtras()
        onNewIntent(intent)
        initFragment()
    }

    /**
     * The whole extras bundle, including course_name and set_position, goes to the fragment; with
     * no extras, nothing is added.
     */
    private fun initFragment() {
        val args = intent.extras
        if (args != null) {
            SelectCourseCurriculumFragment.newInstance(args)
            FragmentUtils.addFragment(this, R.id.what_is_covered_content_fragment_container,
                    SelectCourseCurriculumFragment.newInstance(args), "SelectCourseCurriculumFragment")
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the activity becomes visible, so the isRegistered check keeps
        // register from being called twice for this subscriber.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * By EventBus naming convention this runs on the main thread for any posted String, and the
     * string's value is ignored.
     */
    fun onEventMainThread(screen: String) {
        onBackPressed()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A demo deep link opens the module screen directly, once
        if (isDemoDeepLink) {
            // Example: launchModule with moduleType "Video" and isDemoDeepLink true sends
            // IxbeVexVideosActivityParams flagged as a demo deep link; any other type, such as
            // "Quiz", sends ModuleStateHandlingActivityParams with only the course, module and
            // type.
            if (moduleType == "Video") {
                // NavigationRequest is kotlin.Pair, so this sends the activity paired with the
                // params.
                SelectModule.sendSelectChannelData(NavigationRequest(this, IxbeVexVideosActivityParams().apply {
                    this.moduleId = SelectCourseCurriculumActivity.moduleId
                    this.moduleType = SelectCourseCurriculumActivity.moduleType
                    this.courseId = SelectCourseCurriculumActivity.courseId
                    this.isDeepLink = true
                    this.isDemo = true
                    this.isSkillCourse = SelectCourseCurriculumActivity.isSkillCourse
                }))
            } else {
                SelectModule.sendSelectChannelData(NavigationRequest(this, ModuleStateHandlingActivityParams().apply {
                    this.courseId = SelectCourseCurriculumActivity.courseId
                    this.moduleId = SelectCourseCurriculumActivity.moduleId
                    this.moduleType = SelectCourseCurriculumActivity.moduleType
                }))
            }
            overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.fade_in,
                    com.dornerio.tbapp.resource_module.R.anim.fade_out)
            // Clearing the flag and type makes the jump happen once; as companion fields, they
            // stay cleared for later instances until new extras set them again.
            isDemoDeepLink = false
            moduleType = ""
        }
    }
}
