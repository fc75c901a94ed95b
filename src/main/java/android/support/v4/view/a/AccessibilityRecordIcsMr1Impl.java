package android.support.v4.view.a;

/**
 * Used from SDK 15. It adds nothing over AccessibilityRecordIcsImpl that m calls.
 */
class AccessibilityRecordIcsMr1Impl extends AccessibilityRecordIcsImpl {
}
