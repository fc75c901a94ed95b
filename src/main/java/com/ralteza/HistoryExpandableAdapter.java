/*
 * Feeds an ExpandableListView with titled groups, each holding a list of records, where each
 * record is a HashMap keyed by field name. Counts and getChild use the list and map passed to the
 * constructor, while getChildView reads the activity's own groups and children fields, so both
 * must hold the same data or rows and counts will disagree. Each child row shows a header made
 * from center code, game sequence and draw date, then the question in the language set by
 * HistoryActivity.lang, then the final answer, which is hidden when its text is "null".
 */
package com.ralteza;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

class HistoryExpandableAdapter extends BaseExpandableListAdapter
{
	final HistoryActivity activity;
	private Context context;
	private List groups;
	private HashMap childrenByGroup;

	public HistoryExpandableAdapter(HistoryActivity activity, Context context,
			List groups, HashMap childrenByGroup) {
		this.activity = activity;
		this.context = context;
		this.groups = groups;
		this.childrenByGroup = childrenByGroup;
	}

	public Object getChild(int groupPosition, int childPosition)
	{
		// Finds the group key by position, then looks up that key's child list in the map.
		return ((List) this.childrenByGroup.get(this.groups.get(groupPosition)))
				.get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		View view = convertView;

		// A recycled row arrives with its old contents, so every field is rewritten below; the
		// question is written only for the two known languages.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			view = inflater.inflate(LayoutResources.history_items, null);
		}

		TextView question = (TextView) view.findViewById(IdResources.tv_question);
		TextView answerFinal = (TextView) view.findViewById(IdResources.tv_answer);
		TextView seq = (TextView) view.findViewById(IdResources.tv_seq);

		// For example, hh_center_code "A1", game_seq 12 and draw_date "D" give the header "A1 #12
		// D".
		seq.setText(((HashMap) ((List) this.activity.children.get(this.activity.groups
				.get(groupPosition))).get(childPosition)).get("hh_center_code") + " #"
				+ ((HashMap) ((List) this.activity.children
				.get(this.activity.groups.get(groupPosition))).get(childPosition))
				.get("game_seq") + " "
				+ ((HashMap) ((List) this.activity.children
						.get(this.activity.groups.get(groupPosition))).get(childPosition))
						.get("draw_date"));

		if (HistoryActivity.lang.equals("ms-MY")) {
			question.setText((CharSequence) ((HashMap) ((List) this.activity.children
					.get(this.activity.groups.get(groupPosition))).get(childPosition))
					.get("hh_quest_text"));
		} else if (HistoryActivity.lang.equals("zh_CN")) {
			question.setText((CharSequence) ((HashMap) ((List) this.activity.children
					.get(this.activity.groups.get(groupPosition))).get(childPosition))
					.get("hh_quest_text_chs"));
		}
		answerFinal.setText((CharSequence) ((HashMap) ((List) this.activity.children
				.get(this.activity.groups.get(groupPosition))).get(childPosition))
				.get("hh_ans_final"));
		// The hh_ans_final value must be present; the text "null" hides the answer and anything
		// else shows it.
		if (((HashMap) ((List) this.activity.children.get(this.activity.groups
				.get(groupPosition))).get(childPosition)).get("hh_ans_final").equals("null"))
			answerFinal.setVisibility(View.GONE);
		else
			answerFinal.setVisibility(View.VISIBLE);
		return view;
	}

	public int getChildrenCount(int groupPosition) {
		return ((List) this.childrenByGroup.get(this.groups.get(groupPosition)))
				.size();
	}

	public Object getGroup(int groupPosition) {
		return this.groups.get(groupPosition);
	}

	public int getGroupCount() {
		return this.groups.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		String title = (String) getGroup(groupPosition);
		View view = convertView;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			view = inflater.inflate(LayoutResources.history_groups, null);
		}

		TextView groupTitle = (TextView) view.findViewById(IdResources.group);
		groupTitle.setText(title);
		return view;
	}

	/**
	 * Ids are plain positions, so they change whenever the data shifts, and the adapter reports
	 * them as unstable.
	 */
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Child rows do not respond to selection.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
