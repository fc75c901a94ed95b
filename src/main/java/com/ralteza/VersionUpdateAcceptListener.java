package com.ralteza;

/**
 * Positive button of the version update dialog: like the key update's, it opens the store page.
 */
class VersionUpdateAcceptListener
extends KeyUpdateAcceptListener
{
VersionUpdateAcceptListener(VersionCheckTask task)
{
super(task);
}
}
