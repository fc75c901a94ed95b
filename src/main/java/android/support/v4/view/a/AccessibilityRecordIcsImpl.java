/*
 * Supplies the SDK 14 behaviour behind AccessibilityRecordImpl by overriding each stub method,
 * which returns null or does nothing, with a call into AccessibilityRecordCompatIcs; obj must be
 * an AccessibilityRecord, such as one from obtain, or the cast there throws.
 */
package android.support.v4.view.a;

/**
 * Used from SDK 14. Each call passes straight to AccessibilityRecordCompatIcs.
 */
class AccessibilityRecordIcsImpl extends AccessibilityRecordStubImpl {
    @Override
    public Object obtain() {
        return AccessibilityRecordCompatIcs.obtain();
    }

    @Override
    public void setFromIndex(Object obj, int i) {
        AccessibilityRecordCompatIcs.setFromIndex(obj, i);
    }

    @Override
    public void setScrollable(Object obj, boolean z) {
        AccessibilityRecordCompatIcs.setScrollable(obj, z);
    }

    @Override
    public void setItemCount(Object obj, int i) {
        AccessibilityRecordCompatIcs.setItemCount(obj, i);
    }

    @Override
    public void setToIndex(Object obj, int i) {
        AccessibilityRecordCompatIcs.setToIndex(obj, i);
    }
}
