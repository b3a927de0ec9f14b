/*
 * Shows OrganizeEventEntity rows in a RecyclerView, one row per list element, using the same row
 * layout and field binding as OrganizeEventListAdapter. The list is kept by reference and exposed
 * through getList and getItem, so a caller changes it directly and then notifies the adapter. With
 * showStatus on, titles carry a colored review-status tag rendered as HTML. The first venue
 * picture is loaded into the image view, or the image is hidden when there is none.
 */
package com.velsatia.zgdj.organizeevent.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.model.app.organizeevent.OrganizeEventEntity;

import java.util.List;

public class OrganizeEventRecyclerViewAdapter extends RecyclerView.Adapter<OrganizeEventRecyclerViewAdapter.ViewHolder> {

    private int normalType = 0;
    private int footType = 1;
    private boolean hasMore = true;
    private boolean fadeTips = false;
    private final List<OrganizeEventEntity> list;
    private boolean showStatus;

    public List<OrganizeEventEntity> getList() {
        return list;
    }

    public OrganizeEventRecyclerViewAdapter(List<OrganizeEventEntity> list) {
        this(list, false);
    }

    public OrganizeEventRecyclerViewAdapter(List<OrganizeEventEntity> list, boolean showStatus) {
        this.list = list;
        this.showStatus = showStatus;
    }

    /**
     * No bounds check: an index outside the list throws IndexOutOfBoundsException from List.get.
     */
    public OrganizeEventEntity getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Because getItemCount equals list.size(), the last list element reports footType.
        // onCreateViewHolder ignores the type, so that element still gets a normal event row.
        if (position == getItemCount() - 1) {
            return footType;
        }
        return normalType;
    }

    /**
     * Returns list.size(), the same value as getItemCount.
     */
    public int getRealLastPosition() {
        return list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        return new ViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions map one-to-one to list indices, with no header offset.
        OrganizeEventEntity object = list.get(position);
        if (showStatus) {
            String statusTag = "";

            int status = object.getStatus();
            // Statuses 0, 1 and 2 pick a tag, and any other status leaves it empty. Html.fromHtml
            // then parses the tag and the title together, so markup in a title is interpreted.
            switch (status) {
                case 0:
                    statusTag = "<font color=\"#DAA520\">[审核中]</font> ";
                    break;
                case 1:
                    statusTag = "<font color=\"#2E8B57\">[已通过]</font> ";
                    break;
                case 2:
                    statusTag = "<font color=\"#DC143C\">[已驳回]</font> ";
                    break;
            }
            holder.titleTextView.setText(Html.fromHtml(statusTag + object.getTitle()));
        } else {
            holder.titleTextView.setText(object.getTitle());
        }
        holder.typeNameTextView.setText(object.getTypeName());
        holder.timeTextView.setText(object.getTimeString());
        String path = null;
        // Requires a non-null picture list, and only its first path is used.
        if (object.getMeetingVenuePictureList().size() > 0) {
            path = object.getMeetingVenuePictureList().get(0);
        }
        // A null or empty path hides the image rather than showing the placeholder drawable.
        if (!TextUtils.isEmpty(path)) {
            ImageLoad.getInstance().displayImage(holder.imageView.getContext(), holder.imageView, path, R.drawable.include_course_default, R.drawable.include_course_default);
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.titleTextView)
        TextView titleTextView;
        @Bind(R.id.typeNameTextView)
        TextView typeNameTextView;
        @Bind(R.id.imageView)
        ImageView imageView;
        @Bind(R.id.timeTextView)
        TextView timeTextView;

        ViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_organize_event, parent, false));
            ButterKnife.bind(this, itemView);
        }
    }

}
