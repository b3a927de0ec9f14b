/*
 * Binds GoodsCommentsEntity items into comment rows and can cap how many rows the list sees. The
 * cap lives only in getCount, so rows past it are never requested from the base class. setShowAll
 * only changes the flag; the caller must refresh the list for the new count to show.
 */
package com.velsatia.zgdj.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseListAdapter;
import com.velsatia.zgdj.model.app.mall.GoodsCommentsEntity;

import java.util.List;

/**
 * 商品评论: reviewer (匿名 for an anonymous comment), level as stars, date and text. Unless showAll
 * is set only the first SHORT_COUNT comments show (the goods detail screen).
 */
public class MallCommentAdapter extends BaseListAdapter<GoodsCommentsEntity> {

    private static final int SHORT_COUNT = 3;
    /**
     * False by default, giving the short list.
     */
    private boolean isShowAll = false;

    public MallCommentAdapter(Context context, List<GoodsCommentsEntity> list) {
        super(context, list);
    }

    public void setShowAll(boolean showAll) {
        isShowAll = showAll;
    }

    @Override
    public int getCount() {
        // Example: 5 comments with showAll off give min(3, 5) = 3 rows, 2 comments give 2, and
        // showAll on gives all 5.
        return isShowAll ? super.getCount() : Math.min(SHORT_COUNT, super.getCount());
    }

    @Override
    protected int getLayout() {
        return R.layout.mall_adp_comment;
    }

    @Override
    protected BaseListAdapter.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initializeViews(GoodsCommentsEntity item, BaseListAdapter.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Only isAnonymity 1 replaces the name with the anonymity string; any other value shows
        // getReviewers.
        viewHolder.tvUser.setText(item.getIsAnonymity() == 1 ? context.getString(R.string.mall_comment_anonymity) : item.getReviewers());
        StringBuilder stars = new StringBuilder();
        // One star per level: level 4 gives four stars, and a level of 0 or below gives empty
        // text.
        for (int i = 0; i < item.getCommentLevel(); i++) {
            stars.append('★');
        }
        viewHolder.tvLevel.setText(stars);
        viewHolder.tvDate.setText(item.getCommentDate());
        viewHolder.tvContent.setText(item.getContent());
    }

    protected static class ViewHolder extends BaseListAdapter.ViewHolder {
        private TextView tvUser;
        private TextView tvLevel;
        private TextView tvDate;
        private TextView tvContent;

        /**
         * Looks up the four text views once per inflated row.
         */
        public ViewHolder(View view) {
            super();
            tvUser = (TextView) view.findViewById(R.id.tv_comment_user);
            tvLevel = (TextView) view.findViewById(R.id.tv_comment_level);
            tvDate = (TextView) view.findViewById(R.id.tv_comment_date);
            tvContent = (TextView) view.findViewById(R.id.tv_comment_content);
        }
    }
}
