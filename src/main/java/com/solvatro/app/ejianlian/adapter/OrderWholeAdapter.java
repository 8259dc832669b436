/*
 * Fragment state pager for the order tabs: one OrderTabFragment per title, with that title in its
 * arguments. It tracks the pager's primary fragment and, after each update, moves the user-visible
 * hint so only the current tab is marked visible.
 */
package com.solvatro.app.ejianlian.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.solvatro.app.ejianlian.fragment.OrderTabFragment;

import java.util.List;

/**
 * 我的订单中tab对应的adapter
 * 
 *
 */
public class OrderWholeAdapter extends FragmentStatePagerAdapter {
	private List<String> titles;
	/**
	 * Last fragment passed to setPrimaryItem; read in finishUpdate.
	 */
	private Fragment primaryItem;
	/**
	 * Fragment that currently holds the true visibility hint.
	 */
	private Fragment shownItem;
	
	public OrderWholeAdapter(FragmentManager fm, List<String> titles) {
		super(fm);
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		Bundle bundle = new Bundle();
		// An empty title list gives a bundle without "title".
		if (titles.size() > 0) {
			bundle.putString("title", titles.get(position));
		}
		
		return OrderTabFragment.newInstance(bundle);
	}

	@Override
	public int getCount() {
		return titles == null ? 0 : titles.size();
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		primaryItem = (Fragment) object;
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);
		// support-v4 r7 never tells the tabs which one is shown: hand it on once they are added
		if (primaryItem != shownItem) {
			if (shownItem != null) {
				shownItem.setUserVisibleHint(false);
			}
			shownItem = primaryItem;
			if (shownItem != null) {
				shownItem.setUserVisibleHint(true);
			}
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Tab labels are the same strings passed to each fragment.
		return titles.get(position);
	}
	
}
