/*
 * Moves one held grid cell through the adapter while the finger drags it. startEditMode records
 * the held adapter position in mDragPosition, and onTouchEvent updates it on each move over
 * another cell. markDragged reads the same field to set alpha on the visible cells, and it runs
 * after every layout because cells are recycled and can show other positions. Outside edit mode
 * every touch goes to GridView unchanged. Lifting the finger does not leave edit mode: until
 * stopEditMode is called, every touch still goes to the drag code.
 */
package com.velsatia.zgdj.utils.widget.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A GridView whose items can be dragged to a new place. startEditMode(position) picks up that
 * item (it fades while held); moving the finger over another cell moves the item there in the
 * BaseDynamicGridAdapter and reports onDragPositionsChanged(old, new); lifting the finger
 * reports onActionDrop. stopEditMode() ends the drag.
 */
public class DynamicGridView extends GridView {

    /**
     * onDragStarted gets the position passed to startEditMode; onDragPositionsChanged is called
     * after the adapter has already moved the item.
     */
    public interface OnDragListener {
        void onDragStarted(int position);

        void onDragPositionsChanged(int oldPosition, int newPosition);
    }

    public interface OnDropListener {
        void onActionDrop();
    }

    private OnDragListener mDragListener;
    private OnDropListener mDropListener;
    /**
     * While true, onTouchEvent handles every touch itself and passes none through as they come.
     */
    private boolean mEditMode;
    /**
     * The adapter position of the held item, or INVALID_POSITION when nothing is held; no visible
     * cell matches INVALID_POSITION, so then every cell is shown at full alpha.
     */
    private int mDragPosition = INVALID_POSITION;

    public DynamicGridView(Context context) {
        super(context);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDragListener(OnDragListener listener) {
        mDragListener = listener;
    }

    public void setOnDropListener(OnDropListener listener) {
        mDropListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof BaseDynamicGridAdapter) {
            // The column count comes from the adapter so the grid matches it; any other adapter
            // type leaves numColumns as it was.
            setNumColumns(((BaseDynamicGridAdapter) adapter).getColumnCount());
        }
    }

    public void startEditMode(int position) {
        mEditMode = true;
        mDragPosition = position;
        markDragged();
        if (mDragListener != null) {
            mDragListener.onDragStarted(position);
        }
    }

    public void stopEditMode() {
        mEditMode = false;
        // The position is reset before markDragged so that it restores full alpha to the cell that
        // was faded.
        mDragPosition = INVALID_POSITION;
        markDragged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mEditMode) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // This gives the adapter position under the finger, or INVALID_POSITION over gaps
                // between cells and outside the grid.
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (target != INVALID_POSITION && mDragPosition != INVALID_POSITION && target != mDragPosition
                        && getAdapter() instanceof BaseDynamicGridAdapter) {
                    // Example: holding position 2 with the finger over position 5 calls
                    // reorderItems(2, 5), so items 3..5 shift down to 2..4 and the listener gets
                    // (2, 5); later moves are measured from 5.
                    int old = mDragPosition;
                    mDragPosition = target;
                    ((BaseDynamicGridAdapter) getAdapter()).reorderItems(old, target);
                    if (mDragListener != null) {
                        mDragListener.onDragPositionsChanged(old, target);
                    }
                    markDragged();
                }
                // Moves are consumed even when no cell changes, so the grid does not scroll during
                // a drag.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // GridView gets a cancel in place of the real up event, which clears its press
                // state without firing a click. The copy comes from the event pool, so it is
                // recycled once used.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                if (mDropListener != null) {
                    mDropListener.onActionDrop();
                }
                return true;
        }
        // Down and any other action are also consumed in edit mode and never reach GridView.
        return true;
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        markDragged();
    }

    /** Fades the held item's cell, and only it. */
    private void markDragged() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i shows adapter position firstVisible + i, which is the value compared with
            // the held position.
            child.setAlpha(getFirstVisiblePosition() + i == mDragPosition ? 0.5f : 1f);
        }
    }
}
