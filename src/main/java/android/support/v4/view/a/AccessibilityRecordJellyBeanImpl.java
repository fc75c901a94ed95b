package android.support.v4.view.a;

/**
 * Used from SDK 16. It adds nothing over AccessibilityRecordIcsMr1Impl.
 */
class AccessibilityRecordJellyBeanImpl extends AccessibilityRecordIcsMr1Impl {
}
