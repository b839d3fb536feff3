/*
 * Builds the main screen: a four-page pager whose selection is kept in step with a bottom
 * navigation bar, plus the toolbar title and an opening dialog about the cleaner service.
 * onCreateView binds the views, wires the navigation bar, fills the pager and picks the start page
 * from the "start_action" argument, registers with the activity's billing host, and then runs the
 * service dialog. Page changes from swiping or from the bar meet in the same page index, which
 * drives the selected item, the title and, on the last page, an ad. The activity must be a
 * MainActivity, since several calls cast it or depend on its managers.
 */
package spc.solarcleaner.app.fragments_class;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zhuinden.simplestack.navigator.Navigator;

import spc.solarcleaner.app.App;
import spc.solarcleaner.app.MainPagerAdapter;
import spc.solarcleaner.app.R;
import spc.solarcleaner.app.security.NavigationHost;
import spc.solarcleaner.app.activities_class.MainActivity;
import spc.solarcleaner.app.navigatioins_class.BaseFragment;
import spc.solarcleaner.app.navigatioins_class.ViewOptions;

/**
 * Hosts the four cleaning pages in a pager kept in step with the bottom navigation. Pages 0 to 3
 * are memory, energy, CPU and system, and that order must match setupPages, navListener,
 * PageChangeListener, handleStartAction, getStartPageIndex and getTitleId.
 */
public class MainFragment extends BaseFragment implements NavigationHost.ScreenOptionsProvider {
    /**
     * Created by setupPages; trimPages and the page count read it, so any code that touches it
     * must run after setupViewPager.
     */
    private MainPagerAdapter pagerAdapter;
    private boolean widgetOpen = false;

    @BindView(R.id.pager)
    @SuppressLint("NonConstantResourceId")
    ViewPager viewPager;

    @BindView(R.id.nav_view)
    @SuppressLint("NonConstantResourceId")
    BottomNavigationView navView;

    /**
     * Screen options handed to the host through getViewOptions; the lambda makes the toolbar
     * action open the activity's country picker.
     */
    private final ViewOptions navConfig = new ViewOptions(
            false,
            true,
            true,
            true,
            R.drawable.settings_menu,
            () -> runPlanetAction()
    );

    private void registerNavigator() {
        // The cast fails if the fragment sits in any other activity. Pages are trimmed at once
        // when the user is already premium, before this fragment is registered through
        // addPremiumListener.
        NavigationHost host = ((MainActivity) requireActivity()).getBillingManager();
        if (getMainActivity().isPremium()) {
            trimPages();
        }
        host.addPremiumListener(this);
    }

    private void setupViewPager() {
        // The pager is filled before the start page is chosen, because setCurrentItem on an empty
        // adapter has no page to move to.
        setupPages(getChildFragmentManager(), viewPager);
        String action = null;
        if (getArguments() != null){
            action = getArguments().getString("start_action", null);
        }
        // TextUtils.isEmpty treats both a missing argument and "" as no action, which falls back
        // to page 0.
        if (!TextUtils.isEmpty(action)) {
            handleStartAction(action);
        } else {
            viewPager.setCurrentItem(0);
        }
        // The change listener is added only after the start page is set, so the first selection
        // does not reach onPageSelected; handleStartAction sets the bar item and title itself for
        // that reason.
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    /**
     * Each known action moves the pager, marks the matching bar item and sets the title; "close"
     * only opens the close dialog and leaves the page as it is. An unknown action changes nothing,
     * so from setupViewPager the pager stays on its default first page.
     */
    private void handleStartAction(String action) {
        if ("boost1".equals(action)) {
            viewPager.setCurrentItem(0);
            navView.setSelectedItemId(R.id.memory_menu_id);
            showStatusTitle(R.string.boost);
        } else if ("battery1".equals(action)) {
            viewPager.setCurrentItem(1);
            navView.setSelectedItemId(R.id.energy_menu_id);
            showStatusTitle(R.string.batteryStatus);
        } else if ("cpu1".equals(action)) {
            viewPager.setCurrentItem(2);
            navView.setSelectedItemId(R.id.cpu_menu_id);
            showStatusTitle(R.string.cpu_cooler);
        } else if ("clean1".equals(action)) {
            viewPager.setCurrentItem(3);
            navView.setSelectedItemId(R.id.system_menu_id);
            showStatusTitle(R.string.applications);
        } else if ("close".equals(action)) {
            showCloseDialog();
        }
    }

    private void setupBottomNav() {
        // Passing null drops the bar's tint, so the menu icons keep their own colours.
        navView.setItemIconTintList(null);
        navView.setOnNavigationItemSelectedListener(navListener);
    }

    /**
     * The "make" label sits on the negative button in the close dialog, so only that button stops
     * the service, logs the event and marks the prompt as shown; the cancel button does nothing.
     */
    private void onWidgetCloseDialog(DialogInterface dialogInterface, int button) {
        if (button == DialogInterface.BUTTON_NEGATIVE) {
            final App app = getApp();
            if (app == null) {
                return;
            }
            app.getAnalyticsLogger().logEvent("widget_closed");
            app.stopCleanerService();
            app.setNotifyPromptShown(true);
        }
    }

    private void showCloseDialog() {
        DialogInterface.OnClickListener listener = (dialog, button) ->
                onWidgetCloseDialog(dialog, button);
        new AlertDialog.Builder(requireActivity(), R.style.AppTheme_AlertDialogStyle)
                .setMessage(getResources().getString(R.string.notification_close_prompt))
                .setPositiveButton(getResources().getString(R.string.notification_close_cancel), listener)
                .setNegativeButton(getResources().getString(R.string.notification_close_make), listener)
                .show();
    }

    private void showStatusTitle(@StringRes int stringId) {
        if (getActivity() != null) {
            getMainActivity().setToolbarTitle(stringId);
        }
    }

    /**
     * When the App says the prompt should show, the service is started after a delay and no dialog
     * appears; otherwise the open prompt is shown only while the fragment is still attached.
     */
    private void showWidgetDialog() {
        final App app = getApp();
        if (app == null) {
            return;
        }

        app.getAnalyticsLogger().logEvent("show_widget");
        if (app.shouldShowNotifyPrompt()) {
            // The Handler binds to the looper of the thread running onCreateView, so the start
            // runs on that thread after 1000 ms.
            new Handler().postDelayed(() -> app.startCleanerService(), 1000);
        } else if (isAdded() && !isDetached()) {
            showWidgetPrompt();
        }
    }

    /**
     * Here the "make" label is on the positive button, so that button restarts the service and
     * clears the prompt flag that the close dialog sets.
     */
    private void onWidgetOpenDialog(DialogInterface dialogInterface, int button) {
        if (button == DialogInterface.BUTTON_POSITIVE) {
            App app = getApp();
            if (app == null) {
                return;
            }
            app.getAnalyticsLogger().logEvent("widget_opened_again");
            app.setNotifyPromptShown(false);
            app.startCleanerService();
        }
    }

    private void showWidgetPrompt() {
        DialogInterface.OnClickListener listener = (dialog, button) ->
                onWidgetOpenDialog(dialog, button);
        new AlertDialog.Builder(requireActivity(), R.style.AppTheme_AlertDialogStyle)
                .setMessage(getResources().getString(R.string.notification_open_prompt))
                .setPositiveButton(getResources().getString(R.string.notification_close_make), listener)
                .setNegativeButton(getResources().getString(R.string.notification_close_cancel), listener)
                .show();
    }
    private void runPlanetAction() {
        getMainActivity().showCountryPicker();
    }

    /**
     * Mirrors the page choice in handleStartAction without touching views; "boost1", "close",
     * unknown or missing actions all give 0. getTitleId uses it while viewPager is still unbound.
     */
    private int getStartPageIndex() {
        String action = null;
        if (getArguments() != null) {
            action = getArguments().getString("start_action", null);
        }
        if ("battery1".equals(action)) {
            return 1;
        } else if ("cpu1".equals(action)) {
            return 2;
        } else if ("clean1".equals(action)) {
            return 3;
        }
        return 0;
    }

    /**
     * Adapter order fixes the page index of each screen and must match the indexes used everywhere
     * else in this class.
     */
    private void setupPages(FragmentManager manager, ViewPager pager) {
        pagerAdapter = new MainPagerAdapter(manager);
        pagerAdapter.addFragment(new MemoryCleanFragment());
        pagerAdapter.addFragment(new EnergyCleanFragment());
        pagerAdapter.addFragment(new FrostCpuFragment());
        pagerAdapter.addFragment(new SystemCleanFragment());
        pager.setAdapter(pagerAdapter);
    }

    /**
     * Returning true lets the bar show the tapped item as selected; an unknown id returns false
     * and leaves the page unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navListener =

            item -> {
                switch (item.getItemId()) {
                    case R.id.memory_menu_id:
                        viewPager.setCurrentItem(0);
                        return true;
                    case R.id.energy_menu_id:
                        viewPager.setCurrentItem(1);
                        return true;
                    case R.id.cpu_menu_id:
                        viewPager.setCurrentItem(2);
                        return true;
                    case R.id.system_menu_id:
                        viewPager.setCurrentItem(3);
                        return true;
                    default:
                        return false;
                }
            };

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {

            // Positions outside 0 to 3 change no bar item but still update the title.
            switch (position) {
                case 0:
                    navView.setSelectedItemId(R.id.memory_menu_id);
                    break;
                case 1:
                    navView.setSelectedItemId(R.id.energy_menu_id);
                    break;
                case 2:
                    navView.setSelectedItemId(R.id.cpu_menu_id);
                    break;
                case 3:
                    navView.setSelectedItemId(R.id.system_menu_id);
                    // Only the last page shows an ad, and it does so on every selection of that
                    // page, by swipe or by bar.
                    getMainActivity().getAdManager().show();
                    break;
            }
            showStatusTitle(getTitleId());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public boolean getWidgetOpen(){
        return widgetOpen;
    }

    // Title string of the current page, or of the start page before the pager exists
    @Override
    public int getTitleId() {
        int id;
        // Example: with the view unbound and start_action "cpu1", the index is 2 and the title is
        // R.string.cpu_cooler.
        int i = viewPager != null ? viewPager.getCurrentItem(): getStartPageIndex();
        switch (i){
            case 0:
                id = R.string.boost;
                break;
            case 1:
                id = R.string.batteryStatus;
                break;
            case 2:
                id = R.string.cpu_cooler;
                break;
            // Index 3 and any other unmatched index both give the applications title.
            default:
                id = R.string.applications;
        }
        return id;
    }

    @Override
    public void trimPages() {
        // Cuts the adapter back to its first four pages only when it holds more; it reads
        // pagerAdapter, so a call before setupPages would throw.
        if (pagerAdapter.getCount() > 4) {
            pagerAdapter.trimTo(4);
        }
    }

    public void handleWidgetAction(String action) {
        // Jumping to the root first makes this screen the top of the backstack before the action
        // moves its pager; the views must already be bound.
        Navigator.getBackstack(requireActivity()).jumpToRoot();
        handleStartAction(action);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_active_screen, container, false);
        // Binding must come first, since every setup step below reads viewPager or navView.
        // registerNavigator has to follow setupViewPager because trimPages needs the adapter.
        ButterKnife.bind(this, view);
        setupBottomNav();
        setupViewPager();
        registerNavigator();
        showWidgetDialog();
        return view;
    }

    @Override
    public ViewOptions getViewOptions() {
        return navConfig;
    }
}
