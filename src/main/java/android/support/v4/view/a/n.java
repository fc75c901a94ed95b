package android.support.v4.view.a;

/**
 * Used from SDK 14. Each call passes straight to s.
 */
class n extends r {
    @Override
    public Object a() {
        return s.a();
    }

    @Override
    public void a(Object obj, int i) {
        s.a(obj, i);
    }

    @Override
    public void a(Object obj, boolean z) {
        s.a(obj, z);
    }

    @Override
    public void b(Object obj, int i) {
        s.b(obj, i);
    }

    @Override
    public void c(Object obj, int i) {
        s.c(obj, i);
    }
}
