/*
 * Holds fourteen layout constants, 2130903040 to 2130903053, each one above the last in name
 * order. QuestionLoadTask passes main_spinner_center to the ArrayAdapter that fills the center
 * spinner, and main_spinner_dropdown_item as its drop-down view.
 */
package com.ralteza;

public final class LayoutResources {
    public static final int about = 2130903040;
    public static final int admob_interstitial = 2130903041;
    public static final int definition = 2130903042;
    public static final int definition_items = 2130903043;
    public static final int history = 2130903044;
    public static final int history_groups = 2130903045;
    public static final int history_items = 2130903046;
    public static final int live = 2130903047;
    public static final int main = 2130903048;
    public static final int main_spinner_center = 2130903049;
    public static final int main_spinner_dropdown_item = 2130903050;
    public static final int setting = 2130903051;
    public static final int splash_screen = 2130903052;

    public static final int test = 2130903053;
}
