/*
 * Builds an explicit Intent for the given activity class and copies each map entry into its
 * extras. The putExtra overload is chosen by the value's runtime type.
 */
package com.zalveno.frame.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 生成带参数的Intent: map中每一项按其类型放入extras
 */
public class IntentTool {

    public static Intent getIntent(Context context, Class<?> cls, HashMap<String, Object> map) {
        Intent intent = new Intent(context, cls);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // A null value goes through the String branch, so the key is still present, holding a
            // null String extra.
            if (value == null || value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Float) {
                intent.putExtra(key, (Float) value);
            } else if (value instanceof Double) {
                intent.putExtra(key, (Double) value);
            } else if (value instanceof Serializable) {
                // Values that are both Serializable and Parcelable land here and are stored as
                // Serializable.
                intent.putExtra(key, (Serializable) value);
            } else if (value instanceof Parcelable) {
                intent.putExtra(key, (Parcelable) value);
            } else {
                // Any other type is stored as its toString text, so the receiving page must read
                // it as a String.
                intent.putExtra(key, value.toString());
            }
        }
        return intent;
    }
}
