/*
 * Click handler on the definition screen that opens AboutActivity, building the intent from the
 * activity's application context.
 */
package com.ralteza;

import android.content.Intent;
import android.view.View;

class AboutClickListener
  implements View.OnClickListener
{
  final DefinitionActivity activity;

  AboutClickListener(DefinitionActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view) {
    Intent intent = new Intent(this.activity.getApplicationContext(), AboutActivity.class);
    this.activity.startActivity(intent);
  }
}
