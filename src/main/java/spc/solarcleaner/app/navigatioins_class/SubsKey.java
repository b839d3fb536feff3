/*
 * AutoValue navigation key with no properties, so every instance compares equal and maps to a
 * SubsFragment screen.
 */
package spc.solarcleaner.app.navigatioins_class;

import com.google.auto.value.AutoValue;

import spc.solarcleaner.app.fragments_class.SubsFragment;

@AutoValue
public abstract class SubsKey extends BaseKey {

    public static SubsKey create() {
        return new AutoValue_SubsKey();
    }

    @Override
    protected BaseFragment createFragment() {
        return new SubsFragment();
    }
}
