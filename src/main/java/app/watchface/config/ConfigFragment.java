/*
 * Builds the header of a watch-face configuration screen with two buttons, routing taps either to
 * the local watch-face list or to the main app.
 */
package app.watchface.config;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.mivevel.watchfaceplatform.engine.watchface.ui.WatchFaceConfigFragment;
import com.mivevel.watchfaceplatform.ui.elrenor.LocalWatchFaceAty;
import com.mivevel.watchfaceplatform.ui.main.MainAty;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigFragment extends WatchFaceConfigFragment implements View.OnClickListener {

    @Override // com.mivevel.watchfaceplatform.engine.watchface.ui.WatchFaceConfigFragment
    @SuppressLint("InflateParams")
    public View createHeaderView() {
        // Inflated with no parent, so layout parameters from the root of the layout are not
        // applied; the lint suppression covers this.
        View inflate =  LayoutInflater.from(getContext()).inflate(com.mivevel.watchfaceplatform.wearos.R.layout.wf_fr_config, null);
        inflate.findViewById(com.mivevel.watchfaceplatform.wearos.R.id.wfConfSwitchWatchFace).setOnClickListener(this);
        inflate.findViewById(com.mivevel.watchfaceplatform.wearos.R.id.wfConfStartApp).setOnClickListener(this);
        return inflate;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        switch (view.getId()) {
            case com.mivevel.watchfaceplatform.wearos.R.id.wfConfStartApp:
                // The host activity is finished after launching the main app so the configuration
                // screen does not remain behind it; getActivity is null once the fragment is
                // detached.
                startActivity(new Intent(getContext(), MainAty.class));
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            case com.mivevel.watchfaceplatform.wearos.R.id.wfConfSwitchWatchFace:
                // The activity is not finished here, so going back returns to the configuration
                // screen.
                startActivity(new Intent(getContext(), LocalWatchFaceAty.class));
                return;
            default:
                return;
        }
    }
}
