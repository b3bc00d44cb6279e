/*
 * Shows the home feed as a RecyclerView and sends taps on its items to navigation destinations.
 * The list is drawn only once two sources are both present: the home data from HomeViewModel2 and
 * the installed-watch-face map from the shared LocalWatchFaceMapViewModel. Each of the two
 * observers calls renderHome when the other source is already there. A hidden search field is
 * revealed by the search icon and, on its editor action, opens a keyword search list. The adapter,
 * listeners and observers are all wired in onViewCreated, after onCreateView has inflated the
 * binding.
 */
package app.home

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.common.util.AppUtils
import app.localmap.LocalWatchFaceMapViewModel
import app.localmap.MainPagerToWfListArgs
import app.request.adapter.Retryable
import app.resource.Resource
import app.ui.binding.SearchBaseBinding as FrHomeBinding
import app.request.adapter.ivSearch
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.mivevel.watchfaceplatform.DownloadBtnController
import com.mivevel.watchfaceplatform.repository.WfListRepository
import com.mivevel.watchfaceplatform.ui.home.HomeAlbumItem
import com.mivevel.watchfaceplatform.ui.home.HomeBlockItem
import com.mivevel.watchfaceplatform.ui.home.HomeImageItem
import com.mivevel.watchfaceplatform.ui.home.HomeItem
import com.mivevel.watchfaceplatform.ui.home.HomeNotifyItem
import com.mivevel.watchfaceplatform.ui.home.HomeWatchFaceItem
import com.mivevel.watchfaceplatform.wearos.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

class HomeFragment : Fragment(), Retryable {
    /**
     * Created in onViewCreated; because it is lateinit, reading it before then throws.
     */
    lateinit var adapter: HomeAdapter2

    /**
     * The adapter position that the item-selected listener treats as the "more" footer. The value
     * -1 matches no real position, so selecting an item navigates nowhere until this is set to the
     * footer's position.
     */
    var moreFooterId: Int = -1

    private lateinit var binding: FrHomeBinding

    private val homeViewModel: HomeViewModel2 by viewModel()
    private val installViewModel: LocalWatchFaceMapViewModel by sharedViewModel()

    /**
     * Resolved lazily from the fragment's view, so the first use must come after onCreateView has
     * returned; the controller found then is kept for every later call.
     */
    private val navController: NavController by lazy {
        Navigation.findNavController(requireView())
    }

    /**
     * Passes the resource's data to the adapter's differ, with a HomeSubmitTask built from this
     * fragment and the whole resource as the second argument to submitList.
     */
    private fun renderHome(watchfaces: Resource<List<HomeItem>?>) {
        adapter.differ.submitList(
            watchfaces.data as List<HomeItem>?,
            HomeSubmitTask(this, watchfaces)
        )
    }

    /**
     * A retry re-runs the home fetch; the result reaches the list through the home observer set up
     * in onViewCreated.
     */
    override fun onRetry() = homeViewModel.fetchHome()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The layout is inflated without attaching it to the container, because the fragment
        // manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fr_home, container, false)

        // Ties the binding to the view lifecycle, so bound LiveData stops updating the views once
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setSearchViewModel(this)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AppUtils.postRequestFocus(binding.recyclerView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setListViewModel(homeViewModel)

        AppUtils.enableRsbSupport(binding.recyclerView)

        // Pause image loading while the list is moving
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Dragging and settling both pause Glide, and only the idle state resumes it, so a
            // fling keeps loading paused until the list fully stops.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when(newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING,
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        Glide.with(this@HomeFragment).pauseRequests()
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        Glide.with(this@HomeFragment).resumeRequests()
                    }
                }
            }
        })

        // Tapping the search icon reveals the edit field and makes it focusable in touch mode so
        // that requestFocus can succeed. It then asks for the soft keyboard.
        binding.ivSearch.setOnClickListener {
            binding.etSearch.apply {
                visibility = View.VISIBLE
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
                (this@HomeFragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.showSoftInput(binding.etSearch, 0)
            }
        }
        // Any editor action ends the search. A non-empty query opens the SEARCH list with that
        // keyword, and the text is cleared either way. The keyboard and the field are then hidden
        // and focus returns to the list. Returning true marks the action as handled. Example:
        // typing "moon" and pressing done navigates with keyword "moon", while an empty field just
        // closes.
        binding.etSearch.setOnEditorActionListener { _, _, _ ->
            (binding.etSearch.text?.toString())?.let {
                if (it.isNotEmpty()) {
                    navController.navigate(
                        MainPagerToWfListArgs(
                            type = WfListRepository.Type.SEARCH, tagId = -1, tagTitle = null, keyword = it
                        )
                    )
                }
                binding.etSearch.setText(null)
            }
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)

            binding.etSearch.visibility = View.GONE
            binding.recyclerView.requestFocus()
            true
        }

        // The download button controller gets the installed-watch-face map. Its lambda opens the
        // purchase screen with the package name under "pkgName".
        adapter = HomeAdapter2(
            requireContext(),
            DownloadBtnController(
                viewLifecycleOwner,
                installViewModel.localWatchFaceMap
            ) { pkgName ->
                val navController = navController
                val bundle = Bundle().apply {
                    putString("pkgName", pkgName)
                }
                navController.navigate(R.id.action_mainPagerFr_to_nestedPurchase, bundle)
            },
            null
        )

        adapter.run {
            setOnItemSelectedListener { _, position ->
                if (position == moreFooterId) {
                    navController.navigate(
                        MainPagerToWfListArgs(
                            type = WfListRepository.Type.ALL, tagId = -1, tagTitle = null, keyword = null
                        )
                    )
                }
            }
            // PREVENT_WHEN_EMPTY makes RecyclerView hold back restoring its saved scroll position
            // until the adapter has items. This matters here because the list fills only after
            // both data sources have arrived.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

        // Renders when the map becomes available while the list is still empty; once items are
        // shown, later map changes do not resubmit from here. The !! requires home.value to be
        // non-null at that moment, and a null value throws NullPointerException.
        installViewModel.localWatchFaceMap.observe(viewLifecycleOwner) {
            if (it != null && adapter.itemCount == 0) {
                val watchFaces = homeViewModel.home.value!!
                renderHome(watchFaces)
            }
        }
        // Every home update is rendered, but only once the installed map is known, so items never
        // appear without install state. Updates that arrive before the map are picked up by the
        // map observer above.
        homeViewModel.home.observe(
            viewLifecycleOwner
        ) {
            if (installViewModel.localWatchFaceMap.value != null) {
                renderHome(it)
            }
        }

        // Dispatches by item type. Types not listed here do nothing, and neither do block items
        // whose contentType is not "new" or "random".
        adapter.setOnItemClickListener { _, _, item ->
            when(item) {
                is HomeWatchFaceItem -> {
                    // Opens the detail screen with the package name and the previews from
                    // combinePreviews as an array; a null result is passed as null.
                    with(item.wf) {
                        navController.navigate(
                            R.id.action_mainPagerFr_to_nestedDrasaNor,
                            bundleOf(
                                "pkgName" to package_name,
                                "previews" to combinePreviews(requireContext())
                                    ?.toTypedArray()
                            )
                        )
                    }
                }
                is HomeBlockItem -> {
                    when(item.contentType) {
                        "new" -> {
                            navController.navigate(
                                MainPagerToWfListArgs(WfListRepository.Type.ALL, -1, null, null)
                            )
                        }
                        "random" -> {
                            navController.navigate(
                                MainPagerToWfListArgs(WfListRepository.Type.RANDOM, -1, null, null)
                            )
                        }
                    }
                }
                is HomeNotifyItem -> {
                    navController.navigate(
                        R.id.action_mainPagerFr_to_notificationFr,
                        bundleOf(
                            "title" to item.title,
                            "content" to item.content,
                            "url" to item.url
                        )
                    )
                }
                is HomeImageItem -> {
                    // Image banners prefer a package link over a tag. A non-empty pkgName opens
                    // the detail screen without previews; otherwise a non-null tagId opens that
                    // tag's list. With neither set, the tap is ignored.
                    if(!item.pkgName.isNullOrEmpty()) {
                        navController.navigate(
                            R.id.action_mainPagerFr_to_nestedDrasaNor,
                            bundleOf(
                                "pkgName" to item.pkgName,
                                "previews" to null
                            )
                        )
                    } else if(item.tagId != null) {
                        navController.navigate(
                            MainPagerToWfListArgs(
                                type = WfListRepository.Type.TAG,
                                tagId = item.tagId!!,
                                tagTitle = item.tagTitle,
                                keyword = null,
                            )
                        )
                    }
                }
                is HomeAlbumItem -> {
                    navController.navigate(
                        R.id.action_mainPagerFr_to_albumFr,
                        Bundle().apply {
                            // The album is stored as Parcelable if its class implements that
                            // interface, otherwise as Serializable. A class with neither throws
                            // UnsupportedOperationException when the item is tapped.
                            if (Parcelable::class.java.isAssignableFrom(HomeAlbumItem::class.java)) {
                                putParcelable("album", item)
                            } else {
                                if (!Serializable::class.java.isAssignableFrom(HomeAlbumItem::class.java)) {
                                    throw UnsupportedOperationException(
                                        HomeAlbumItem::class.java.name +
                                            " must implement Parcelable or Serializable or must be an Enum."
                                    )
                                }
                                putSerializable("album", item as Serializable)
                            }
                        }
                    )
                }

            }
        }

        // The adapter is attached last, after its listeners and the data observers are in place.
        binding.recyclerView.adapter = adapter
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
