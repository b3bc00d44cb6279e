/*
 * Rebuilds the detail screen's navigation arguments from a Bundle, requiring both keys to be
 * present and turning the parcelable previews array into a typed array.
 */
package app.drasanor

import android.os.Bundle
import androidx.navigation.NavArgs
import com.mivevel.watchfaceplatform.bean.WatchFacePreviewItem

data class DrasaNorFrArgs(@JvmField val pkgName: String, @JvmField val previews: Array<WatchFacePreviewItem>?) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DrasaNorFrArgs {
            // The class loader is set first so the parcelable preview items can be unmarshalled.
            bundle.classLoader = DrasaNorFrArgs::class.java.classLoader
            if (!bundle.containsKey("pkgName")) {
                throw IllegalArgumentException("Required argument \"pkgName\" is missing and does not have an android:defaultValue")
            }
            val pkgName = bundle.getString("pkgName")
                    ?: throw IllegalArgumentException("Argument \"pkgName\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("previews")) {
                throw IllegalArgumentException("Required argument \"previews\" is missing and does not have an android:defaultValue")
            }
            // The previews key must exist but may hold null, giving a null previews field; each
            // element is cast, so a non-preview item throws.
            val previews = bundle.getParcelableArray("previews")
                ?.map { it as WatchFacePreviewItem }
                ?.toTypedArray()
            return DrasaNorFrArgs(pkgName, previews)
        }
    }
}
