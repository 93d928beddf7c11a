/*
 * Dispatches payment-module navigation by iterating (context, bundle) pairs from
 * `PaymentModule.getPaymentChannel()` and branching on the bundle's type. Most branches start an
 * activity. The pass bottom sheet uses state shared through `TestLauncher`'s pending handler: a
 * show bundle stores the new fragment there, and a later dismiss bundle closes whatever is stored.
 * A dismiss therefore only has an effect after a show bundle has set the handler.
 */
package app.valtara

import android.content.ActivityNotFoundException
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.pass.sheet.PassBottomSheetFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.android.tbmoney.TransactionReceiptActivity
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassesActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.TransactionRecieptBundle
import com.dornerio.tbapp.models.bundles.PassesActivityBundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetDismissBundle
import com.dornerio.tbapp.models.params.SelvoLiaActivityParams
import com.dornerio.tbapp.models.params.SuperPitchDeeplinkParams
import com.dornerio.tbapp.models.params.GalraVelActivityParams
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.PaymentModule
import com.dornerio.tbapp.tb_super.postPurchase.GalraVelActivity
import java.lang.ref.WeakReference

/**
 * Start app navigation for module provided navigator.
 */
internal suspend fun PaymentValtaRaJob() {

    for ((context, bundle) in PaymentModule.getPaymentChannel()) {

        // Pairs without a `Context` are skipped. Bundle types not listed in the `when` fall
        // through with no action.
        if (context is Context) {
            when (bundle) {
                is TransactionRecieptBundle -> {
                    TransactionReceiptActivity.start(context, bundle.transId)
                }
                is SelvoLiaBundle -> {
                    SelvoLiaActivity.launch(context, bundle)
                    // The slide transition is applied only when the sender is a
                    // `BasePaymentActivity`; other contexts get the default animation.
                    if (context is BasePaymentActivity) {
                        context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    }
                }
                is TBPassBottomSheetBundle -> {
                    // The incoming bundle travels as a parcelable argument under `BUNDLE_KEY`. The
                    // new fragment replaces any previously stored handler, even if that one was
                    // never shown.
                    val arg = Bundle()
                    arg.putParcelable(PassBottomSheetFragment.BUNDLE_KEY, bundle)
                    TestLauncher.setPendingHandler(PassBottomSheetFragment.newInstance(arg))
                    val tag = PassBottomSheetFragment.TAG
                    if (TestLauncher.getPendingHandler() != null) {
                        try {
                            val contextReference = WeakReference(context)
                            val activity = contextReference.get()
                            // The sheet is shown only from a `BasePaymentActivity` that is not
                            // finishing and whose fragment manager has not saved its state.
                            // Committing a fragment after state is saved throws
                            // `IllegalStateException`. If any condition fails, the fragment stays
                            // stored but unshown.
                            if (activity != null) {
                                if (activity is BasePaymentActivity) {
                                    if (!activity.isFinishing) {
                                        if (activity.supportFragmentManager != null && !activity.supportFragmentManager.isStateSaved) {
                                            TestLauncher.getPendingHandler()!!.show(activity.supportFragmentManager, tag)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception while showing is logged and recorded with Crashlytics,
                            // and the loop moves on to the next pair.
                            Log.e("app was crashing - ", "But Prevented")
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
                is TBPassBottomSheetDismissBundle -> {
                    // With no stored handler the dismiss is ignored; otherwise the most recently
                    // stored sheet is dismissed, with failures recorded as above.
                    if (TestLauncher.getPendingHandler() != null) {
                        try {
                            TestLauncher.getPendingHandler()!!.dismiss()
                        } catch (e: Exception) {
                            Log.e("app was crashing - ", "But Prevented")
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
                is PassesActivityBundle -> {
                    PassesActivity.start(context)
                }

                is SelvoLiaActivityParams -> {
                    // Only `productId` and `productTitle` carry over into the `SelvoLiaBundle`,
                    // and no transition override is applied on this path.
                    val customBundle = SelvoLiaBundle(bundle.productId,bundle.productTitle)
                    SelvoLiaActivity.launch(context, customBundle)
                }

                is GalraVelActivityParams -> {
                    GalraVelActivity.start(context,bundle.goalId,bundle.goalTitle)
                }


                is SuperPitchDeeplinkParams -> {

                    val deeplink = bundle.deeplink
                    // The deeplink is turned into an intent by `TestLauncher`. If no activity can
                    // handle it, the `ActivityNotFoundException` is caught and the event is
                    // dropped.
                    val intent = TestLauncher.buildNavigationIntent(deeplink, context)

                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            }
        }
    }
}
