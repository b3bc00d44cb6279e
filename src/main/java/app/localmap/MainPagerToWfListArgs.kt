/*
 * Navigation directions that carry the watch face list filters from the main pager to the list
 * destination, packing them into a Bundle when asked.
 */
package app.localmap

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.mivevel.watchfaceplatform.repository.WfListRepository
import com.mivevel.watchfaceplatform.wearos.R
import java.io.Serializable

data class MainPagerToWfListArgs(
        val type: WfListRepository.Type, val tagId: Int, val tagTitle: String?, val keyword: String?) : NavDirections {
    override fun getActionId(): Int {
        return R.id.action_mainPagerFr_to_wfListFr
    }

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The type goes in as Parcelable when its class implements it, otherwise as Serializable;
        // if Type is an enum it is Serializable, so the exception branch is reached only when
        // neither holds.
        if (Parcelable::class.java.isAssignableFrom(WfListRepository.Type::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WfListRepository.Type::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(WfListRepository.Type::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("tagId", this.tagId)
        result.putString("tagTitle", this.tagTitle)
        // The keyword is stored under the key searchStr, so the receiving side must read it under
        // that name; a null tag title or keyword is stored as null.
        result.putString("searchStr", this.keyword)
        return result
    }

    override fun toString(): String {
        return "ActionMainPagerFrToWfListFr(type=$type, tagId=$tagId, tagTitle=$tagTitle, searchStr=$keyword)"
    }
}
