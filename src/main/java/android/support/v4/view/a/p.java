package android.support.v4.view.a;

/**
 * The record calls that m passes on; each SDK level has its own implementation.
 */
interface p {
    Object a();

    void a(Object obj, int i);

    void a(Object obj, boolean z);

    void b(Object obj, int i);

    void c(Object obj, int i);
}
