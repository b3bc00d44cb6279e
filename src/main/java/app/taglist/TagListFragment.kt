/*
 * Shows tags below four fixed header rows: a title, then entries labelled with the collection all,
 * random and free strings. Picking a row opens a watch face list filtered by that choice.
 * onCreateView inflates the binding. onViewCreated then builds the adapter, adds the headers in
 * the order the filter handler depends on, and feeds it the view model's tags. onRetry asks the
 * view model to fetch the tags again.
 */
package app.taglist

import android.os.Bundle
import android.os.LocaleList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.common.util.AppUtils
import app.localmap.MainPagerToWfListArgs
import app.request.adapter.BaseAdapter
import app.request.adapter.Retryable
import app.ui.binding.TagListBinding
import androidx.databinding.DataBindingUtil
import com.mivevel.watchfaceplatform.bean.Tag
import com.mivevel.watchfaceplatform.repository.WfListRepository
import com.mivevel.watchfaceplatform.wearos.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class TagListFragment : Fragment(), Retryable {
    private lateinit var binding: TagListBinding

    private val viewModel: TagListViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // lifecycleOwner is the view's lifecycle, so LiveData-bound expressions stop updating once
        // the view is destroyed.
        binding = DataBindingUtil.inflate(inflater, R.layout.fr_tag_list, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The layout's status variable receives this fragment, which implements Retryable.
        binding.setStatus(this)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list takes focus again after returning from the watch face
        // list.
        AppUtils.postRequestFocus(binding.recyclerView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        AppUtils.enableRsbSupport(binding.recyclerView)

        // Headers must be added in this order, because onFilterClick maps positions 1, 2 and 3 to
        // ALL, RANDOM and FREE. The title at position 0 matches no branch, so clicking it does
        // nothing.
        adapter = TagAdapter()
        adapter.addHeaderClickListener(onFilterClick)
        adapter.setBindItem(onTagClick)
        // Inflating against the root with attachToRoot false gives the views layout params without
        // adding them to the root.
        adapter.addHeader(LayoutInflater.from(context).inflate(R.layout.preference_title, binding.root as ViewGroup, false).apply {
            requireViewById<TextView>(R.id.tvPreferenceTitle).setText(R.string.drawer_tag)
        })

        adapter.addHeader(LayoutInflater.from(context).inflate(R.layout.item_tag, binding.root as ViewGroup, false).apply {
            requireViewById<TextView>(R.id.tvName).setText(R.string.watchface_collection_all)
        })
        adapter.addHeader(LayoutInflater.from(context).inflate(R.layout.item_tag, binding.root as ViewGroup, false).apply {
            requireViewById<TextView>(R.id.tvName).setText(R.string.watchface_collection_random)
        })
        adapter.addHeader(LayoutInflater.from(context).inflate(R.layout.item_tag, binding.root as ViewGroup, false).apply {
            requireViewById<TextView>(R.id.tvName).setText(R.string.watchface_collection_free)
        })
        // Scroll restoration waits until the adapter has items, since the tags arrive
        // asynchronously after the headers.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.recyclerView.adapter = adapter
        viewModel.tags.observe(viewLifecycleOwner) {
            adapter.submitList(it.data)
        }
    }

    override fun onRetry() {
        viewModel.fetchTags()
    }

    /**
     * id -1 and a null name are the defaults for filter types that need no tag; the fourth
     * argument is always null here.
     */
    fun navigateToList(type: WfListRepository.Type, id: Int = -1, name: String? = null) {
        val directions = MainPagerToWfListArgs(type, id, name, null)
        Navigation.findNavController(requireView()).navigate(directions)
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: TagAdapter

    private val onTagClick: (BaseAdapter.LifecycleViewHolder, Int, Tag?) -> Unit = { _, _, tag ->
        tag?.let {
            // Only the first locale in the user's list decides. For example, a zh-TW first locale
            // with a non-empty name_zh shows name_zh, while an en-US first locale or an empty
            // name_zh falls back to name_en.
            val locale = LocaleList.getDefault()[0]
            val name = if (locale.language.lowercase(locale).startsWith("zh") && !it.name_zh.isNullOrEmpty()) it.name_zh else it.name_en
            navigateToList(WfListRepository.Type.TAG, it.id, name)
        }
    }

    /**
     * position is the header's index in the adapter, counting the title as 0.
     */
    private val onFilterClick: (BaseAdapter.LifecycleViewHolder, Int, Int) -> Unit = { _, _, position ->
        when (position) {
            1 -> navigateToList(WfListRepository.Type.ALL)
            2 -> navigateToList(WfListRepository.Type.RANDOM)
            3 -> navigateToList(WfListRepository.Type.FREE)
        }
    }
}
