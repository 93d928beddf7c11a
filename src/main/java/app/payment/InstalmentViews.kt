/*
 * Each property here runs findViewById on its receiver at every read, so nothing is cached and the
 * view is found only inside the LinearLayout it is called on; any LinearLayout compiles as a
 * receiver, whether or not it holds that id.
 */
package app.payment

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.payment.R

// The payment screen's instalment section and coupon row (fragment_all_payment_binding's
// instalmentLayout and couponCodeLayout): their views by id.

val LinearLayout.instalmentContainer: View get() = findViewById(R.id.instalmentContainer)
val LinearLayout.tvEmiTitle: TextView get() = findViewById(R.id.tvEmiTitle)
val LinearLayout.tvInstalmentInfo: TextView get() = findViewById(R.id.tvInstalmentInfo)
val LinearLayout.tvHowIt: TextView get() = findViewById(R.id.tvHowIt)
/**
 * Each read repeats the tree search, so take the list once into a local before setting its adapter
 * and layout manager.
 */
val LinearLayout.rvEmiOptions: RecyclerView get() = findViewById(R.id.rvEmiOptions)
val LinearLayout.clNextInstalment: View get() = findViewById(R.id.clNextInstalment)
val LinearLayout.ivNextInstalment: ImageView get() = findViewById(R.id.ivNextInstalment)
val LinearLayout.nextInstalmentTv: TextView get() = findViewById(R.id.nextInstalmentTv)
val LinearLayout.tvNextInstalmentPrice: TextView get() = findViewById(R.id.tvNextInstalmentPrice)
val LinearLayout.clPayRemaining: View get() = findViewById(R.id.clPayRemaining)
val LinearLayout.ivPayRemaining: ImageView get() = findViewById(R.id.ivPayRemaining)
val LinearLayout.payRemainingTv: TextView get() = findViewById(R.id.payRemainingTv)
val LinearLayout.tvPayRemainingSubtitle: TextView get() = findViewById(R.id.tvPayRemainingSubtitle)
val LinearLayout.tvTvPayRemainingPrice: TextView get() = findViewById(R.id.tvTvPayRemainingPrice)
/**
 * These share the receiver type with the instalment views, so whichever layout instance they are
 * read from must itself contain these ids.
 */
val LinearLayout.btnContinue: Button get() = findViewById(R.id.btnContinue)
val LinearLayout.moreOfferTv: TextView get() = findViewById(R.id.moreOfferTv)
