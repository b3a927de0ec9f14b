/*
 * Fills rows for OrganizeEventEntity items through BaseListAdapter overrides. getLayout names the
 * row layout, getViewHolder wraps a row view, and initializeViews writes one entity into that
 * holder. With showStatus on, the title gets a colored review-status prefix and is rendered as
 * HTML. The first venue picture, when present, is loaded into the image view; otherwise the image
 * is hidden.
 */
package com.velsatia.zgdj.organizeevent.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.base.app.BaseListAdapter;
import com.velsatia.zgdj.model.app.organizeevent.OrganizeEventEntity;

import java.util.List;

public class OrganizeEventListAdapter extends BaseListAdapter<OrganizeEventEntity> {

    private boolean showStatus;

    public OrganizeEventListAdapter(Context context, List<OrganizeEventEntity> dataList) {
        this(context, dataList, false);
    }

    public OrganizeEventListAdapter(Context context, List<OrganizeEventEntity> dataList, boolean showStatus) {
        super(context, dataList);
        this.showStatus = showStatus;
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void initializeViews(OrganizeEventEntity object, BaseListAdapter.ViewHolder holder, int position) {
        // The cast relies on the holder having been made by getViewHolder in this class.
        OrganizeEventListAdapter.ViewHolder viewHolder = (OrganizeEventListAdapter.ViewHolder) holder;

        if (showStatus) {
            String statusTag = "";

            int status = object.getStatus();
            // Statuses 0, 1 and 2 each pick a tag, and any other value leaves the prefix empty.
            // Example: status 2 with title Meeting renders a crimson [已驳回] tag, a space, then
            // Meeting.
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
            // Html.fromHtml parses the title as well, so markup-like text in a title is
            // interpreted rather than shown literally.
            viewHolder.titleTextView.setText(Html.fromHtml(statusTag + object.getTitle()));
        } else {
            viewHolder.titleTextView.setText(object.getTitle());
        }
        viewHolder.typeNameTextView.setText(object.getTypeName());
        viewHolder.timeTextView.setText(object.getTimeString());
        String path = null;
        // getMeetingVenuePictureList must not return null; an empty list leaves path null.
        if (object.getMeetingVenuePictureList().size() > 0) {
            path = object.getMeetingVenuePictureList().get(0);
        }
        // Null and empty paths both hide the image, so a row without a picture collapses instead
        // of showing the placeholder.
        if (!TextUtils.isEmpty(path)) {
            ImageLoad.getInstance().displayImage(viewHolder.imageView.getContext(), viewHolder.imageView, path, R.drawable.include_course_default, R.drawable.include_course_default);
            viewHolder.imageView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.item_organize_event;
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {

        @Bind(R.id.titleTextView)
        TextView titleTextView;
        @Bind(R.id.typeNameTextView)
        TextView typeNameTextView;
        @Bind(R.id.imageView)
        ImageView imageView;
        @Bind(R.id.timeTextView)
        TextView timeTextView;

        ViewHolder(View view) {
            // Fills the @Bind fields through the generated ViewBinder for this holder.
            ButterKnife.bind(this, view);
        }
    }
}
