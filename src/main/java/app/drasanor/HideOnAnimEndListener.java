/*
 * Hides the given view completely once an animation it listens to finishes.
 */
package app.drasanor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class HideOnAnimEndListener extends AnimatorListenerAdapter {
    public final View view;

    public HideOnAnimEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(@NonNull Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // GONE rather than INVISIBLE, so the view also stops taking layout space after the
        // animation ends.
        view.setVisibility(View.GONE);
    }
}
