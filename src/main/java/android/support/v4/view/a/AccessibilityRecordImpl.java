package android.support.v4.view.a;

/**
 * The record calls that m passes on; each SDK level has its own implementation.
 */
interface AccessibilityRecordImpl {
    Object obtain();

    void setFromIndex(Object obj, int i);

    void setScrollable(Object obj, boolean z);

    void setItemCount(Object obj, int i);

    void setToIndex(Object obj, int i);
}
