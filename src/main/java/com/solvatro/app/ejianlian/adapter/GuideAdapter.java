/*
 * Pager adapter for the guide screens: one GuideItemFragment per image id, each given its image id
 * and whether it is the final page.
 */
package com.solvatro.app.ejianlian.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solvatro.app.ejianlian.fragment.GuideItemFragment;

/**
 * 引导页adapter
 * 
 *
 */
public class GuideAdapter extends FragmentPagerAdapter {
	private int[] guideImageIds;
	
	public GuideAdapter(FragmentManager fm, int[] guideImageIds) {
		super(fm);
		this.guideImageIds = guideImageIds;
	}

	@Override
	public Fragment getItem(int position) {
		Bundle args = new Bundle();
		// With a null or empty array getCount is 0, so pages are normally not requested.
		if (guideImageIds != null && guideImageIds.length > 0) {
			args.putInt("guideImageId", guideImageIds[position]);
			// Only the last index is flagged; with three images, position 2 gets isLastOne true.
			if (position == guideImageIds.length - 1) {
				args.putBoolean("isLastOne", true);
			} else {
				args.putBoolean("isLastOne", false);
			}
		}
		return GuideItemFragment.newInstance(args);
	}

	@Override
	public int getCount() {
		return guideImageIds == null ? 0 : guideImageIds.length;
	}

}
