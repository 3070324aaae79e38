/*
 * ViewPager adapter that serves pages straight from a fragment list, with the page count following
 * the list size. The list is kept by reference, so changes to it show up after
 * notifyDataSetChanged.
 */
package com.jalravio.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 以Fragment列表为页的ViewPager适配器
 */
public class MyZhangjieFragmentPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public MyZhangjieFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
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
