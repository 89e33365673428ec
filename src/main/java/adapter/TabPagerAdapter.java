/*
 * ViewPager2 adapter with two pages, where each page is a new GiftListFragment. Its only argument
 * is the page position, stored under the "tab" key. FragmentStateAdapter calls createFragment
 * whenever it needs a page, so every call builds a separate instance.
 */
package adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.gift.ui2.GiftListFragment;

public final class TabPagerAdapter extends FragmentStateAdapter {
    public TabPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int position) {
        GiftListFragment giftListFragment = new GiftListFragment();
        Bundle bundle = new Bundle();
        // The position is the only thing that tells the two pages apart. With two items, it is 0
        // or 1.
        bundle.putInt("tab", position);
        giftListFragment.setArguments(bundle);
        return giftListFragment;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final int getItemCount() {
        // Fixed count, so createFragment only receives positions 0 and 1.
        return 2;
    }
}
