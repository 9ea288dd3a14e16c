// Stand-in for the Android-wheel library's kankan.wheel.widget.OnWheelChangedListener: only the members this app calls.
package kankan.wheel.widget;

public interface OnWheelChangedListener {
    /**
     * Called when the wheel's current item changes from oldValue to newValue.
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
