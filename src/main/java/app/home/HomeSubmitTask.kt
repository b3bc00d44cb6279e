/*
 * Runnable that appends a single "more" footer to the fragment's adapter after a successful home
 * result with non-null data. The footer is added on the main thread inside the fragment's
 * lifecycleScope, so it is dropped if that scope is cancelled during the delay. Error and loading
 * results do nothing.
 */
package app.home

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.resource.Resource
import app.resource.ResultState
import app.ui.binding.HelpBindingBase as ItemHomeBlockBinding
import app.request.adapter.textView
import androidx.databinding.DataBindingUtil
import com.mivevel.watchfaceplatform.ui.home.HomeItem
import com.mivevel.watchfaceplatform.wearos.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class HomeSubmitTask(
    private val fragment: HomeFragment,
    private val result: Resource<List<HomeItem>?>
) : Runnable {
    override fun run() {
        if (result.status == ResultState.SUCCESS) {
            if (fragment.adapter.footerCount == 0 && result.data != null) {
                // Adds the "more" footer once, shortly after the first data is shown
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    delay(500)
                    // footerCount is checked again after the delay because several runs can each
                    // pass the first check within the 500 ms window. Only the first one to resume
                    // adds the footer.
                    if (fragment.adapter.footerCount == 0) {
                        // fragment.view is passed only so the inflated root gets layout
                        // parameters. With attachToParent false, the footer is not added to that
                        // view here.
                        DataBindingUtil.inflate<ItemHomeBlockBinding>(
                            fragment.layoutInflater, R.layout.item_home_block,
                            fragment.view as? ViewGroup,
                            false
                        ).let {
                            it.setText(fragment.getString(R.string.home_more))
                            // Only the bottom padding is set from home_list_more_padding_bottom;
                            // start, top and end padding become 0.
                            it.contentView.textView.setPaddingRelative(
                                0, 0, 0, fragment.resources.getDimensionPixelSize(
                                    R.dimen.home_list_more_padding_bottom
                                )
                            )
                            // The value returned by addFooter is stored as the fragment's
                            // moreFooterId.
                            fragment.moreFooterId = fragment.adapter.addFooter(it.root)
                        }
                    }
                }
            }
        }
    }

}
