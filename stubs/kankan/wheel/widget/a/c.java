package kankan.wheel.widget.a;

import android.content.Context;

/**
 * Stand-in for the wheel widget's numeric adapter: the items are the numbers from min to max.
 */
public class c {
    private final int min;
    private final int max;

    public c(Context context, int min, int max) {
        this.min = min;
        this.max = max;
    }

    public int getItemsCount() {
        return max - min + 1;
    }

    public CharSequence getItemText(int index) {
        return String.valueOf(min + index);
    }
}
