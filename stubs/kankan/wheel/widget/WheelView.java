// Stand-in for the Android-wheel library's kankan.wheel.widget.WheelView: only the members this app calls.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * A vertical column of the adapter's item views with the current item in the middle row and up to
 * visibleItems / 2 neighbours above and below. Tapping an item makes it current; dragging up or
 * down moves the current item one step per row height. Each change is reported to the changing
 * listeners.
 */
public class WheelView extends LinearLayout {

    private AbstractWheelTextAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private Drawable centerDrawable;
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;

    private final int touchSlop;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        buildItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Clamped to the adapter's items; a different item is reported to the changing listeners.
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // Out-of-range indexes are clamped to the first or last item in this stub, unlike the
        // library's WheelView, which on a non-cyclic wheel ignores them and keeps the current
        // item.
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        buildItems();
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, currentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    /**
     * Drawn over the middle (current) row.
     */
    public void setWheelForeground(int resource) {
        centerDrawable = ContextCompat.getDrawable(getContext(), resource);
        invalidate();
    }

    /**
     * Shades the rows above and below the middle one, from the outer edge (start) to the middle
     * row (end).
     */
    public void setShadowColor(int start, int middle, int end) {
        int[] colors = new int[]{start, middle, end};
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        invalidate();
    }

    /**
     * Rows for currentItem - half .. currentItem + half; rows past either end are kept as invisible
     * copies of the first item so the current one stays in the middle.
     */
    private void buildItems() {
        removeAllViews();
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int half = visibleItems / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            final int index = i;
            boolean real = i >= 0 && i < viewAdapter.getItemsCount();
            View item = viewAdapter.getItem(real ? i : 0, null, this);
            if (real) {
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurrentItem(index);
                    }
                });
            } else {
                item.setVisibility(INVISIBLE);
            }
            addView(item);
        }
    }

    private View centerRow() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() / 2);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View center = centerRow();
        if (center == null) {
            return;
        }
        if (centerDrawable != null) {
            centerDrawable.setBounds(0, center.getTop(), getWidth(), center.getBottom());
            centerDrawable.draw(canvas);
        }
        if (topShadow != null) {
            topShadow.setBounds(0, 0, getWidth(), center.getTop());
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, center.getBottom(), getWidth(), getHeight());
            bottomShadow.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return Math.abs(event.getY() - lastY) > touchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                View center = centerRow();
                int rowHeight = center == null ? 0 : center.getHeight();
                if (rowHeight > 0) {
                    // Dragging up brings the later items into the middle.
                    int steps = (int) ((lastY - event.getY()) / rowHeight);
                    if (steps != 0) {
                        lastY -= steps * rowHeight;
                        setCurrentItem(currentItem + steps);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
