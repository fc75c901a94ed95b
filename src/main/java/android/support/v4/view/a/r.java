package android.support.v4.view.a;

/**
 * Used below SDK 14, where there is no accessibility record: every call does nothing.
 */
class r implements p {
    @Override
    public Object a() {
        return null;
    }

    @Override
    public void a(Object obj, int i) {
    }

    @Override
    public void a(Object obj, boolean z) {
    }

    @Override
    public void b(Object obj, int i) {
    }

    @Override
    public void c(Object obj, int i) {
    }
}
