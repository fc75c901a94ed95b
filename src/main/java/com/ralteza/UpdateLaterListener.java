/*
 * Dialog button handler for putting off a version update: it lets the splash activity carry on
 * through scheduleNext.
 */
package com.ralteza;

import android.content.DialogInterface;

class UpdateLaterListener
implements DialogInterface.OnClickListener
{
final VersionCheckTask task;

UpdateLaterListener(VersionCheckTask task)
{
this.task = task;
}

public void onClick(DialogInterface dialog, int which) {
this.task.activity.scheduleNext();
}
}
