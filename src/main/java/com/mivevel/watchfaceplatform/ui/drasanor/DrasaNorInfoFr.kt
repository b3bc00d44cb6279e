/*
 * A detail-page fragment shows a watch face's previews, title, favorite toggle and description,
 * sharing one DrasaNorViewModel with the other pages of the nested graph. Data flows in through
 * the model's LiveData: previews fill the adapter and the title, and the watch face resource fills
 * a lazily inflated description stub. A favorite click flips the flag and count on the loaded
 * watch face in place, republishes it, then launches addFavorite or delFavorite. Rotary events on
 * the preview list scroll the enclosing scroll view instead. The binding is assigned in
 * onCreateView, which must run before onViewCreated and onResume touch it.
 */
package com.mivevel.watchfaceplatform.ui.drasanor

import android.os.Bundle
import android.support.wearable.input.RotaryEncoder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.navGraphViewModels

import app.ui.binding.MainBinding as FrDrasaNorInfoBinding
import androidx.databinding.DataBindingUtil
import app.drasanor.DrasaNorViewModel
import app.drasanor.WatchFacePreviewAdapter
import app.drasanor.addFavorite
import app.drasanor.delFavorite
import app.request.adapter.description
import app.request.adapter.descriptionStub
import app.request.adapter.layoutFavorite
import app.request.adapter.previewsList
import app.ui.binding.TextRowBase as FrDrasaNorInfoDescriptionBinding
import app.request.adapter.SpacingDecoration
import app.drasanor.notifyObserver
import com.mivevel.watchfaceplatform.wearos.R

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DrasaNorInfoFr : Fragment(), View.OnClickListener {
    companion object {
        /**
         * Index of the preview whose URL becomes the title; on an empty list getOrNull gives a
         * null title.
         */
        const val defaultIndex = 0
    }

    private lateinit var binding: FrDrasaNorInfoBinding

    // Shared with the other pages of the nested detail graph
    val viewModel: DrasaNorViewModel by navGraphViewModels(R.id.nestedDrasaNor)

    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.layoutFavorite) {
            val model = viewModel
            // With no loaded watch face data the click is ignored.
            val current = model.watchfaceMutable.value?.data ?: return
            // Update the shown state right away, then sync the change in the background
            if (current.favorite) {
                val packageName = current.package_name
                val wf = model.watchfaceMutable.value?.data ?: return
                // Both branches clear favoriteEnabled before the coroutine is launched.
                model.favoriteEnabled.value = false
                wf.favorite = false
                // Example: a count of 10 becomes 9 here, or 11 in the add branch.
                wf.favorite_count = wf.favorite_count - 1
                // The Watchface object is changed in place rather than replaced, so observers are
                // notified explicitly.
                model.watchfaceMutable.notifyObserver()
                // The call runs in viewModelScope, tied to the nav-graph-scoped model rather than
                // this fragment's view.
                model.viewModelScope.launch(Dispatchers.Main) {
                    model.delFavorite(packageName)
                }
            } else {
                val packageName = current.package_name
                val wf = model.watchfaceMutable.value?.data ?: return
                model.favoriteEnabled.value = false
                wf.favorite = true
                wf.favorite_count = wf.favorite_count + 1
                model.watchfaceMutable.notifyObserver()
                model.viewModelScope.launch(Dispatchers.Main) {
                    model.addFavorite(packageName)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment's container attaches the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fr_wf_detail_info, container, false)
        // Lets LiveData used in the layout's bound expressions update with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.layoutFavorite.setOnClickListener(this)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Posted so focus is requested after the pending layout pass has run.
        binding.scrollView.post { binding.scrollView.requestFocus() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rotary input scrolls the page; scrolling up past the top resets the preview position
        binding.previewsList.setOnGenericMotionListener { _, ev ->
            if (ev.action == MotionEvent.ACTION_SCROLL && RotaryEncoder.isFromRotaryEncoder(ev)) {
                // The axis value is negated, so an axis value of -1 with a scale factor of 48
                // gives scrollAmount 48 and scrolls down.
                val delta = -RotaryEncoder.getRotaryAxisValue(ev)
                val scrollAmount = (RotaryEncoder.getScaledScrollFactor(context) * delta).roundToInt()
                if (scrollAmount > 0) {
                    if (binding.scrollView.canScrollVertically(1)) {
                        binding.scrollView.scrollBy(0, scrollAmount)
                    }
                } else if (scrollAmount < 0) {
                    if (binding.scrollView.canScrollVertically(-1)) {
                        binding.scrollView.scrollBy(0, scrollAmount)
                    } else {
                        // Already at the top while turning upward: the preview position is reset
                        // instead.
                        viewModel.positionMutable.value = 0
                    }
                }
            }
            // Returns true for every generic motion event, rotary or not, so the list never
            // handles them itself.
            true
        }

        val previewAdapter = WatchFacePreviewAdapter(this) { selectedPosition ->
            viewModel.pageIndexMutable.value = selectedPosition
            // Choosing a preview also resets the position to 0.
            viewModel.positionMutable.value = 0
        }
        binding.previewsList.addItemDecoration(
            SpacingDecoration(requireContext(), R.dimen.wf_detail_previews_item_interval, 0, false)
        )
        binding.previewsList.adapter = previewAdapter

        viewModel.previews.observe(viewLifecycleOwner) { list ->
            binding.setTitle(list?.getOrNull(defaultIndex)?.obtainUrl(false))
            previewAdapter.submitList(list)
        }

        viewModel.watchface.observe(viewLifecycleOwner) { resource ->
            val description = resource?.data?.description
            // Once inflated the stub is updated directly; before that a listener carries the
            // description into the inflated row, and inflating makes later updates take the first
            // branch.
            if (binding.descriptionStub.isInflated) {
                (binding.descriptionStub.binding as FrDrasaNorInfoDescriptionBinding).description = description
            } else {
                binding.descriptionStub.setOnInflateListener { _, _ ->
                    (binding.descriptionStub.binding as FrDrasaNorInfoDescriptionBinding).description = description
                }
                binding.descriptionStub.viewStub?.inflate()
            }
        }

        // Bound after the observers and adapter are in place.
        binding.setViewModel(viewModel)
    }
}
