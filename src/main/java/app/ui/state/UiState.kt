/*
 * Defines a closed set of UI states in which only Downloading carries data, its progress. The
 * object states print their simple class name, for example "Paused".
 */
package app.ui.state

sealed class UiState {

    object Pending : UiState()

    object Paused : UiState()

    object Idle : UiState()

    data class Downloading(val progress: Float) : UiState()

    object Verifying : UiState()

    object Queued : UiState()

    object Installing : UiState()

    object Completed : UiState()

    object Failed : UiState()

    object Cancelled : UiState()

    object Stopped : UiState()


    override fun toString(): String {
        return this::class.java.simpleName
    }
}
