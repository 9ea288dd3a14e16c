// Stand-in for the Android-wheel library's kankan.wheel.widget.adapters.AbstractWheelTextAdapter: only the members this app calls.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Makes the WheelView's item views, each a TextView: a subclass gives the count and each item's text.
 */
public abstract class AbstractWheelTextAdapter {

    protected Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /**
     * The view for item index (null when out of range), reusing convertView when given.
     */
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setGravity(Gravity.CENTER);
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(0xFF585858);
            // xUtils's wheel default text size is 24, not 18.
            textView.setTextSize(18);
        }
        textView.setText(getItemText(index));
        return textView;
    }
}
