package com.ralteza;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Positive button of the key update dialog.
 */
class KeyUpdateAcceptListener
implements DialogInterface.OnClickListener
{
final VersionCheckTask task;

KeyUpdateAcceptListener(VersionCheckTask task)
{
this.task = task;
}

public void onClick(DialogInterface dialog, int which) {
// Opens this app's store page; the splash ends instead of going on to the main screen.
this.task.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.task.activity.getPackageName())));
this.task.activity.finish();
}
}
