/*
 * Shows one album received through navigation arguments: a header image, optional background and
 * text colours, optional text and a list of the album's watch faces. The album's watch faces seed
 * HomeViewModel, and the list is filled from its watchFaces LiveData only once the shared local
 * watch-face map has a value. A second observer on that map covers the case where the map arrives
 * after the list. Tapping a list item navigates with the package name and previews, and the
 * download-button controller navigates to purchase with the package name.
 */
package com.mivevel.watchfaceplatform.ui.home

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.CoordinatorBinding as FrAlbumBinding
import app.request.adapter.appbar
import app.request.adapter.imageLayout
import app.request.adapter.inflateFrAlbum
import app.request.adapter.text
import app.request.adapter.BaseFragment
import app.home.AlbumFragmentArgs
import app.home.HomeAdapter2
import app.home.HomeViewModel
import app.localmap.LocalWatchFaceMapViewModel
import app.common.util.AppUtils
import com.bumptech.glide.Glide
import com.mivevel.watchfaceplatform.DownloadBtnController
import com.mivevel.watchfaceplatform.wearos.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AlbumFr : BaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var adapter: HomeAdapter2
    private lateinit var binding: FrAlbumBinding
    private val argsViewModel: AlbumFragmentArgs by navArgs()
    /**
     * Resolved on first use, which in the code shown happens only inside callbacks after the view
     * exists, since requireView() throws before that.
     */
    private val navController by lazy { requireView().findNavController() }
    private val packageViewModel: LocalWatchFaceMapViewModel by sharedViewModel()
    private val homeViewModel: HomeViewModel by viewModel()

    override fun createView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): ViewBinding {
        return inflateFrAlbum(inflater, container, false).also {
            binding = it
        }
    }

    override fun onResume() {
        super.onResume()
        AppUtils.postRequestFocus(binding.recyclerView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.enableRsbSupport(binding.recyclerView)

        val data = argsViewModel.album.watchFaces?.map { HomeWatchFaceItem(it) }
        val current = homeViewModel.mutableWatchFaces.value
        // A list the view model already holds is kept, so the arguments only seed it while it is
        // still null.
        if (current == null) {
            homeViewModel.mutableWatchFaces.setValue(data)
        }

        Glide.with(this).load(argsViewModel.album.img)
                .placeholder(R.drawable.watchface_default).into(binding.imageLayout.imageView)
        val controller = DownloadBtnController(viewLifecycleOwner, packageViewModel.localWatchFaceMap) {
            val bundle = bundleOf("pkgName" to it)
            navController.navigate(R.id.action_albumFr_to_nestedPurchase, bundle)
        }

        // Registered before adapter is assigned below; LiveData delivers only once the view
        // lifecycle is started, after onViewCreated returns, so adapter is set by then. Submits
        // only while the adapter is still empty, picking up a list that the watchFaces observer
        // skipped because the map was null.
        packageViewModel.localWatchFaceMap.observe(viewLifecycleOwner) {
            if (it == null || adapter.itemCount != 0) {
                return@observe
            }
            adapter.submitItems(homeViewModel.watchFaces.value)
        }

        var bgColor: Int? = null
        argsViewModel.album.bgColor?.let {
            // Color.parseColor throws on a string it cannot parse, for example "ff0000" without
            // the leading #.
            bgColor = Color.parseColor(it)
            binding.appbar.setBackgroundColor(bgColor!!)
            binding.recyclerView.setBackgroundColor(bgColor!!)
            binding.root.setBackgroundColor(bgColor!!)
        }

        var textColor: Int? = null
        argsViewModel.album.textColor?.let {
            textColor = Color.parseColor(it)
            binding.text.setTextColor(textColor!!)
        }

        if (!argsViewModel.album.text.isNullOrEmpty()) {
            // Turns each literal backslash-n pair in the album text into a real line break.
            binding.text.text = argsViewModel.album.text!!.replace("\\n", "\n")
            binding.text.visibility = View.VISIBLE
        } else {
            binding.text.visibility = View.GONE
        }

        // textColor is null when the album sets no text colour.
        adapter = HomeAdapter2(requireContext(), controller, textColor).apply {
            // Holds back scroll-state restoration until items exist, because the list is filled
            // later by the observers.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            setBindItem { _, _, item ->
                if (item is HomeWatchFaceItem) {
                    val packageName = item.wf.package_name
                    // When combinePreviews returns null, the bundle carries null for "previews".
                    val previews = item.wf.combinePreviews(requireContext())?.toTypedArray()
                    val bundle = bundleOf("pkgName" to packageName, "previews" to previews)
                    navController.navigate(R.id.action_albumFr_to_nestedDrasaNor, bundle)
                }
            }
        }

        binding.recyclerView.adapter = adapter

        homeViewModel.watchFaces.observe(viewLifecycleOwner) {
            // While the map is null the list is skipped here, and the map observer above submits
            // it once the map arrives.
            if (packageViewModel.localWatchFaceMap.value == null) return@observe
            adapter.submitItems(it)
        }
    }
}
