package android.support.v4.view.a;

/**
 * Used from SDK 16. It adds nothing over o.
 */
class q extends o {
}
