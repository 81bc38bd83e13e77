/*
 * FragmentPagerAdapter over two caller-owned lists. Pages come from fragments, titles come from
 * the same index in titles, and the page count comes from fragments alone.
 */
package com.cn.nordenor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with a title each; titles and fragments share their index.
 */
public class TitledFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;

    public TitledFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The caller builds the fragments up front. Once added, each stays in the FragmentManager,
        // and only its view is detached when it is off screen.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
