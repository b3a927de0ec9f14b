/*
 * Fills announcement list rows: BaseListAdapter takes the row layout from getLayout, wraps each
 * row in a ViewHolder bound through ButterKnife, and passes each AnnounceEntity to initializeViews
 * to set title, icon, date and counts.
 */
package com.velsatia.zgdj.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.base.app.BaseListAdapter;
import com.velsatia.zgdj.model.app.home.AnnounceEntity;

import java.util.List;

public class AnnounceListAdapter extends BaseListAdapter<AnnounceEntity> {

    public AnnounceListAdapter(Context context, List<AnnounceEntity> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * The cast relies on getViewHolder having built the holder.
     */
    @Override
    protected void initializeViews(AnnounceEntity entity, BaseListAdapter.ViewHolder holder, int p) {

        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvTitleInfo.setText(entity.getTitle());
        // The icon is loaded through ImageLoad, passing include_course_default for both fallback
        // drawables.
        ImageLoad.getInstance().displayImage(context, viewHolder.ivHeadInfo, entity.getIcon(), R.drawable.include_course_default, R.drawable.include_course_default);
        viewHolder.tvDateInfo.setText(entity.getModifiedDate());
        // Counts are turned into strings with String.valueOf because setText with a bare int would
        // be read as a string resource id.
        viewHolder.tvPraiseInclude.setText(String.valueOf(entity.getZanTotal()));
        viewHolder.tvCommentInclude.setText(String.valueOf(entity.getCommentTotal()));
    }

    @Override
    protected int getLayout() {
        return R.layout.main_adp_announce;
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.iv_head_info)
        ImageView ivHeadInfo;
        @Bind(R.id.tv_title_info)
        TextView tvTitleInfo;
        @Bind(R.id.tv_date_info)
        TextView tvDateInfo;
        @Bind(R.id.tv_praise_include)
        TextView tvPraiseInclude;
        @Bind(R.id.tv_comment_include)
        TextView tvCommentInclude;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }
}
