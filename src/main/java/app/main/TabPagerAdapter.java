/*
 * Adapts a fixed fragment array to ViewPager2, which reads getItemCount for the page count and
 * calls createFragment for each position from 0 to length minus one.
 */
package app.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * One page for each fragment, in array order.
 */
public final class TabPagerAdapter extends FragmentStateAdapter {
    public final Fragment[] fragments;

    public TabPagerAdapter(FragmentActivity activity, Fragment[] fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @Override
    public final Fragment createFragment(int position) {
        // Hands back the instance stored in the array rather than building a new fragment.
        return fragments[position];
    }

    @Override
    public final int getItemCount() {
        return fragments.length;
    }
}
