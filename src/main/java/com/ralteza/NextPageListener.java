/*
 * Click handler that moves the definition screen's pager one page forward from its current item.
 */
package com.ralteza;

import android.view.View;

class NextPageListener
  implements View.OnClickListener
{
  final DefinitionActivity activity;

  NextPageListener(DefinitionActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    int curCnt = this.activity.pager.getCurrentItem();

    this.activity.pager.setCurrentItem(curCnt + 1);
  }
}
