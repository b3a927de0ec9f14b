/*
 * Renders one emoji grid cell per EMoJiIcon, inflating emojicon_item and keeping its text view in
 * a ViewHolder tag so recycled rows skip findViewById. A cell whose string is empty is hidden. The
 * special "delete" entry, which getListToArray puts last on each page, becomes an icon-only
 * backspace key. That key repeats while held and forwards to the listener set through
 * setBackspaceClickedListener.
 */
package com.velsatia.zgdj.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

class EMoJiAdapter extends ArrayAdapter<EMoJiIcon> {

    private boolean mUseSystemDefault = false;
    private EMoJiIconFragment.OnEMoJiIconBackspaceClickedListener mBackspaceClickedListener;

    /**
     * This constructor behaves like the three-argument one with useSystemDefault false.
     */
    public EMoJiAdapter(Context context, EMoJiIcon[] data) {
        super(context, R.layout.emojicon_item, data);
        mUseSystemDefault = false;
    }

    public EMoJiAdapter(Context context, EMoJiIcon[] data, boolean useSystemDefault) {
        super(context, R.layout.emojicon_item, data);
        mUseSystemDefault = useSystemDefault;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The holder comes either from a freshly inflated cell or from the tag of a recycled one.
        // The tag is set right after inflation, so a recycled view always carries one.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.emojicon_item, null);
            holder = new ViewHolder();
            holder.mEMoJiIconTextView = convertView
                    .findViewById(R.id.emoji_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EMoJiIcon emoji = getItem(position);
        // Recycled cells keep their previous state. A cell that was the delete key would otherwise
        // keep its icon and its repeating touch listener after being reused for an emoji or a
        // blank. The cell is hidden until a non-empty string proves it should show.
        holder.mEMoJiIconTextView.setOnTouchListener(null);
        holder.mEMoJiIconTextView.setCompoundDrawables(null, null, null, null);
        holder.mEMoJiIconTextView.setVisibility(View.INVISIBLE);
        if (emoji != null) {
            String strEMoJi = emoji.getEMoJiString();
            // Blank padding entries made with fromString("") stay INVISIBLE rather than GONE, so
            // they still take up their grid slot.
            if (!TextUtils.isEmpty(strEMoJi)) {
                holder.mEMoJiIconTextView.setVisibility(View.VISIBLE);
                holder.mEMoJiIconTextView.setText(strEMoJi);
                if ("delete".equals(strEMoJi)) {
                    Drawable drawable = getContext().getResources().getDrawable(R.drawable.key_board_delete);
                    // setCompoundDrawables draws a drawable at its own bounds, so the bounds must
                    // be set first. Without them the icon is drawn at zero size. The values fix it
                    // at 86 by 60 pixels.
                    drawable.setBounds(0,0,86,60);

                    holder.mEMoJiIconTextView.setCompoundDrawables(drawable, null, null, null);
                    holder.mEMoJiIconTextView.setText("");
                    // The first click fires on touch down. Holding the key fires again after 1000
                    // ms and then every 50 ms. For example, holding for about 1.2 seconds fires at
                    // 0, 1000, 1050, 1100 and 1150 ms.
                    holder.mEMoJiIconTextView.setOnTouchListener(new EMoJiIconFragment.RepeatListener(1000, 50, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            //Backspace
                            if(mBackspaceClickedListener != null){
                                mBackspaceClickedListener.onEMoJiBackspaceClicked(v);
                            }
                        }
                    }));
                }
            }
        }

        return convertView;
    }

    public EMoJiIconFragment.OnEMoJiIconBackspaceClickedListener getBackspaceClickedListener() {
        return mBackspaceClickedListener;
    }

    public void setBackspaceClickedListener(EMoJiIconFragment.OnEMoJiIconBackspaceClickedListener listener) {
        this.mBackspaceClickedListener = listener;
    }


    /**
     * Caches the cell's text view. It is stored as the inflated view's tag.
     */
    private static class ViewHolder {
        EMoJiIconTextView mEMoJiIconTextView;
    }
}
