/*
 * Holds the tag list as a Resource and loads it from the repository on creation and on each
 * fetchTags call.
 */
package app.taglist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.response.ApiErrorResponse
import app.api.response.ApiSuccessResponse
import app.repository.TagRepository
import app.repository.getTags
import app.resource.Resource
import app.resource.ResultState
import com.mivevel.watchfaceplatform.bean.Tag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TagListViewModel(private val repo: TagRepository) : ViewModel() {
    private val tagsMutable = MutableLiveData<Resource<List<Tag>>>()
    @JvmField val tags: LiveData<Resource<List<Tag>>> = tagsMutable

    /**
     * Called when this object is initialized.
     */
    init {
        fetchTags()
    }

    /**
     * Fetches the complete list of tags.
     */
    fun fetchTags() {
        // Loading and error states keep the previous data, so a list already shown stays visible
        // while a refresh runs or after it fails.
        tagsMutable.value =
                Resource(ResultState.LOADING, tagsMutable.value?.data, null, -1)
        // The request runs in viewModelScope on the main dispatcher, so LiveData is set directly
        // and the request is cancelled when the model is cleared.
        viewModelScope.launch(Dispatchers.Main) {
            when (val response = repo.getTags()) {
                is ApiSuccessResponse -> {
                    tagsMutable.value = Resource(ResultState.SUCCESS, response.body, null, -1)
                }
                is ApiErrorResponse -> {
                    tagsMutable.value = Resource(ResultState.ERROR, tagsMutable.value?.data, response.errorMessage, -1)
                }
            }
        }
    }
}
