package com.solvatro.app.ejianlian.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.solvatro.app.ejianlian.fragment.OrderTabFragment;

import java.util.List;

/**
 * 我的订单中tab对应的adapter
 * 
 *
 */
public class OrderWholeAdapter extends FragmentStatePagerAdapter {
	private List<String> titles;
	
	public OrderWholeAdapter(FragmentManager fm, List<String> titles) {
		super(fm);
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		Bundle bundle = new Bundle();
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
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
	
}
