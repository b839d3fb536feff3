/*
 * Navigation key for an action screen, holding an action id, a rewarded flag and optional params.
 * create returns the Parcelable AutoValue_ActionKey. createFragment builds an ActionFragment whose
 * arguments carry those values, and BaseKey.toFragment later adds the key itself.
 */
package spc.solarcleaner.app.navigatioins_class;

import android.os.Bundle;

import androidx.annotation.Nullable;

import spc.solarcleaner.app.fragments_class.ActionFragment;

public abstract class ActionKey extends BaseKey {
    public static ActionKey create(String actionId, boolean afterRewarded, @Nullable Bundle params) {
        return new AutoValue_ActionKey(actionId, afterRewarded, params);
    }

    public abstract String getActionId();

    public abstract boolean getAfterRewarded();

    @Nullable
    public abstract Bundle getParams();

    @Override
    protected BaseFragment createFragment() {
        ActionFragment fragment = new ActionFragment();
        Bundle args = new Bundle();
        args.putString("id", getActionId());
        args.putBoolean("after_rewarded_argument", getAfterRewarded());
        // The "params" entry is added only when params exist, so a fragment built without params
        // finds no such key in its arguments.
        if(getParams() != null) {
            args.putBundle("params", getParams());
        }
        fragment.setArguments(args);
        return fragment;
    }
}
