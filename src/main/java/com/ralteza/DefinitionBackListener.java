/*
 * Click handler that makes a view on the definition screen act like the back key through
 * onBackPressed.
 */
package com.ralteza;

import android.view.View;

class DefinitionBackListener
  implements View.OnClickListener
{
  final DefinitionActivity activity;

  DefinitionBackListener(DefinitionActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.onBackPressed();
  }
}
