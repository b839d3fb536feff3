/*
 * Applies a Simple Stack navigation state change to a FragmentManager in one transaction.
 * Fragments whose keys leave the history are removed, the top new key's fragment is shown, added
 * or recreated, and every other retained fragment is hidden. Fragments are looked up by the tag
 * that each key's describe() returns, so that string has to differ between keys. After the commit,
 * the listener receives the fragment the new-keys loop looked at last.
 */
package spc.solarcleaner.app.navigatioins_class;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zhuinden.simplestack.StateChange;

import java.util.List;

import spc.solarcleaner.app.R;

public class FragmentStateChanger {

    private final FragmentChangeListener callback;
    private final FragmentManager fragmentManager;
    private final int containerId;

    public FragmentStateChanger(FragmentManager fragmentManager, int containerId, FragmentChangeListener callback) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.callback = callback;
    }

    public void handleStateChange(StateChange stateChange) {
        Fragment lastFragment = null;

        // Navigation history is carried by the state change keys, so the FragmentManager back
        // stack is left unused.
        FragmentTransaction transaction = fragmentManager.beginTransaction().disallowAddToBackStack();

        // FORWARD slides the new screen in from the right and BACKWARD from the left; any other
        // direction, such as REPLACE, gets no custom animation.
        if (stateChange.getDirection() == StateChange.FORWARD) {
            transaction.setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
            );
        } else if (stateChange.getDirection() == StateChange.BACKWARD) {
            transaction.setCustomAnimations(
                    R.anim.slide_in_left,
                    R.anim.slide_out_right,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
            );
        }

        List<BaseKey> previousKeys = stateChange.getPreviousKeys();
        List<BaseKey> newKeys = stateChange.getNewKeys();

        // First pass over the old history: fragments whose keys are gone are removed, and those
        // still present are hidden; the second pass then shows only the top one.
        for (BaseKey key : previousKeys) {
            Fragment fragment = fragmentManager.findFragmentByTag(key.describe());
            lastFragment = fragment;

            if (fragment != null) {
                if (!newKeys.contains(key)) {
                    transaction.remove(fragment);
                } else {
                    if (!fragment.isHidden()) {
                        transaction.hide(fragment);
                    }
                }
            }
        }

        for (BaseKey key : newKeys) {
            Fragment fragment = fragmentManager.findFragmentByTag(key.describe());
            lastFragment = fragment;

            if (key.equals(stateChange.topNewKey())) {
                if (fragment != null) {
                    // A fragment still found by its tag but already being removed cannot be shown
                    // again, so a fresh instance from the key replaces whatever is in the
                    // container.
                    if (fragment.isRemoving()) {
                        fragment = key.toFragment();
                        lastFragment = fragment;
                        transaction.replace(containerId, fragment, key.describe());
                    } else {
                        if (fragment.isHidden()) {
                            transaction.show(fragment);
                        }
                    }
                } else {
                    fragment = key.toFragment();
                    lastFragment = fragment;

                    transaction.add(containerId, fragment, key.describe());
                }
            } else {
                // Keys below the top stay in the FragmentManager, hidden, so their fragments keep
                // their state.
                if (fragment != null && !fragment.isHidden()) {
                    transaction.hide(fragment);
                }
            }
        }

        // Any Throwable from commit is recorded and swallowed, so the listener below still runs
        // even when nothing was committed.
        try {
            transaction.commit();
        } catch (Throwable e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // With an empty new history, lastFragment is still the last previous key's fragment, which
        // may have just been removed.
        if (callback != null)
            callback.onFragmentChanged(lastFragment);
    }

    public interface FragmentChangeListener {
        void onFragmentChanged(Fragment fragment);
    }
}
