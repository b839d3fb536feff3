/*
 * Navigation key for the offer screen, with no fields; create returns the Parcelable
 * implementation and createFragment returns a new OfferFragment.
 */
package spc.solarcleaner.app.navigatioins_class;

import spc.solarcleaner.app.fragments_class.OfferFragment;

public abstract class OfferKey extends BaseKey {
    public static OfferKey create() {
        return new AutoValue_OfferKey();
    }

    @Override
    protected BaseFragment createFragment() {
        return new OfferFragment();
    }
}
