/*
 * Wraps an opaque accessibility record and forwards each setter to an implementation chosen once,
 * in the static block, from the running SDK level. a() obtains a new record through that
 * implementation and wraps it. Equality and hash follow the wrapped record, so two wrappers around
 * equal records are equal.
 */
package android.support.v4.view.a;

import android.os.Build;

public class m {
    private static AccessibilityRecordImpl IMPL;
    private final Object record;

    static {
        // Picks the newest implementation the running API level supports. Below level 14 the stub
        // implementation is used.
        if (Build.VERSION.SDK_INT >= 16) {
            IMPL = new AccessibilityRecordJellyBeanImpl();
        } else if (Build.VERSION.SDK_INT >= 15) {
            IMPL = new AccessibilityRecordIcsMr1Impl();
        } else if (Build.VERSION.SDK_INT >= 14) {
            IMPL = new AccessibilityRecordIcsImpl();
        } else {
            IMPL = new AccessibilityRecordStubImpl();
        }
    }

    /**
     * The record may be null; equals and hashCode both allow for that.
     */
    public m(Object obj) {
        this.record = obj;
    }

    public static m a() {
        return new m(IMPL.obtain());
    }

    public void a(int i) {
        IMPL.setItemCount(this.record, i);
    }

    public void a(boolean z) {
        IMPL.setScrollable(this.record, z);
    }

    public void b(int i) {
        IMPL.setFromIndex(this.record, i);
    }

    public void c(int i) {
        IMPL.setToIndex(this.record, i);
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        m other = (m) obj;
        // Two wrappers whose records are both null count as equal.
        if (this.record == null) {
            if (other.record != null) {
                result = false;
            }
            return result;
        } else if (this.record.equals(other.record)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.record == null ? 0 : this.record.hashCode();
    }
}
