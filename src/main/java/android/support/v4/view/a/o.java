package android.support.v4.view.a;

/**
 * Used from SDK 15. It adds nothing over n that m calls.
 */
class o extends n {
}
