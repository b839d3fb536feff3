/*
 * Connects MainActivity's view fields to views in its layout and later releases them, following
 * the ButterKnife pattern of a constructor that binds and an unbind that clears. The constructor
 * looks up each view by id under the given source view and casts it to the field's declared type.
 * unbind sets those same fields to null so the activity stops holding its views. The constructor
 * must run before unbind, and unbind may run only once per binding.
 */
package spc.solarcleaner.app.activities_class;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.google.android.material.navigation.NavigationView;

import spc.solarcleaner.app.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; the constructor sets it, and unbind clears it and uses
     * the null value to detect a second call.
     */
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // ButterKnife's required lookup throws an IllegalStateException naming the field when the
        // id is missing under source or the view has another type, so a layout change shows up
        // here rather than as a later null field.
        target.mainFragmentContainer = Utils.findRequiredViewAsType(source, R.id.mainFragmentContainer, "field 'mainFragmentContainer'", ViewGroup.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.splashImage = Utils.findRequiredViewAsType(source, R.id.splash_image, "field 'splashImage'", ImageView.class);
        target.splashProgressBar = Utils.findRequiredViewAsType(source, R.id.splash_progress_bar, "field 'splashProgressBar'", ProgressBar.class);
        target.splashProgressText = Utils.findRequiredViewAsType(source, R.id.splash_progress_text, "field 'splashProgressText'", TextView.class);
        target.splashGroup = Utils.findRequiredViewAsType(source, R.id.splash_group, "field 'splashGroup'", Group.class);
        target.navView = Utils.findRequiredViewAsType(source, R.id.navView, "field 'navView'", NavigationView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.toolbarTimer = Utils.findRequiredViewAsType(source, R.id.toolbarTimer, "field 'toolbarTimer'", TextView.class);
        target.toolbarTitile = Utils.findRequiredViewAsType(source, R.id.toolbarTitile, "field 'toolbarTitile'", TextView.class);
        target.settingsButton = Utils.findRequiredViewAsType(source, R.id.settingsButton, "field 'settingsButton'", ImageView.class);
        target.toolbarGroup = Utils.findRequiredViewAsType(source, R.id.toolbarGroup, "field 'toolbarGroup'", RelativeLayout.class);
        target.premium = Utils.findRequiredViewAsType(source, R.id.premium_layout, "field 'premium'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind finds target already null and throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference before resetting the fields, so a repeated call is
        // caught by the check above.
        this.target = null;

        target.mainFragmentContainer = null;
        target.bannerView = null;
        target.toolbar = null;
        target.splashImage = null;
        target.splashProgressBar = null;
        target.splashProgressText = null;
        target.splashGroup = null;
        target.navView = null;
        target.drawerLayout = null;
        target.toolbarTimer = null;
        target.toolbarTitile = null;
        target.settingsButton = null;
        target.toolbarGroup = null;
        target.premium = null;
    }
}
