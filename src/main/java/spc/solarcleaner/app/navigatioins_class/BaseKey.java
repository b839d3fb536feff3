/*
 * Common base for the Parcelable navigation keys. Each subclass builds its fragment in
 * createFragment, and toFragment then stores the key itself in the fragment's arguments under
 * "KEY".
 */
package spc.solarcleaner.app.navigatioins_class;

import android.os.Bundle;
import android.os.Parcelable;

public abstract class BaseKey implements Parcelable {
    protected abstract BaseFragment createFragment();

    /**
     * Final, so every fragment built from a key gets the "KEY" entry; arguments that
     * createFragment has already set are kept and added to.
     */
    public final BaseFragment toFragment() {
        BaseFragment f = createFragment();
        Bundle args = f.getArguments();
        args = args != null ? args : new Bundle();
        args.putParcelable("KEY", this);
        f.setArguments(args);
        return f;
    }

    /**
     * Возвращает строковое описание этого ключа
     * @return Описание этого ключа
     */
    public String describe() {
        return toString();
    }

}
