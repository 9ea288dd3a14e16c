// Stand-in for the Android-wheel library's kankan.wheel.widget.adapters.AbstractWheelTextAdapter: only the members this app calls.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Makes the WheelView's item views: a subclass gives the count and each item's text. An item is a
 * TextView made in code (itemResource TEXT_VIEW_ITEM_RESOURCE, styled by setTextColor and
 * setTextSize), or a layout inflated from itemResource whose text goes to the view
 * itemTextResource (NO_RESOURCE: the layout's root is the TextView).
 */
public abstract class AbstractWheelTextAdapter {

    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    public static final int NO_RESOURCE = 0;
    public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    public static final int DEFAULT_TEXT_SIZE = 18; // sp

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;

    private int textColor = DEFAULT_TEXT_COLOR;
    private int textSize = DEFAULT_TEXT_SIZE;

    protected AbstractWheelTextAdapter(Context context) {
        this(context, TEXT_VIEW_ITEM_RESOURCE);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource) {
        this(context, itemResource, NO_RESOURCE);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * In sp.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * The view for item index (null when out of range), reusing convertView when given.
     */
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView;
        if (view == null) {
            if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                TextView textView = new TextView(context);
                textView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setGravity(Gravity.CENTER);
                int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
                textView.setPadding(padding, padding, padding, padding);
                textView.setTextColor(textColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                view = textView;
            } else {
                view = inflater.inflate(itemResourceId, parent, false);
            }
        }
        TextView textView = itemTextResourceId == NO_RESOURCE
                ? (TextView) view : (TextView) view.findViewById(itemTextResourceId);
        textView.setText(getItemText(index));
        return view;
    }
}
