package com.velsatia.zgdj.utils.widget.swipemenu;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons revealed by swiping one row left, in order from left to right.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    /** Adds the item with this background, which replaces any background set on the item. */
    public void addMenuItem(SwipeMenuItem item, Drawable background) {
        item.setBackground(background);
        mItems.add(item);
    }

    public SwipeMenuItem getMenuItem(int index) {
        return mItems.get(index);
    }

    List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
