package com.velsatia.zgdj.utils.widget.swipemenu;

/**
 * Builds the swipe menu of one row from the row's adapter item.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu, Object itemData, int position);
}
