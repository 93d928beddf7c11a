/*
 * Hosts a single AddDoubtFragment and feeds it launch data carried in an intent extra. start
 * parcels an AddDoubtStartExtras into the intent. onCreate sets the layout, then readStartExtras
 * copies the extras into fields, then init opens a private preferences file and adds the fragment
 * if the container is empty. Back presses check a stored exit flag: when it is set, the
 * preferences are cleared and the activity closes; otherwise the first fragment's onCloseClicked
 * runs. setExitClicked writes through the editor, so init must have run before it is called.
 */
package com.dornerio.tbapp.doubt.addDoubt

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.toast.FragmentUtils
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle

class AddDoubtActivity : BaseActivity() {


    /**
     * These fields keep their defaults when the intent has no usable extras, so the fragment then
     * gets empty ids and false flags.
     */
    private var entityId: String = ""
    private var subjectId: String = ""
    private var premiumCourse: Boolean = false
    private var examScreen: Boolean = false
    private var courseName: String = ""
    private var doubtGoalBundle: DoubtGoalBundle? = null
    private lateinit var addDoubtSharedPref: SharedPreferences
    private lateinit var sharedPrefEditor: SharedPreferences.Editor
    private val prefsName = "add_doubt_shared_pref"
    /**
     * isExitClicked reads false when this key is absent, which is the case after onBackPressed has
     * cleared the file.
     */
    private val exitClickedKey = "is_exit_clicked"

    companion object {
        private const val startExtrasKey = "start_extras"
        /**
         * start and readStartExtras both use this getter, so writing and reading share one key.
         */
        val extrasKey: String get() = startExtrasKey

        fun start(context: Context, startExtras: AddDoubtStartExtras) {
            val starter = Intent(context, AddDoubtActivity::class.java)
            val extras = Bundle()
            extras.putParcelable(extrasKey, startExtras)
            starter.putExtras(extras)
            context.startActivity(starter)
        }
    }

    private fun readStartExtras() {
        if (intent != null && intent.extras != null) {
            // getParcelable gives null if the key is missing, and the null check below then leaves
            // the defaults in place.
            val startExtras: AddDoubtStartExtras? = intent.extras!!.getParcelable(
                AddDoubtActivity.extrasKey
            )
            if (startExtras != null) {
                setEntityId(startExtras.entityId)
                setSubjectId(startExtras.subjectId)
                setPremiumCourse(startExtras.isPremiumCourse)
                setExamScreen(startExtras.isExamScreen)
                setCourseName(startExtras.courseName)
                setDoubtGoalBundle(startExtras.doubtGoalBundle)
            }
        }
    }


    private fun init() {
        // In private mode the file is readable only by this app.
        setAddDoubtSharedPref(getSharedPreferences(prefsName, Context.MODE_PRIVATE))
        // One editor is kept for the activity's lifetime, and both setExitClicked and
        // onBackPressed write through it.
        setSharedPrefEditor(getAddDoubtSharedPref().edit())
        val args: Bundle = Bundle()

        with(args) {
            putString(
                AddDoubtFragment.ENTITY_ID_KEY,
                entityId
            )
            putString(
                AddDoubtFragment.SUBJECT_ID_KEY,
                subjectId
            )
            putString(AddDoubtFragment.COURSE_NAME_KEY, courseName)
            putBoolean(
                AddDoubtFragment.PREMIUM_COURSE_KEY,
                premiumCourse
            )
            putBoolean(
                AddDoubtFragment.EXAM_SCREEN_KEY,
                examScreen
            )
            putParcelable(
                AddDoubtFragment.GOAL_BUNDLE_KEY,
                doubtGoalBundle
            )
        }


        // A new fragment is built on every call but is only attached when the container holds
        // none.
        val addDoubtFrag = AddDoubtFragment.newInstance(args)

        // After a configuration change the fragment manager restores the earlier fragment, and
        // adding another would stack a second copy.
        val doubtFrag = supportFragmentManager
            .findFragmentById(R.id.container) as AddDoubtFragment?

        if (doubtFrag == null) {
            FragmentUtils.addFragment(
                this,
                R.id.container,
                addDoubtFrag
            )
        }
    }

    fun isExitClicked():Boolean =  getAddDoubtSharedPref().getBoolean(exitClickedKey, false)

    fun getAddDoubtSharedPref()= this.addDoubtSharedPref

    fun getSharedPrefEditor()= this.sharedPrefEditor

    override fun onBackPressed() {
        // While the flag is false, a back press goes to the fragment's onCloseClicked instead of
        // closing, and the activity finishes only once the flag reads true.
        if (isExitClicked()) {
            // Clearing the whole file resets the flag, so the next launch starts with
            // isExitClicked false.
            getSharedPrefEditor().clear()
            getSharedPrefEditor().commit()
            super.onBackPressed()
        } else {
            // Casts whichever fragment is first in the manager's list, which relies on the
            // AddDoubtFragment being at index 0.
            with(supportFragmentManager.fragments[0] as AddDoubtFragment) {
                this.onCloseClicked()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.add_doubt_activity)
        // readStartExtras has to run before init, because init copies these fields into the
        // fragment arguments.
        readStartExtras()
        init()
    }

    fun setEntityId(entityId: String) {
        this.entityId = entityId
    }

    fun setSubjectId(subjectId: String) {
        this.subjectId = subjectId
    }

    fun setPremiumCourse(premiumCourse: Boolean) {
        this.premiumCourse = premiumCourse
    }

    fun setExamScreen(examScreen: Boolean) {
        this.examScreen = examScreen
    }

    fun setCourseName(courseName: String) {
        this.courseName = courseName
    }

    fun setDoubtGoalBundle(doubtGoalBundle: DoubtGoalBundle?) {
        this.doubtGoalBundle = doubtGoalBundle
    }

    fun setAddDoubtSharedPref(addDoubtSharedPref: SharedPreferences) {
        this.addDoubtSharedPref = addDoubtSharedPref
    }

    fun setSharedPrefEditor(sharedPrefEditor: SharedPreferences.Editor) {
        this.sharedPrefEditor = sharedPrefEditor
    }

    fun setExitClicked(exitClicked: Boolean) {
        getSharedPrefEditor().putBoolean(exitClickedKey, exitClicked)
        // commit writes synchronously, so a following isExitClicked sees the new value at once.
        getSharedPrefEditor().commit()
    }

    @Keep
    data class AddDoubtStartExtras(
        var entityId: String = "",
        var subjectId: String = "",
        var isPremiumCourse: Boolean = false,
        var courseName: String = "",
        var isExamScreen: Boolean = false,
        var doubtGoalBundle: DoubtGoalBundle? = null
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Field order must match createFromParcel exactly: string, string, int, string, int, then
         * the goal bundle, with true written as 1 and read back through readInt() != 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(entityId)
            out.writeString(subjectId)
            out.writeInt(if (isPremiumCourse) 1 else 0)
            out.writeString(courseName)
            out.writeInt(if (isExamScreen) 1 else 0)
            out.writeParcelable(doubtGoalBundle, flags)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<AddDoubtStartExtras> = ExtrasCreator()
        }

        private class ExtrasCreator : Parcelable.Creator<AddDoubtStartExtras> {

            /**
             * The !! calls throw if a string comes back null; writeToParcel only writes the
             * non-null String properties, so a parcel it produced avoids that.
             */
            override fun createFromParcel(parcel: Parcel) = AddDoubtStartExtras(
                entityId = parcel.readString()!!,
                subjectId = parcel.readString()!!,
                isPremiumCourse = parcel.readInt() != 0,
                courseName = parcel.readString()!!,
                isExamScreen = parcel.readInt() != 0,
                doubtGoalBundle = parcel.readParcelable(
                    AddDoubtStartExtras::class.java.classLoader
                )
            )

            override fun newArray(size: Int) = arrayOfNulls<AddDoubtStartExtras>(size)
        }
    }
}
