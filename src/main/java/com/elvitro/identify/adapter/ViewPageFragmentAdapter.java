/*
 * Serves pages for a ViewPager from a fixed list of fragments, with optional tab titles taken from
 * a parallel list at the same index.
 */
package com.elvitro.identify.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPageFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    /**
     * Protected, so only subclasses or classes in this package can build it. A non-null titles
     * list must have an entry for every fragment position.
     */
    protected ViewPageFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles){
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles list, the call falls back to the FragmentPagerAdapter default.
        if(titles != null){
            return titles.get(position);
        } else {
            return super.getPageTitle(position);
        }

    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
