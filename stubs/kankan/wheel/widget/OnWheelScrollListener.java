package kankan.wheel.widget;

/**
 * Stand-in for the wheel widget: told when a wheel starts and finishes scrolling.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
