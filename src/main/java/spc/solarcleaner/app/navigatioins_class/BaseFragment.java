/*
 * Abstract base for the app's screen fragments, giving subclasses null-checked access to the
 * application and host activity plus a default title they may override.
 */
package spc.solarcleaner.app.navigatioins_class;

import androidx.fragment.app.Fragment;

import spc.solarcleaner.app.App;
import spc.solarcleaner.app.activities_class.MainActivity;
import spc.solarcleaner.app.R;

public abstract class BaseFragment extends Fragment {

    public abstract ViewOptions getViewOptions();

    /**
     * Returns null while the fragment is detached; otherwise it casts the application context,
     * which throws if it is not an App.
     */
    public App getApp() {
        return getContext() != null && getContext().getApplicationContext() != null ?
                (App) getContext().getApplicationContext() :
                null;
    }

    public MainActivity getMainActivity() {
        return getActivity() == null ?
                null :
                (MainActivity) getActivity();
    }

    public int getTitleId() {
        return R.string.default_title;
    }
}
