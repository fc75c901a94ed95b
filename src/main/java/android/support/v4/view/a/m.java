package android.support.v4.view.a;

import android.os.Build;

public class m {
    private static p a;
    private final Object b;

    static {
        // The helper is picked once, at class load, from the running SDK level, and every instance
        // shares it.
        if (Build.VERSION.SDK_INT >= 16) {
            a = new q();
        } else if (Build.VERSION.SDK_INT >= 15) {
            a = new o();
        } else if (Build.VERSION.SDK_INT >= 14) {
            a = new n();
        } else {
            a = new r();
        }
    }

    public m(Object obj) {
        this.b = obj;
    }

    public static m a() {
        return new m(a.a());
    }

    public void a(int i) {
        a.b(this.b, i);
    }

    public void a(boolean z) {
        a.a(this.b, z);
    }

    public void b(int i) {
        a.a(this.b, i);
    }

    public void c(int i) {
        a.c(this.b, i);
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
        // Equality and hash follow the wrapped object. Two wrappers of null are equal.
        if (this.b == null) {
            if (other.b != null) {
                result = false;
            }
            return result;
        } else if (this.b.equals(other.b)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.b == null ? 0 : this.b.hashCode();
    }
}
