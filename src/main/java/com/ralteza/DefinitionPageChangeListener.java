/*
 * Keeps the definition screen's page counter and options menu in step with the pager whenever a
 * page is selected.
 */
package com.ralteza;

import android.support.v4.view.ViewPager;

class DefinitionPageChangeListener
  implements ViewPager.OnPageChangeListener {

  final DefinitionActivity activity;
  private final String[] items;

  DefinitionPageChangeListener(DefinitionActivity activity, String[] items)
{
    this.activity = activity;
    this.items = items;
  }

  @Override
  public void onPageSelected(int position)
  {
    // The count is one-based and read from the pager's current item, so the first of five items
    // shows "1/5".
    this.activity.positionView.setText((this.activity.pager.getCurrentItem() + 1) + "/" + items.length);
    this.activity.invalidateOptionsMenu();
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public void onPageScrollStateChanged(int state)
  {
  }
}
