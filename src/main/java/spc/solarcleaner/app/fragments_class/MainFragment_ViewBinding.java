/*
 * Fills the two view fields of MainFragment from the inflated layout and clears them again when
 * the views are released.
 */
package spc.solarcleaner.app.fragments_class;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import spc.solarcleaner.app.R;

public class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;

    public MainFragment_ViewBinding(MainFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another type, so a layout
        // change fails here rather than later.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
        target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", BottomNavigationView.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind return early and do nothing.
        MainFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.viewPager = null;
        target.navView = null;
    }
}
