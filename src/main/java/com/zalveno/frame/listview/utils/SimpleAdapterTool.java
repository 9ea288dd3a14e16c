/*
 * Builds a SimpleAdapter from plain objects. Each object becomes a map whose keys are the from
 * names and whose values are read by reflection from fields with the same names. The maps, row
 * layout, target ids and view binder then go to SimpleAdapter.
 */
package com.zalveno.frame.listview.utils;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用对象的字段生成SimpleAdapter: from中的名字即字段名
 */
public class SimpleAdapterTool {

    public static <T> SimpleAdapter getAdapter(Context context, List<T> data, int resource, String[] from, int[] to,
            SimpleAdapter.ViewBinder viewBinder) {
        List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
        for (T t : data) {
            Map<String, Object> map = new HashMap<String, Object>();
            for (String name : from) {
                map.put(name, getFieldValue(t, name));
            }
            maps.add(map);
        }
        SimpleAdapter adapter = new SimpleAdapter(context, maps, resource, from, to);
        adapter.setViewBinder(viewBinder);
        return adapter;
    }

    private static Object getFieldValue(Object object, String name) {
        // Walks from the runtime class up through its superclasses, so inherited private fields
        // are found, and a subclass field hides a same-named field above it. A name that matches
        // no field anywhere yields null.
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // 到父类中找
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return null;
    }
}
