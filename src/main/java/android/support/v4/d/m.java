/*
 * Maps int keys to objects through two parallel arrays kept sorted by key, so a lookup is a binary
 * search over the first size slots. A removal only puts the DELETED sentinel in the slot and sets
 * garbage. The size, the index-based accessors and toString call gc to compact the arrays before
 * they read them. Puts reuse a marked slot in place when the new key lands on it. A clone gets its
 * own two arrays but shares the stored values.
 */
package android.support.v4.d;

public class m implements Cloneable {
    /**
     * Marks a removed slot. It is compared by identity, so no value a caller stores can ever match
     * it.
     */
    private static final Object DELETED = new Object();
    /**
     * True once any slot holds DELETED. Until gc runs, positions below size may include dead
     * entries.
     */
    private boolean garbage = false;
    private int[] keys;
    private Object[] values;
    /**
     * Count of used slots, including ones still marked DELETED.
     */
    private int size;

    public m() {
        this(10);
    }

    /**
     * A capacity of 0 shares the empty arrays from ContainerHelpers. Any other request is replaced
     * by whatever idealSize returns for it.
     */
    public m(int i) {
        if (i == 0) {
            this.keys = ContainerHelpers.EMPTY_INTS;
            this.values = ContainerHelpers.EMPTY_OBJECTS;
        } else {
            i = ContainerHelpers.idealSize(i);
            this.keys = new int[i];
            this.values = new Object[i];
        }
        this.size = 0;
    }

    // Compacts the arrays by dropping entries marked as deleted
    private void gc() {
        int size = this.size;
        int[] keys = this.keys;
        Object[] values = this.values;
        int kept = 0;
        // Live entries slide down over dead ones in their existing order, so keys stay sorted. For
        // example, keys [1,3,5] with 3 deleted become [1,5] with size 2.
        for (int index = 0; index < size; index++) {
            Object value = values[index];
            if (value != DELETED) {
                if (index != kept) {
                    keys[kept] = keys[index];
                    values[kept] = value;
                    // Clears the vacated slot so it keeps no reference to the moved value. Keys
                    // past the new size are left as they are.
                    values[index] = null;
                }
                kept++;
            }
        }
        this.garbage = false;
        this.size = kept;
    }

    /**
     * super.clone also copies size and garbage, and cloning both arrays lets the copy change
     * independently, though the stored values are shared. If cloning fails, null is returned.
     */
    public m a() {
        m copy = null;
        try {
            copy = (m) super.clone();
            copy.keys = (int[]) this.keys.clone();
            copy.values = (Object[]) this.values.clone();
        } catch (CloneNotSupportedException e) {
        }
        return copy;
    }

    public Object a(int i) {
        return a(i, null);
    }

    /**
     * Searches without compacting. This works because deleted slots keep their keys and the key
     * order. A missing or deleted key yields obj.
     */
    public Object a(int i, Object obj) {
        int index = ContainerHelpers.binarySearch(this.keys, this.size, i);
        return (index < 0 || this.values[index] == DELETED) ? obj : this.values[index];
    }

    public int b() {
        if (this.garbage) {
            gc();
        }
        return this.size;
    }

    /**
     * Marks the slot rather than shifting the arrays, so removals stay cheap and compaction waits
     * until an accessor needs it.
     */
    public void b(int i) {
        int index = ContainerHelpers.binarySearch(this.keys, this.size, i);
        if (index >= 0 && this.values[index] != DELETED) {
            this.values[index] = DELETED;
            this.garbage = true;
        }
    }

    public void b(int i, Object obj) {
        int index = ContainerHelpers.binarySearch(this.keys, this.size, i);
        if (index >= 0) {
            this.values[index] = obj;
        } else {
            // Turns the negative search result into the insertion point. For example, -3 becomes
            // 2.
            index ^= -1;
            // If the insertion point is a dead slot, the new key fits there without breaking the
            // order, because it lies between the neighbouring keys.
            if (index < this.size && this.values[index] == DELETED) {
                this.keys[index] = i;
                this.values[index] = obj;
                return;
            }
            // Compacts only when the arrays are full and dead slots exist. It then searches again
            // because compaction has moved positions.
            if (this.garbage && this.size >= this.keys.length) {
                gc();
                index = ContainerHelpers.binarySearch(this.keys, this.size, i) ^ -1;
            }
            if (this.size >= this.keys.length) {
                // Grows to idealSize of one more than the current size and copies every old slot
                // across.
                int newSize = ContainerHelpers.idealSize(this.size + 1);
                int[] newKeys = new int[newSize];
                Object[] newValues = new Object[newSize];
                System.arraycopy(this.keys, 0, newKeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, newValues, 0, this.values.length);
                this.keys = newKeys;
                this.values = newValues;
            }
            // Shifts the tail right by one to open the insertion point. An append at index == size
            // skips the shift.
            if (this.size - index != 0) {
                System.arraycopy(this.keys, index, this.keys, index + 1, this.size - index);
                System.arraycopy(this.values, index, this.values, index + 1, this.size - index);
            }
            this.keys[index] = i;
            this.values[index] = obj;
            this.size++;
        }
    }

    /**
     * Nulls the values so they can be collected. Keys and array capacity are kept.
     */
    public void c() {
        int size = this.size;
        Object[] values = this.values;
        for (int index = 0; index < size; index++) {
            values[index] = null;
        }
        this.size = 0;
        this.garbage = false;
    }

    public void c(int i) {
        b(i);
    }

    @Override
    public Object clone() {
        return a();
    }

    /**
     * Returns the i-th key in sorted order after compaction, so i must be below b().
     */
    public int d(int i) {
        if (this.garbage) {
            gc();
        }
        return this.keys[i];
    }

    public Object e(int i) {
        if (this.garbage) {
            gc();
        }
        return this.values[i];
    }

    /**
     * Compacts first so that the returned index, or the negative insertion point, matches what d
     * and e see.
     */
    public int f(int i) {
        if (this.garbage) {
            gc();
        }
        return ContainerHelpers.binarySearch(this.keys, this.size, i);
    }

    @Override
    public String toString() {
        // b() compacts, so the loop below only meets live entries. A value that is this map prints
        // as "(this Map)" to avoid endless recursion.
        if (b() <= 0) {
            return "{}";
        }
        StringBuilder stringBuilder = new StringBuilder(this.size * 28);
        stringBuilder.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(d(i));
            stringBuilder.append('=');
            Object value = e(i);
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
