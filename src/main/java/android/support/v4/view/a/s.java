package android.support.v4.view.a;

import android.view.accessibility.AccessibilityRecord;

/**
 * Every method casts obj to AccessibilityRecord, so any other type throws ClassCastException.
 */
class s {
    public static Object a() {
        return AccessibilityRecord.obtain();
    }

    public static void a(Object obj, int i) {
        ((AccessibilityRecord) obj).setFromIndex(i);
    }

    public static void a(Object obj, boolean z) {
        ((AccessibilityRecord) obj).setScrollable(z);
    }

    public static void b(Object obj, int i) {
        ((AccessibilityRecord) obj).setItemCount(i);
    }

    public static void c(Object obj, int i) {
        ((AccessibilityRecord) obj).setToIndex(i);
    }
}
