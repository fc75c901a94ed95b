package android.support.v4.view.a;

/**
 * Used below SDK 14, where there is no accessibility record: every call does nothing.
 */
class AccessibilityRecordStubImpl implements AccessibilityRecordImpl {
    @Override
    public Object obtain() {
        return null;
    }

    @Override
    public void setFromIndex(Object obj, int i) {
    }

    @Override
    public void setScrollable(Object obj, boolean z) {
    }

    @Override
    public void setItemCount(Object obj, int i) {
    }

    @Override
    public void setToIndex(Object obj, int i) {
    }
}
