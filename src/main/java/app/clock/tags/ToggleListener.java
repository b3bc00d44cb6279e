/*
 * A callback that takes a single boolean when a toggle is reported.
 */
package app.clock.tags;

public interface ToggleListener {
    void onToggled(boolean toggle);
}
