/*
 * Dialog button handler that ends the process at once with System.exit(0), whichever button it is
 * attached to.
 */
package com.ralteza;

import android.content.DialogInterface;

class ExitAppListener
implements DialogInterface.OnClickListener
{
final VersionCheckTask task;

ExitAppListener(VersionCheckTask task)
{
this.task = task;
}

public void onClick(DialogInterface dialog, int which) {
System.exit(0);
}
}
