// Stand-in for androidx.viewbinding.ViewBinding (not on this build's class path): only the members this app calls.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
