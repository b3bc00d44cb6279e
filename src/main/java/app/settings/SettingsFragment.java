/*
 * Preference screen for the user. It inflates the user preference XML and routes clicks on known
 * keys to navigation, an activity, a user refresh or a logout confirmation. Two view models are
 * created lazily on first read: the user view model, scoped to this fragment, and the login view
 * model, scoped to the hosting activity. The user is fetched again on every resume, and when a
 * loaded user's phone is not verified, the shared login view model's auth state is set to
 * BIND_PHONE.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;
import androidx.preference.Preference;

import app.bind.LoginViewModel;
import app.localmap.MainPagerToWfListArgs;
import app.resource.Resource;
import base.ui.dialog.ConfirmDialog;
import base.ui.preference.BasePreferenceFragment;
import com.mivevel.watchfaceplatform.bean.User;
import com.mivevel.watchfaceplatform.repository.WfListRepository;
import com.mivevel.watchfaceplatform.ui.elrenor.LocalWatchFaceAty;
import com.mivevel.watchfaceplatform.ui.user.UserPreference;
import com.mivevel.watchfaceplatform.wearos.R;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.LazyKt;

public final class SettingsFragment extends BasePreferenceFragment {

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so these lazies rely on being read from a
     * single thread.
     */
    public final Lazy userViewModel;
    public final Lazy bindViewModel;

    {
        // The user view model lives in this fragment's store, the bind view model in the activity's store.
        userViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new UserViewModelProvider(this, null, null, new StoreOwnerProvider(1, this), null));
        bindViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindViewModelProvider(this, null, null, new StoreOwnerProvider(0, this), null));
    }

    public UserViewModel getUserViewModel() {
        return (UserViewModel) userViewModel.getValue();
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        // Every handled key returns true to mark the click as consumed, even when navigation is
        // skipped because there is no view. Null or unknown keys fall through to the superclass.
        String key = preference.getKey();
        if (key != null) {
            switch (key) {
                case "preference_settings": {
                    // getView is null before the view is created or after it is destroyed;
                    // findNavController needs a view, so navigation is skipped in that case.
                    View view = getView();
                    if (view != null) {
                        Navigation.findNavController(view).navigate(R.id.action_global_settingFr, null);
                    }
                    return true;
                }
                case "preference_purchased": {
                    WfListRepository.Type type = WfListRepository.Type.PURCHASED;
                    // Purchased and favorite build the same arguments, -1 and two nulls, and
                    // differ only in the list type.
                    MainPagerToWfListArgs args = new MainPagerToWfListArgs(type, -1, null, null);
                    View view = getView();
                    if (view != null) {
                        Navigation.findNavController(view).navigate(args);
                    }
                    return true;
                }
                case "preference_favorite": {
                    WfListRepository.Type type = WfListRepository.Type.FAVORITE;
                    MainPagerToWfListArgs args = new MainPagerToWfListArgs(type, -1, null, null);
                    View view = getView();
                    if (view != null) {
                        Navigation.findNavController(view).navigate(args);
                    }
                    return true;
                }
                case "preference_local_wf":
                    Intent intent = new Intent(getContext(), LocalWatchFaceAty.class);
                    startActivity(intent);
                    return true;
                case "preference_user_info":
                    // A tap on the user row triggers the same refresh as onResume.
                    getUserViewModel().fetchUserIfNeeded();
                    return true;
                case "preference_logout":
                    Context context = requireContext();
                    ConfirmDialog dialog = new ConfirmDialog(context);
                    dialog.setTitle(R.string.confirm);
                    dialog.setMessage(R.string.user_logout_confirm);
                    // Confirming runs the shared listener, which posts the logout event; no
                    // handler is attached to the negative button.
                    dialog.setPositiveButton(R.drawable.ic_dialog_confirm, LogoutClickListener.INSTANCE);
                    dialog.setNegativeButton(R.drawable.ic_dialog_close, null);
                    dialog.show();
                    return true;
            }
        }
        return super.onPreferenceTreeClick(preference);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preference_user, rootKey);
        UserPreference userPreference = (UserPreference) findPreference("preference_user_info");
        // The observer is tied to the fragment's own lifecycle, so it is registered on each call
        // to onCreatePreferences.
        getUserViewModel().userState.observe(this, (Resource<User> resource) -> {
            if (userPreference != null) {
                userPreference.setUser(resource.getData());
            }
            User user = resource == null ? null : resource.getData();
            // Nothing more happens when there is no user or the phone is already verified. Only a
            // loaded user with an unverified phone sets BIND_PHONE, and that value reaches every
            // observer of the activity-scoped login view model.
            if (user == null || user.getPhone_verified()) {
                return;
            }
            ((LoginViewModel) bindViewModel.getValue()).authState.setValue(LoginViewModel.AuthState.BIND_PHONE);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch runs on every resume, so returning from other screens reloads the user data
        // the observer shows.
        getUserViewModel().fetchUserIfNeeded();
    }
}
