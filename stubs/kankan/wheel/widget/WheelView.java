package kankan.wheel.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the wheel widget: a text view that shows its current item. A scroll moves the
 * current item at once and reports its end after the given time on the main looper; a tap on an
 * enabled wheel scrolls it by one item.
 */
public class WheelView extends TextView {
    private static final int TAP_SCROLL_MS = 400;

    private kankan.wheel.widget.a.c adapter;
    private int currentItem;
    private boolean cyclic;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setViewAdapter(kankan.wheel.widget.a.c adapter) {
        this.adapter = adapter;
        setText(adapter.getItemText(currentItem));
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setInterpolator(Interpolator interpolator) {
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Out-of-range items wrap on a cyclic wheel and are clamped on the others.
     */
    public void setCurrentItem(int index) {
        int count = adapter.getItemsCount();
        index = cyclic ? Math.floorMod(index, count) : Math.max(0, Math.min(index, count - 1));
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        setText(adapter.getItemText(index));
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    public void a(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void a(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * Scrolls by the given number of items; the scroll ends after time milliseconds.
     */
    public void b(int items, int time) {
        for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
        setCurrentItem(currentItem + items);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                    listener.onScrollingFinished(WheelView.this);
                }
            }
        }, time);
    }

    @Override
    public boolean performClick() {
        if (isEnabled()) {
            b(1, TAP_SCROLL_MS);
        }
        return super.performClick();
    }
}
