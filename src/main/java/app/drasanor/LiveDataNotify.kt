package app.drasanor

import androidx.lifecycle.MutableLiveData
import app.common.util.AppUtils

/** AppUtils.notifyObserver in the extension form the detail pages call it in. */
fun <T> MutableLiveData<T>.notifyObserver() = AppUtils.notifyObserver(this)
