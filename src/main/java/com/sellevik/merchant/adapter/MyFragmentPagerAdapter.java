/*
 * Serves a fixed list of fragments to a view pager, one page per list entry, in list order.
 */
package com.sellevik.merchant.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * @ClassName MyFragmentPagerAdapter
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
	/**
	 * @Fields fragments : 翻页片段集合
	 */ 
	private List<Fragment> fragments;
	/**
	 * 构造函数（描述）
	 * @param fm
	 * @param fragments
	 */
	public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	/**
	 * @return
	 */
	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return this.fragments == null ? 0 : this.fragments.size();
	}
	/**
	 * @param position
	 * @return 
	 * @see android.support.v4.app.FragmentPagerAdapter#getItem(int) 
	 */
	@Override
	public Fragment getItem(int position) {
		
		// FragmentPagerAdapter calls this only when the FragmentManager does not already hold a
		// fragment for the position.
		return this.fragments.get(position);
	}

}
