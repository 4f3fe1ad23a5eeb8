package com.zenletix.module.mixtrain.util;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.zenletix.module.mixtrain.adapter.CardAdapter;

/**
 * Scales ViewPager cards during a swipe. The settled card sits at 1.11x and the incoming card
 * grows as the outgoing one shrinks. transformPage is empty; all scaling runs in onPageScrolled.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
	private ViewPager mViewPager;
	private CardAdapter mAdapter;

	private boolean mScalingEnabled = true;

	public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
		mViewPager = viewPager;
		viewPager.addOnPageChangeListener(this);
		mAdapter = adapter;
	}

	/**
	 * Animates the current card only when the flag actually changes; a repeat call with the same
	 * value leaves views untouched.
	 */
	public void enableScaling(boolean enable) {
		if (mScalingEnabled && !enable) {
			// shrink main card
			RelativeLayout currentCard = mAdapter.getCardViewAt(mViewPager.getCurrentItem());

			if (currentCard != null) {
				currentCard.animate().scaleY(1);
				currentCard.animate().scaleX(1);
			}
		} else if (!mScalingEnabled && enable) {
			// grow main card
			RelativeLayout currentCard = mAdapter.getCardViewAt(mViewPager.getCurrentItem());

			if (currentCard != null) {
				currentCard.animate().scaleY(1.1f);
				currentCard.animate().scaleX(1.1f);
			}
		}

		mScalingEnabled = enable;
	}


	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // An offset smaller than on the last callback means the swipe is heading back toward lower
        // positions.
        boolean goingLeft = mLastOffset > positionOffset;
        RelativeLayout currentCard = mAdapter.getCardViewAt(position);
        if (currentCard != null && mScalingEnabled) {
            currentCard.setScaleX(1.11f);
            currentCard.setScaleY(1.11f);
        }

        int realCurrentPosition;
        int nextPosition;
        float offset;
        // when scrolling back, the roles of the two visible cards swap
        if (goingLeft) {
            realCurrentPosition = position + 1;
            nextPosition = position;
            // Worked numbers: offset 0.25 scales the current card to 1 + 0.11 * 0.75 = 1.0825 and
            // the next card to 1.0275. The two extras always add up to 0.11.
            offset = 1 - positionOffset;
        } else {
            realCurrentPosition = position;
            nextPosition = position + 1;
            offset = positionOffset;
        }

        // There is no card past the last page. Returning here also leaves mLastOffset unchanged.
        if (realCurrentPosition > mAdapter.getCount() - 1) {
            return;
        }
        RelativeLayout realCurrentCard = mAdapter.getCardViewAt(realCurrentPosition);
        if (realCurrentCard != null && mScalingEnabled) {
            double buffScale = 0.11 * (1 - offset);
            realCurrentCard.setScaleX((float) (1.0 + buffScale));
            realCurrentCard.setScaleY((float) (1.0 + buffScale));
        }

        if (nextPosition > mAdapter.getCount() - 1) {
            return;
        }
        RelativeLayout nextCard = mAdapter.getCardViewAt(nextPosition);
        if (nextCard != null && mScalingEnabled) {
            double buffScale = 0.11 * offset;
            nextCard.setScaleX((float) (1.0 + buffScale));
            nextCard.setScaleY((float) (1.0 + buffScale));
        }
        mLastOffset = positionOffset;
    }

	

	@Override
	public void onPageSelected(int position) {}

	@Override
	public void onPageScrollStateChanged(int state) {}

	private float mLastOffset;


	@Override
	public void transformPage(View page, float position) {
		
	}
}
