/*
 * Remembers the last group opened in the activity's expandable list and collapses it when a
 * different group opens; expanding the same group again collapses nothing.
 */
package com.ralteza;

import android.widget.ExpandableListView;

class HistoryGroupExpandListener
implements ExpandableListView.OnGroupExpandListener
{
int lastExpandedGroup;
final HistoryActivity activity;

HistoryGroupExpandListener(HistoryActivity activity)
{
this.activity = activity;
// -1 means no group has been opened yet.
this.lastExpandedGroup = -1;
}

// Keeps only one group expanded at a time
public void onGroupExpand(int groupPosition) {
if (groupPosition != this.lastExpandedGroup)
this.activity.expandableList.collapseGroup(this.lastExpandedGroup);
this.lastExpandedGroup = groupPosition;
}
}
