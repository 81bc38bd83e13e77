/*
 * Holds parallel lists of fragments and titles for a ViewPager. Both lists are kept by reference,
 * so the caller edits them and then calls notifyDataSetChanged.
 */
package com.cn.nordenor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.List;

/**
 * Fragment pages that are rebuilt on notifyDataSetChanged: every page reports POSITION_NONE, so
 * the pager drops and re-creates the pages from the current list.
 */
public class RefreshFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public RefreshFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs an entry at every fragment index.
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id tags the fragment in the FragmentManager. Because it is based on the fragment's
        // hash and not its index, a new fragment at an old index gets a new tag and does not reuse
        // the old one.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
