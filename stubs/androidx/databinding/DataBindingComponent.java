// Stand-in for the Android data-binding runtime's DataBindingComponent (not served by any registry): only the members this app calls.
package androidx.databinding;

/**
 * The data-binding compiler generates this interface with one getter per instance binding adapter.
 * This app has none, so it is empty.
 */
public interface DataBindingComponent {
}
