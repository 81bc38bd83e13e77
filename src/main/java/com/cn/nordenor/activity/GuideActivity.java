/*
 * Runs an onboarding pager with one GuideFragment per entry of guideImages and a depth transition
 * between pages. A page indicator follows the scroll offset, and the back key is held back so it
 * cannot leave the guide. The activity also registers itself with EventBusHelper.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.cn.nordenor.R;
import com.cn.nordenor.fragment.GuideFragment;
import com.cn.nordenor.utils.EventBusHelper;
import com.cn.nordenor.view.DepthPageTransformer;
import com.cn.nordenor.view.PageIndicator;

public class GuideActivity extends FragmentActivity {

	/**
	 * The length of this array sets both the indicator's page count and the adapter's count. Each
	 * entry is passed to its fragment together with its index.
	 */
	private int[] guideImages = new int[] {

	};

	private PageIndicator indicator;

	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		EventBusHelper.getInstance().addActivity(this);
		viewPager = (ViewPager) findViewById(R.id.viewpage);
		indicator = (PageIndicator) findViewById(R.id.indicator_guide);
		indicator.setNum(guideImages.length);
		FragmentManager fm = getSupportFragmentManager();

		viewPager.setOnPageChangeListener(pageChangeListener);
		viewPager.setPageTransformer(true, new DepthPageTransformer());
		viewPager.setAdapter(new FragmentPagerAdapter(fm) {
			@Override
			public int getCount() {
				return guideImages.length;
			}

			@Override
			public Fragment getItem(int position) {
				GuideFragment gf = new GuideFragment();
				gf.setPageInfo(position, guideImages[position]);
				return gf;
			}
		});
	}



	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Passing the fractional offset lets the indicator slide between dots during a swipe,
			// not only jump on selection.
			indicator.setOffset(positionOffset, position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageSelected(int position) {

		}
	};

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Returning false for the back key's ACTION_DOWN keeps that event from reaching the
		// activity's normal handling, so back does not close the guide.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			return false;
		}
		return super.dispatchKeyEvent(event);
	}
}
