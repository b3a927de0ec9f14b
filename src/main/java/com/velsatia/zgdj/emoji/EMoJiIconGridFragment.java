/*
 * Shows one page of emojis in a GridView built from the array given to newInstance. A tap first
 * goes to the hosting activity, if it implements OnEMoJiIconClickedListener, and is then recorded
 * through the EMoJiIconRecent held by this instance. The emoji array and the system-default flag
 * travel in the fragment arguments. The recents object does not travel in the arguments.
 */
package com.velsatia.zgdj.emoji;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * One page of emojis as a fragment: a tap hands the emoji to the hosting activity's
 * OnEMoJiIconClickedListener and records it through the given EMoJiIconRecent.
 */
public class EMoJiIconGridFragment extends Fragment implements AdapterView.OnItemClickListener {

    private static final String EMOJICONS_KEY = "emojicons";
    private static final String USE_SYSTEM_DEFAULT_KEY = "useSystemDefaults";

    /**
     * Set only by newInstance and kept only in memory. A fragment created without newInstance has
     * null here, which onItemClick checks.
     */
    private EMoJiIconRecent mRecents;

    public static EMoJiIconGridFragment newInstance(EMoJiIcon[] emojicons, EMoJiIconRecent recents, boolean useSystemDefault) {
        EMoJiIconGridFragment fragment = new EMoJiIconGridFragment();
        Bundle args = new Bundle();
        args.putParcelableArray(EMOJICONS_KEY, emojicons);
        args.putBoolean(USE_SYSTEM_DEFAULT_KEY, useSystemDefault);
        fragment.setArguments(args);
        fragment.mRecents = recents;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.emojicon_grid, container, false);
        GridView gridView = (GridView) view.findViewById(R.id.Emoji_GridView);
        // The array is copied element by element and cast one item at a time, because the returned
        // array may be typed Parcelable[] rather than EMoJiIcon[]. Missing arguments give an empty
        // grid.
        Parcelable[] parcels = getArguments().getParcelableArray(EMOJICONS_KEY);
        EMoJiIcon[] emojicons = new EMoJiIcon[parcels == null ? 0 : parcels.length];
        for (int i = 0; i < emojicons.length; i++) {
            emojicons[i] = (EMoJiIcon) parcels[i];
        }
        // The boolean stored under USE_SYSTEM_DEFAULT_KEY goes to the adapter unchanged.
        gridView.setAdapter(new EMoJiAdapter(getContext(), emojicons, getArguments().getBoolean(USE_SYSTEM_DEFAULT_KEY)));
        gridView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EMoJiIcon emojicon = (EMoJiIcon) parent.getItemAtPosition(position);
        // An activity that does not implement the listener gets nothing, but the tap is still
        // recorded as recent below.
        if (getActivity() instanceof EMoJiViewHolder.OnEMoJiIconClickedListener) {
            ((EMoJiViewHolder.OnEMoJiIconClickedListener) getActivity()).onEMoJiIconClicked(emojicon);
        }
        if (mRecents != null) {
            // The view's context is passed, so recording does not depend on the fragment still
            // being attached.
            mRecents.addRecentEMoJi(view.getContext(), emojicon);
        }
    }
}
