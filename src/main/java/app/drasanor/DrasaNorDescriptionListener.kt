/*
 * When the description stub inflates, fetches the info fragment's binding through the owning
 * handler and sets the stored description text on the inflated description row's binding.
 */
package app.drasanor

import android.view.View
import android.view.ViewStub
import com.mivevel.watchfaceplatform.databinding.FrDrasaNorInfoDescriptionBinding
import com.mivevel.watchfaceplatform.ui.drasanor.DrasaNorInfoFr

internal class DrasaNorDescriptionListener(private val owner: DrasaNorInfoFr.DescriptionHandler, private val description: String) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub, view: View) {
        val descriptionRow = DrasaNorInfoFr.requireBinding(owner.fragment).descriptionStub.binding
        (descriptionRow as FrDrasaNorInfoDescriptionBinding).setText(description)
    }

}
