/*
 * Supplies the pages of a ViewPager, one per entry in numbers, each inflated from the
 * definition_items layout and filled with a number, an image and a meaning. The static
 * DefinitionActivity.lang is read each time a page is built and picks either the ms-MY or the
 * zh_CN image and meaning arrays. The pager calls instantiateItem to add a page, destroyItem to
 * remove it, and isViewFromObject to match a key to its view; the key is the page view itself.
 */
package com.ralteza;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DefinitionPagerAdapter extends PagerAdapter {
	final DefinitionActivity activity;
	Context context;
	LayoutInflater inflater;
	String[] numbers;
	TypedArray msImages;
	TypedArray cnImages;
	String[] msMeanings;
	String[] cnMeanings;

	public DefinitionPagerAdapter(DefinitionActivity activity,
			Context context, String[] numbers,
			TypedArray msImages, TypedArray cnImages, String[] msMeanings,
			String[] cnMeanings) {
		this.activity = activity;
		this.context = context;
		this.numbers = numbers;
		this.msImages = msImages;
		this.cnImages = cnImages;
		this.msMeanings = msMeanings;
		this.cnMeanings = cnMeanings;
	}

	@Override
	public int getCount() {
		// The count comes from numbers alone, yet every other array is indexed by the same
		// position, so each must hold at least as many entries.
		return this.numbers.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		this.inflater = ((LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

		View itemView = this.inflater.inflate(
				LayoutResources.definition_items, container, false);

		TextView Txt_number = (TextView) itemView
				.findViewById(IdResources.tv_num);
		ImageView img = (ImageView) itemView.findViewById(IdResources.iv_img);
		TextView Txt_meaning = (TextView) itemView
				.findViewById(IdResources.tv_mean);

		Txt_number.setText(this.numbers[position]);

		// When lang is neither value, only the number is set and the image and meaning keep what
		// the layout gives them.
		if (DefinitionActivity.lang.equals("ms-MY")) {
			img.setImageResource(this.msImages.getResourceId(position, -1));
			Txt_meaning.setText(this.msMeanings[position]);
		} else if (DefinitionActivity.lang.equals("zh_CN")) {
			img.setImageResource(this.cnImages.getResourceId(position, -1));
			Txt_meaning.setText(this.cnMeanings[position]);
		}

		((ViewPager) container).addView(itemView);

		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((LinearLayout) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (LinearLayout) object;
	}
}
