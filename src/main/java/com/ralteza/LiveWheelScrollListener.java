/*
 * Tracks scrolling of the live answer wheels in isScrolling. When a spin ends after an answer was
 * posted, it sets the two wheels to the answer's digits and shows the result.
 */
package com.ralteza;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class LiveWheelScrollListener implements OnWheelScrollListener {
	final LiveActivity activity;

	LiveWheelScrollListener(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {

		this.activity.isScrolling = true;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {

		this.activity.isScrolling = false;

		if (this.activity.fetching) {
			char[] digits = this.activity.answer.toCharArray();

			WheelView wheelDigit1 = this.activity.wheelAt(IdResources.answer1);
			WheelView wheelDigit2 = this.activity.wheelAt(IdResources.answer2);
			// A one-digit answer such as "7" puts 0 on the first wheel and 7 on the second, and
			// "42" gives 4 and 2; other lengths leave the wheels as they are before showResult.
			if (digits.length == 1) {
				wheelDigit1.setCurrentItem(0);
				wheelDigit2.setCurrentItem(Integer.parseInt(String.valueOf(digits[0])));
			} else if (digits.length == 2) {
				wheelDigit1.setCurrentItem(Integer.parseInt(String.valueOf(digits[0])));
				wheelDigit2.setCurrentItem(Integer.parseInt(String.valueOf(digits[1])));
			}

			this.activity.showResult();
		}
	}
}
