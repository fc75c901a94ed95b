/*
 * Click handler that moves the definition screen's pager back one page.
 */
package com.ralteza;

import android.view.View;

class PreviousPageListener
  implements View.OnClickListener
{
  final DefinitionActivity activity;

  PreviousPageListener(DefinitionActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view) {
    int curCnt = this.activity.pager.getCurrentItem();

    // The pager steps back only from page 1 or later; on page 0 it is set to 0 again, so the page
    // does not move.
    if (curCnt > 0)
    {
      curCnt -= 1;
      this.activity.pager.setCurrentItem(curCnt);
    }
    else if (curCnt == 0)
    {
      this.activity.pager.setCurrentItem(curCnt);
    }
  }
}
