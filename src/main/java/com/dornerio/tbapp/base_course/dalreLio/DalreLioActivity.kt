/*
 * Hosts one fragment that is built from the launching intent's extras. The companion's open
 * methods are the entry points, and each starts this activity with a different set of string
 * extras. onCreate hands the whole extras bundle to the fragment factory, so the keys written in
 * those methods are what the fragment receives. When there are no extras, or the factory returns
 * null, the container stays empty.
 */
package com.dornerio.tbapp.base_course.dalreLio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import dalrelio.DalreLioFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.ixbeVex.modulesList.ClassProgress
import app.toast.FragmentUtils

class DalreLioActivity : BaseActivity() {
    companion object {
        private val entityIdKey = "entity_id"
        private val lessonIdKey = "lesson_id"

        /**
         * Exposes the key under which openLessonDirect and openEntity store the entity id, so that
         * code reading the bundle uses the same string.
         */
        fun getEntityIdKey(): String = entityIdKey

        fun getLessonIdKey(): String = lessonIdKey

        /**
         * Passes course and module ids, title and course name; any null argument is stored as a
         * null entry in the bundle.
         */
        fun openModule(context: Context, courseId: String?, moduleId: String?, entityTitle: String?, courseName: String?) {
            val bundle = Bundle()
            bundle.putString("courseId", courseId)
            bundle.putString("moduleId", moduleId)
            bundle.putString("entity_title", entityTitle)
            bundle.putString("course_name", courseName)
            val intent = Intent(context, DalreLioActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Unlike openModule, this also adds the lesson id under lessonIdKey.
         */
        fun openLesson(context: Context, courseId: String, moduleId: String, lessonId: String, entityTitle: String?, courseName: String?, isSuper: Boolean) {
            val bundle = Bundle()
            bundle.putString("courseId", courseId)
            bundle.putString("moduleId", moduleId)
            bundle.putString(lessonIdKey, lessonId)
            bundle.putString("entity_title", entityTitle)
            val intent = Intent(context, DalreLioActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Stores the module id under the entity id key rather than under "moduleId", and puts
         * empty strings for the title and course name.
         */
        fun openLessonDirect(context: Context, courseId: String?, moduleId: String, lessonId: String) {
            val intent = Intent(context, DalreLioActivity::class.java)
            intent.putExtra(entityIdKey, moduleId)
            intent.putExtra("courseId", courseId)
            intent.putExtra("entity_title", "")
            intent.putExtra("course_name", "")
            intent.putExtra(lessonIdKey, lessonId)
            // ContextCompat.startActivity with null options starts the activity the same way
            // context.startActivity would.
            ContextCompat.startActivity(context, intent, null)
        }

        fun openEntity(context: Context, entityId: String, entityTitle: String, courseName: String, isSuper: Boolean, isFree: Boolean,
                       classProgress: ClassProgress?, courseId: String?, isOpenedFromLiveSearch: Boolean, liveHeading: String?,
                       liveCardURL: String?, dateFormat: String?, notificationId: String? = null, deeplinkUrl: String? = null, isRICwithLive: Boolean = false) {
            val intent = Intent(context, DalreLioActivity::class.java)
            intent.putExtra(entityIdKey, entityId)
            intent.putExtra("entity_title", entityTitle)
            intent.putExtra("course_name", courseName)
            ContextCompat.startActivity(context, intent, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coding_module)

        val extras = intent.extras

        if (extras != null) {
            // newInstance returns a nullable fragment, and the let below skips loading when it is
            // null.
            val fragment = DalreLioFragment.newInstance(extras)

            fragment?.let {
                FragmentUtils.loadFragment(this, R.id.coding_module_fragment_container, it, "DalreLioFragment")
            }
        }
    }
}
