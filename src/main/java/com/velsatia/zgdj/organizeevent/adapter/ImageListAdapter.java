/*
 * Shows a list of image paths in a RecyclerView, with an optional add cell in front. When editable
 * is true, adapter position 0 is the add cell and every image sits one position later, so
 * getItemCount adds one and getRealPosition subtracts one to reach the index in files. Taps on
 * images and on the add cell go to the OnItemClickListener. The add tap is passed on only while
 * fewer than APP_IMAGE_NUM paths are held.
 */
package com.velsatia.zgdj.organizeevent.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.utils.AppConstants;

import java.util.ArrayList;

public class ImageListAdapter extends RecyclerView.Adapter {

    /**
     * View-type ids whose values only need to differ from each other, because getItemViewType
     * returns one and onCreateViewHolder compares against both.
     */
    private static final int TYPE_ADD = 0x00000001c0;
    private static final int TYPE_IMAGE = 0x0000000332;

    private OnItemClickListener onItemClickListener;
    /**
     * Paths are shown in list order and shared by reference through getFiles and setFiles, so
     * changes made through either show up at the next rebind.
     */
    private ArrayList<String> files = new ArrayList<>();
    /**
     * Fixed at construction; it decides whether the add cell exists and so shifts every position
     * mapping.
     */
    private boolean editable;

    public ImageListAdapter(boolean editable) {
        this.editable = editable;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public ImageListAdapter setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public ArrayList<String> getFiles() {
        return files;
    }

    /**
     * Swaps the backing list without sending any change notification, so the caller has to trigger
     * the refresh; returns this for chaining.
     */
    public ImageListAdapter setFiles(ArrayList<String> files) {
        this.files = files;
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && editable) {
            return TYPE_ADD;
        }
        return TYPE_IMAGE;
    }

    /**
     * Example: editable with three files gives four items, and position 3 maps to index 2;
     * position 0 would map to -1, which only the add cell occupies.
     */
    private int getRealPosition(int position) {
        if (editable) {
            return position - 1;
        }
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            return new AddViewHolder(parent);
        } else if (viewType == TYPE_IMAGE) {
            return new ImageViewHolder(parent);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AddViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddImage();
                }
            });
        } else if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            // The index comes from the position at bind time, and the click handler below reuses
            // that same captured position.
            final String s = files.get(getRealPosition(position));
            ImageLoad.getInstance().displayImage(holder.itemView.getContext(), imageViewHolder.imageView, s, R.drawable.loading, R.drawable.error_center_x);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onImageClick(s, getRealPosition(position));
                    }
                }
            });
        }
    }

    /**
     * Once the limit is reached the tap is dropped and the listener is not called.
     */
    private void AddImage() {
        // at most APP_IMAGE_NUM (9) images can be added
        if (files.size() >= AppConstants.APP_IMAGE_NUM) {
            return;
        }
        if (onItemClickListener != null) {
            onItemClickListener.onAddImageClick();
        }
    }


    @Override
    public int getItemCount() {
        // With no files an editable adapter still shows one item, the add cell.
        if (editable) {
            return files.size() + 1;
        } else {
            return files.size();
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ImageViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
            imageView = (ImageView) itemView.findViewById(R.id.imageView);

        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {

        public AddViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_image, parent, false));
        }
    }

    public interface OnItemClickListener {
        void onImageClick(String imagePath, int position);

        void onAddImageClick();
    }
}
