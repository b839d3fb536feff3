/*
 * Navigation key for the main screen, with no fields; create returns the Parcelable implementation
 * and createFragment returns a new MainFragment.
 */
package spc.solarcleaner.app.navigatioins_class;

import spc.solarcleaner.app.fragments_class.MainFragment;

public abstract class MainKey extends BaseKey {
    public static MainKey create() {
        return new AutoValue_MainKey();
    }

    @Override
    protected BaseFragment createFragment() {
        return new MainFragment();
    }
}
