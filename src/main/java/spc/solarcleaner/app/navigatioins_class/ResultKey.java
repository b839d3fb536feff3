/*
 * Navigation key for the result screen, carrying one int action. createFragment passes it to
 * ResultFragment under the "action" argument.
 */
package spc.solarcleaner.app.navigatioins_class;

import android.os.Bundle;

import spc.solarcleaner.app.fragments_class.ResultFragment;

public abstract class ResultKey extends BaseKey {
    public static ResultKey create(int action) {
        return new AutoValue_ResultKey(action);
    }

    public abstract int getAction();

    @Override
    protected BaseFragment createFragment() {
        ResultFragment fragment = new ResultFragment();
        Bundle args = new Bundle();
        // The action is stored under "action" as well as inside the key that toFragment adds under
        // "KEY".
        args.putInt("action", getAction());
        fragment.setArguments(args);
        return fragment;
    }
}
