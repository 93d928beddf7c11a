/*
 * Binds one language card in the change-language list and applies the chosen language when the
 * card is tapped. bind fills in the name, the alternate text and the image, and marks the card
 * whose code matches the current language code with a blue stroke and imageTwo. A tap stores the
 * language in AppPreferences and hands the code to LegacyModule's listener. It then updates the
 * profile and analytics, finishes the current activity and starts ChangeLanguageActivity in a new
 * task.
 */
package app.language

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.MaterialCardBinding
import app.goalstate.AppPreferences
import com.bumptech.glide.Glide
import com.dornerio.tbapp.LegacyModule
import com.dornerio.tbapp.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.FirebaseAnalyticsHelper
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent
import com.dornerio.tbapp.analytics.analytics_events.SingleParamSource
import com.dornerio.tbapp.android.changeLanguage.ChangeLanguageActivity
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.ui.activities.selectLanguage.models.Language

class LanguageViewHolder(private val binding: MaterialCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Inflates change_language_item through data binding without attaching it to the parent,
         * because RecyclerView attaches the root itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): LanguageViewHolder {
            val binding = DataBindingUtil.inflate<MaterialCardBinding>(
                inflater, R.layout.change_language_item, parent, false
            )
            return LanguageViewHolder(binding)
        }

        /**
         * applyLanguage runs first, so the toast is shown after the current activity has been
         * finished and the new one started.
         */
        private fun onLanguageClick(holder: LanguageViewHolder, lang: Language, view: View) {
            holder.applyLanguage(lang)
            Common.showToast(holder.itemView.context, "Changed Language to ${lang.name}")
        }
    }

    fun bind(lang: Language) {

        // The stroke and check icon are set for the current language and cleared for the others.
        binding.textOne.text = lang.name
        binding.titleText.text = lang.altText
        Glide.with(itemView.context)
            .load(lang.img)
            .into(binding.imageOne)

        // A null listener gives a null code, which matches only a language whose code is also
        // null.
        val currentLanguageCode = LegacyModule.listener?.getLanguageCode()
        if (lang.code == currentLanguageCode) {
            binding.card.strokeColor =
                ContextCompat.getColor(itemView.context, ResourceR.color.dodger_blue)
            binding.card.strokeWidth = 2
            binding.imageTwo.visibility = View.VISIBLE
        } else {
            // Both branches set the stroke width and the visibility, because a recycled holder
            // keeps the values from its previous item.
            binding.card.strokeWidth = 0
            binding.imageTwo.visibility = View.GONE
        }

        binding.card.setOnClickListener(){
            onLanguageClick(this, lang, it)
        }
    }

    private fun trackLanguageChange(lang: Language) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(itemView.context)
        var eventclick: ClickEvent
        eventclick = ClickEvent("Setting", "", "Language Changed to ${lang.name}", "Account")
        Analytics.trackEvent(eventclick, itemView.context)
        // The user event reports the normalized language_key preference, falling back to "en" when
        // it is unset, rather than lang.code.
        val language =
            Common.normalizeLanguage(preferences.getString("language_key", "en")!!)
        Analytics.trackUserEvent(
            SingleParamSource(
                "language",
                language
            ), Analytics.ServicesName.WEB_ENGAGE
        )
    }

    private fun applyLanguage(lang: Language) {
        // English stores its name, and every other language stores its altText.
        AppPreferences.setPrefLanguage(if (lang.code == "en") lang.name else lang.altText)
        // The context is cast to Activity, so a holder inflated from any other context throws
        // ClassCastException here.
        LegacyModule.listener?.setLanguage(itemView.context as Activity, lang.code)
        // Only "hi" maps to "hn". Every other code, including codes other than "en", is stored as
        // "en".
        if ("hi" == lang.code)
            AppPreferences.setLanguage("hn")
        else
            AppPreferences.setLanguage("en")
        Common.updateProfileLanguage(itemView.context)
        FirebaseAnalyticsHelper.setUserProperty("user_language", lang.code)
        trackLanguageChange(lang)
        val intent =  Intent(itemView.context, ChangeLanguageActivity::class.java)
        intent.putExtra("dashboard_navigation", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // CLEAR_TASK together with NEW_TASK rebuilds the task around ChangeLanguageActivity. The
        // "dashboard_navigation" extra is passed on to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        (itemView.context as Activity).finish()
        itemView.context.startActivity(intent)
    }

}
