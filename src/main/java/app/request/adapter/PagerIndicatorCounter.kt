/*
 * Fades a view in and out over the platform's short animation time and runs a visibility countdown
 * that reports through the callback. resetVisibilityCountdown reports true at once, then false
 * after timeoutMillis on the main dispatcher, unless it is called again first. Each new call
 * cancels the pending wait. isVisible and isAnimating keep repeated show and hide requests from
 * restarting a fade already under way.
 */
package app.request.adapter

import android.content.Context
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PagerIndicatorCounter(context: Context, private val scope: CoroutineScope,private val timeoutMillis: Long = 1000L, private val callback: (Boolean) -> Unit) {
    private var job: Job? = null
    private var isVisible = false
    /**
     * True only while a fade-out runs; showWithAnimation clears it so a later hide is not blocked.
     */
    private var isAnimating = false
    private val shortAnimDuration =
        context.resources.getInteger(android.R.integer.config_shortAnimTime)

    /**
     * The form Java builds the counter in (the default-arguments form): bit 4 of mask means "no
     * timeout given".
     */
    constructor(context: Context, scope: CoroutineScope, timeoutMillis: Long, callback: (Boolean) -> Unit, mask: Int) :
            this(context, scope, if (mask and 4 != 0) 1000L else timeoutMillis, callback)

    /** The names the detail pager calls the two fades by. */
    fun show(view: View) = showWithAnimation(view)

    fun hide(view: View) = hideWithAnimation(view)

    fun showWithAnimation(view: View) {
        // Skips when the view is visible and either fully opaque or already fading in. Example: a
        // visible view at alpha 0.4 during a fade-out has isVisible false, so a fade-in starts.
        if (view.visibility == View.VISIBLE && (view.alpha == 1f || isVisible)) {
            return
        }
        isVisible = true
        isAnimating = false
        view.animation?.cancel()
        view.animate()
            .alpha(1f)
            .setDuration(shortAnimDuration.toLong())
            .withStartAction{
                view.visibility = View.VISIBLE
            }
            .withEndAction{
                // Cleared at the end of the fade-in, so isVisible marks a fade-in in progress
                // rather than the view being shown.
                isVisible = false
            }
    }

    fun hideWithAnimation(view: View) {
        // Starts only when the view is not already gone and no fade-out is running.
        if (view.visibility != View.GONE && !isAnimating) {
            view.animation?.cancel()
            isVisible = false
            isAnimating = true
            view.animate()
                .alpha(0f)
                .setDuration(shortAnimDuration.toLong())
                .withEndAction{
                    // The view becomes GONE only once the fade to alpha 0 has finished.
                    view.visibility = View.GONE
                    isAnimating = false
                }
        }
    }

    /**
     * Example: with the default 1000 ms, calls at 0 ms and 600 ms report true, true, then false at
     * 1600 ms; if the scope is cancelled first, false is never reported.
     */
    fun resetVisibilityCountdown() {
        this.job?.cancel()
        callback.invoke(true)
        this.job = scope.launch(Dispatchers.Main) {
            delay(timeoutMillis)
            callback.invoke(false)
        }
    }
}
