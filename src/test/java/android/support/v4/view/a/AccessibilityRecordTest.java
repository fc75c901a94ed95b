/*
 * Under Robolectric, sets values on a real AccessibilityRecord through m and reads them back from
 * the record itself, then checks that two m built on one record are equal and hash as the record
 * does.
 */
package android.support.v4.view.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.accessibility.AccessibilityRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityRecordTest {
    @Test
    public void theWrappersCallsReachTheRecord() {
        AccessibilityRecord record = AccessibilityRecord.obtain();
        m wrapper = new m(record);
        wrapper.a(true);
        wrapper.a(12);
        wrapper.b(3);
        wrapper.c(8);
        assertTrue(record.isScrollable());
        assertEquals(12, record.getItemCount());
        assertEquals(3, record.getFromIndex());
        assertEquals(8, record.getToIndex());
        assertEquals(new m(record), wrapper);
        assertEquals(record.hashCode(), wrapper.hashCode());
        // Two calls of the static a() are expected to give unequal results.
        assertNotEquals(m.a(), m.a());
    }
}
