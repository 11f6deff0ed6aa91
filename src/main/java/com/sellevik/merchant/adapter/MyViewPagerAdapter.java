package com.sellevik.merchant.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * @ClassName MyViewPagerAdapter
 */
public class MyViewPagerAdapter extends FragmentPagerAdapter {
	/**
	 * @Fields titles : 标题集合
	 */ 
	private String[] titles = null;
/**
 * 构造函数（描述）
 */
	protected MyViewPagerAdapter() {
		// Passes a null FragmentManager to the superclass.
		super(null);
	}
	/**
	 * @param position
	 * @return 
	 * @see android.support.v4.view.PagerAdapter#getPageTitle(int) 
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		return null;
	}

	/**
	 * @return
	 * @see android.support.v4.view.PagerAdapter#getCount()
	 */
	@Override
	public int getCount() {
		// titles is never assigned, so this throws until it is set.
		return titles.length;
	}
	/**
	 * @param position
	 * @return 
	 * @see android.support.v4.app.FragmentPagerAdapter#getItem(int) 
	 */
	@Override
	public Fragment getItem(int position) {
		return null;
	}

}
