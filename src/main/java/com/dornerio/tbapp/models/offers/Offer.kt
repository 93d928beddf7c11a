package com.dornerio.tbapp.models.offers

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * One combo offer of [ComboOfferResponse]: its banner, category, creation time and the normal or
 * lightning deal it runs.
 */
@Keep
@Parcelize
data class Offer(
    val id: String?,
    val category: Category?,
    val comboImage: ComboImage?,
    val createdBy: CreatedBy?,
    val normalDeal: NormalDeal?,
    val lightningDeal: LightningDeal?
) : Parcelable
