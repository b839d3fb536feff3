/*
 * Keeps the main screen's fragments in a list that getItem and getCount read. Adding or trimming
 * pages calls notifyDataSetChanged so the pager picks up the new count.
 */
package spc.solarcleaner.app;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's pages, in the order they are added.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public MainPagerAdapter(FragmentManager manager) {
        super(manager, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    // Drops the pages from index count on.
    public void trimTo(int count) {
        // A count at or above the current size removes nothing but still notifies.
        while (fragments.size() > count) {
            fragments.remove(fragments.size() - 1);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
