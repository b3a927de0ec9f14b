/*
 * Pager page holder that shows one array of EMoJiIcon in a grid and forwards taps to listeners.
 * The pager must call createView before UpdateUI, because UpdateUI uses the GridView found there.
 * Each UpdateUI call builds a new adapter for that page's icons and hands it the current backspace
 * listener. Taps arrive in onItemClick and reach the click listener only for cells holding a
 * non-empty emoji string.
 */
package com.velsatia.zgdj.emoji;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.velsatia.zgdj.utils.widget.convenientbanner.holder.Holder;

/**
 * EMoji 表情
 */
public class EMoJiViewHolder implements  Holder<EMoJiIcon[]> , AdapterView.OnItemClickListener {
    private OnEMoJiIconClickedListener mClickedListener;
    private EMoJiIconFragment.OnEMoJiIconBackspaceClickedListener mBackspaceClickedListener;
    private GridView mGridView;
    private EMoJiAdapter eMoJiAdapter;


    @Override
    public View createView(Context context) {
        //你可以将这里替换成任何的动态布局
        View view = View.inflate(context, R.layout.emojicon_grid, null);

        mGridView = (GridView) view.findViewById(R.id.Emoji_GridView);

        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, EMoJiIcon[] data1) {


        // Each call replaces the adapter kept for setBackspaceClickedListener, so a later listener
        // change reaches only the page updated last.
        eMoJiAdapter = new EMoJiAdapter(context, data1, false);

        eMoJiAdapter.setBackspaceClickedListener(mBackspaceClickedListener);

        mGridView.setAdapter(eMoJiAdapter);

        mGridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (mClickedListener != null) {

            EMoJiIcon emojicon = (EMoJiIcon) adapterView.getItemAtPosition(i);
            if (emojicon == null
                    || TextUtils.isEmpty(emojicon.getEMoJiString())) {
                return;
            }

            // The last grid cell is never passed to the click listener, even when it holds an icon
            // with a non-empty string.
            if (i == eMoJiAdapter.getCount() - 1) {
                return;
            }

            mClickedListener.onEMoJiIconClicked(emojicon);
        }
    }

    public OnEMoJiIconClickedListener getOnEmojiconClickedListener() {
        return mClickedListener;
    }

    public EMoJiViewHolder setOnEmojiconClickedListener(OnEMoJiIconClickedListener listener) {
        mClickedListener = listener;
        return this;
    }

    public EMoJiIconFragment.OnEMoJiIconBackspaceClickedListener getBackspaceClickedListener() {
        return mBackspaceClickedListener;
    }

    public EMoJiViewHolder setBackspaceClickedListener(EMoJiIconFragment.OnEMoJiIconBackspaceClickedListener mBackspaceClickedListener) {
        this.mBackspaceClickedListener = mBackspaceClickedListener;
        // Updates an adapter that already exists, so a listener set after UpdateUI still takes
        // effect; before UpdateUI only the field is stored.
        if(eMoJiAdapter!=null)
            eMoJiAdapter.setBackspaceClickedListener(mBackspaceClickedListener);
        return this;
    }

    public interface OnEMoJiIconClickedListener {

        /**
         * Interface definition for a callback to be invoked when an emojicon is clicked
         *
         */
        void onEMoJiIconClicked(EMoJiIcon emojicon);

    }
}
