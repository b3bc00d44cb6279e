@file:JvmName("BindingViews")

package app.request.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.ViewStubProxy
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MainBinding
import app.ui.binding.TextRowBase
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.binding.CoordinatorBinding
import app.ui.binding.ImageBinding
import com.google.android.material.appbar.AppBarLayout
import app.ui.binding.SearchBaseBinding
import app.ui.binding.SingleTextBinding
import app.ui.binding.WatchfaceInfoBinding
import app.ui.binding.WatchfaceItemBinding2
import com.mivevel.watchfaceplatform.wearos.R

/*
 * The names the lists call the checked-in bindings' views by.
 */

/** item_home_image's image. */
val ImageBinding.iv: ImageView
    get() = imageView

/** wear_list_block's text. */
val SingleTextBinding.textView: TextView
    get() = titleView

/** item_watchface's download button, which the binding holds no field for. */
val WatchfaceItemBinding2.tvDownloadBtn: TextView
    get() = root.requireViewById(R.id.tvDownloadBtn)

/** fr_home's search button, which the binding holds no field for. */
val SearchBaseBinding.ivSearch: ImageView
    get() = root.requireViewById(R.id.ivSearch)

/** fr_album's header image, app bar and text, under the names AlbumFr reads them by. */
val CoordinatorBinding.imageLayout: ImageBinding
    get() = contentBinding

val CoordinatorBinding.appbar: AppBarLayout
    get() = appBarLayout

val CoordinatorBinding.text: TextView
    get() = emptyView

/** Inflates fr_album into its view binding (CoordinatorBinding has no inflate of its own). */
fun inflateFrAlbum(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CoordinatorBinding {
    val root = inflater.inflate(R.layout.fr_album, parent, false) as CoordinatorLayout
    if (attachToParent) {
        parent?.addView(root)
    }
    return CoordinatorBinding(
        root,
        root.requireViewById(R.id.appbar),
        ImageBinding.bind(root.requireViewById(R.id.imageLayout)),
        root.requireViewById(R.id.recyclerView),
        root,
        root.requireViewById(R.id.text)
    )
}

/** fr_wf_detail_info's views under the names DrasaNorInfoFr reads them by. */
val MainBinding.descriptionStub: ViewStubProxy
    get() = appBar

val MainBinding.previewsList: RecyclerView
    get() = recyclerView

val MainBinding.layoutFavorite: LinearLayout
    get() = container

/** fr_wf_detail_info_description's text, set through the binding's setter. */
var TextRowBase.description: String?
    get() = text
    set(value) = setText(value)

/** fr_purchase_main's minimum-charge tip, which the binding holds no field for. */
val WatchfaceInfoBinding.ivMinCharge: ImageView
    get() = root.requireViewById(R.id.ivMinCharge)
