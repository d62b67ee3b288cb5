package com.elvitro.identify.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPageFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    protected ViewPageFragmentAdapter(){
        super(null);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without a titles list, the page title falls back to the superclass default.
        if(titles != null){
            return titles.get(position);
        } else {
            return super.getPageTitle(position);
        }

    }

    @Override
    public int getCount() {
        // fragments must be non-null before the pager asks for the count or an item.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
