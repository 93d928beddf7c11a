package com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The data of the successful-batches reply: the past batches. */
@Keep
data class Data(
    @SerializedName("classes")
    val classes: List<Classe?>? = null
)
