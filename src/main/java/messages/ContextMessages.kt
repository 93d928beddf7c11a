package messages

import android.content.Context
import app.image.ToastUtils

/** Shows an error message to the student as a long toast. */
fun Context.showError(message: String?) = ToastUtils.showError(this, message)
