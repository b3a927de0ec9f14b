/*
 * Backs a grid dashboard with one flat list of entries, each either a section title or a feature
 * with icon and label. The add methods append entries and, for features, store the click callback
 * in a sparse map keyed by the feature's hashCode. Binding looks the callback up by that same key
 * when a cell is tapped, and the view type per position decides which holder is inflated.
 */
package com.velsatia.zgdj.dashboard;

import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.model.app.dashboard.Feature;

import java.util.ArrayList;

public class DashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two view type values only need to differ from each other.
     */
    private static final int VIEW_TYPE_FEATURE = 0;
    private static final int VIEW_TYPE_TITLE = 981;

    @FunctionalInterface
    interface OnItemClick {
        void onClick(Feature feature);
    }

    /**
     * Keyed by Feature.hashCode(). Titles never get an entry, and a feature with no entry ignores
     * clicks.
     */
    private SparseArray<OnItemClick> onItemClick = new SparseArray<>();

    /**
     * Package-visible so the fragment's span lookup can check titles; list order is display order.
     */
    ArrayList<Feature> data = new ArrayList<>();

    public DashboardAdapter addTitle(String text) {
        data.add(Feature.newTitle(text));
        return this;
    }

    /**
     * Appends without notifying, which suits filling the list before the adapter is attached.
     */
    public DashboardAdapter addFeature(@DrawableRes int icon, String name, OnItemClick onClick) {
        final Feature feature = Feature.newFeature(icon, name);
        data.add(feature);
        onItemClick.put(feature.hashCode(), onClick);
        return this;
    }

    /**
     * Inserts at position, shifting later entries down, and notifies an attached RecyclerView.
     * ArrayList.add throws unless position lies between 0 and the current size.
     */
    public DashboardAdapter addFeature(int position, @DrawableRes int icon, String name, OnItemClick onClick) {
        final Feature feature = Feature.newFeature(icon, name);
        data.add(position, feature);
        onItemClick.put(feature.hashCode(), onClick);
        notifyItemInserted(position);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).isTitle() ? VIEW_TYPE_TITLE : VIEW_TYPE_FEATURE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == VIEW_TYPE_TITLE ? new TitleHolder(parent) : new ItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Feature feature = data.get(position);

        // The holder class picks the binding: a title holder gets only its text, while a feature
        // holder also gets its icon and a click listener.
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).titleTextView.setText(feature.getTitle());
        } else if (holder instanceof ItemHolder) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.titleTextView.setText(feature.getTitle());
            itemHolder.iconImageView.setImageResource(feature.getIcon());
            // A fresh listener is set on each bind because recycled views get rebound to other
            // features. The callback is looked up at click time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final OnItemClick click = onItemClick.get(feature.hashCode());
                    if (null != click) {
                        click.onClick(feature);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public final class TitleHolder extends RecyclerView.ViewHolder {
        final TextView titleTextView;

        public TitleHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feature_title, parent, false));
            this.titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
        }
    }

    public final class ItemHolder extends RecyclerView.ViewHolder {
        final TextView titleTextView;
        final ImageView iconImageView;

        public ItemHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feature_item, parent, false));
            this.titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
            this.iconImageView = (ImageView) itemView.findViewById(R.id.iconImageView);
        }
    }
}
