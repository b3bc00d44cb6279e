package base.ui.preference;

/**
 * The preference base under the name the account screen uses; all of it is
 * lib.wear.ui.preference.BasePreferenceFragment.
 */
public abstract class BasePreferenceFragment extends lib.wear.ui.preference.BasePreferenceFragment {
}
