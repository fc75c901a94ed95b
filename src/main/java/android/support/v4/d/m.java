package android.support.v4.d;

public class m implements Cloneable {
    /**
     * Marker stored in place of a removed value. It is compared by identity, so it cannot clash
     * with any value a caller stores.
     */
    private static final Object a = new Object();
    /**
     * True while some slots hold the marker. Reads by position compact first.
     */
    private boolean b = false;
    private int[] c_2;
    private Object[] d;
    private int e;

    public m() {
        this(10);
    }

    public m(int i) {
        if (i == 0) {
            this.c_2 = c.a;
            this.d = c.c;
        } else {
            i = c.a(i);
            this.c_2 = new int[i];
            this.d = new Object[i];
        }
        this.e = 0;
    }

    // Compacts the arrays by dropping entries marked as deleted
    private void d() {
        int size = this.e;
        int[] keys = this.c_2;
        Object[] values = this.d;
        int kept = 0;
        for (int index = 0; index < size; index++) {
            Object value = values[index];
            if (value != a) {
                if (index != kept) {
                    keys[kept] = keys[index];
                    values[kept] = value;
                    values[index] = null;
                }
                kept++;
            }
        }
        // Only the first kept slots count from here on. Slots beyond that may still hold the
        // marker.
        this.b = false;
        this.e = kept;
    }

    public m a() {
        m copy = null;
        try {
            copy = (m) super.clone();
            // Array clones are shallow, so the copy has its own arrays but shares the stored
            // values.
            copy.c_2 = (int[]) this.c_2.clone();
            copy.d = (Object[]) this.d.clone();
        } catch (CloneNotSupportedException e) {
        }
        return copy;
    }

    public Object a(int i) {
        return a(i, null);
    }

    public Object a(int i, Object obj) {
        int index = c.a(this.c_2, this.e, i);
        return (index < 0 || this.d[index] == a) ? obj : this.d[index];
    }

    public int b() {
        if (this.b) {
            d();
        }
        return this.e;
    }

    public void b(int i) {
        int index = c.a(this.c_2, this.e, i);
        // Removal only marks the slot. Compaction waits until a read by position or an insert into
        // full arrays.
        if (index >= 0 && this.d[index] != a) {
            this.d[index] = a;
            this.b = true;
        }
    }

    public void b(int i, Object obj) {
        int index = c.a(this.c_2, this.e, i);
        if (index >= 0) {
            this.d[index] = obj;
        } else {
            // Turns a negative lookup result into the insertion slot, e.g. -3 ^ -1 = 2.
            index ^= -1;
            // Reuses a removed slot when the new key belongs exactly there, so no shift is needed.
            if (index < this.e && this.d[index] == a) {
                this.c_2[index] = i;
                this.d[index] = obj;
                return;
            }
            if (this.b && this.e >= this.c_2.length) {
                d();
                // Compaction moves entries, so the insertion slot must be looked up again.
                index = c.a(this.c_2, this.e, i) ^ -1;
            }
            if (this.e >= this.c_2.length) {
                int newSize = c.a(this.e + 1);
                int[] newKeys = new int[newSize];
                Object[] newValues = new Object[newSize];
                System.arraycopy(this.c_2, 0, newKeys, 0, this.c_2.length);
                System.arraycopy(this.d, 0, newValues, 0, this.d.length);
                this.c_2 = newKeys;
                this.d = newValues;
            }
            // Shifts the tail one place right to open the slot at index.
            if (this.e - index != 0) {
                System.arraycopy(this.c_2, index, this.c_2, index + 1, this.e - index);
                System.arraycopy(this.d, index, this.d, index + 1, this.e - index);
            }
            this.c_2[index] = i;
            this.d[index] = obj;
            this.e++;
        }
    }

    public void c() {
        int size = this.e;
        Object[] values = this.d;
        for (int index = 0; index < size; index++) {
            // Values are nulled so cleared entries keep no references. Keys are left as they were.
            values[index] = null;
        }
        this.e = 0;
        this.b = false;
    }

    public void c(int i) {
        b(i);
    }

    @Override
    public Object clone() {
        return a();
    }

    /**
     * Positions count live entries only, so compact before reading. i must be below b().
     */
    public int d(int i) {
        if (this.b) {
            d();
        }
        return this.c_2[i];
    }

    public Object e(int i) {
        if (this.b) {
            d();
        }
        return this.d[i];
    }

    public int f(int i) {
        if (this.b) {
            d();
        }
        return c.a(this.c_2, this.e, i);
    }

    @Override
    public String toString() {
        if (b() <= 0) {
            return "{}";
        }
        StringBuilder stringBuilder = new StringBuilder(this.e * 28);
        stringBuilder.append('{');
        for (int i = 0; i < this.e; i++) {
            if (i > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(d(i));
            stringBuilder.append('=');
            Object value = e(i);
            // A map that holds itself would recurse forever without this check.
            if (value != this) {
                stringBuilder.append(value);
            } else {
                stringBuilder.append("(this Map)");
            }
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
