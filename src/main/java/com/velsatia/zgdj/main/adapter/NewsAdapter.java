/*
 * Turns a list of announcements into list rows, using one of two layouts per item. getItemViewType
 * sends entities with viewType 2 to a single-thumbnail layout and every other value to a
 * multi-image layout. getView inflates a row and stores its holder as the view's tag only when no
 * recycled view is passed, then always calls bindView. bindView fills the text fields that both
 * holders share, then branches on the holder's class to load one thumbnail or pass the viewType
 * and URLs to setImage. The constructor keeps the caller's list object, so changes to that list
 * reach the adapter directly.
 */
package com.velsatia.zgdj.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.autolayout.utils.AutoUtils;
import com.velsatia.zgdj.model.app.home.AnnounceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻公告数据适配器
 */
public class NewsAdapter extends BaseAdapter {

    /**
     * Values returned by getItemViewType, which ListView requires to lie in the range 0 to
     * getViewTypeCount() - 1.
     */
    private static final int VIEW_TYPE_NORMAL = 0;

    private static final int VIEW_TYPE_SMALL = 1;

    private Context context;

    /**
     * The constructor replaces this empty list with the caller's list, so a null argument makes
     * getCount throw.
     */
    private List<AnnounceEntity> news = new ArrayList<AnnounceEntity>();

    public NewsAdapter(Context context, List<AnnounceEntity> news) {
        this.context = context;
        this.news = news;
    }

    @Override
    public int getCount() {
        return this.news.size();
    }

    @Override
    public Object getItem(int position) {
        return this.news.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the announcement id, not from the position.
        return news.get(position).getAnnounceId();
    }

    @Override
    public int getItemViewType(int position) {
        // Only viewType 2 picks the small layout. For example, viewType 1 or 3 goes to the normal
        // layout, where setImage reads the same value as an image count.
        if (news.get(position).getViewType() == 2) {
            return VIEW_TYPE_SMALL;
        }
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return, so that ListView
        // hands each row a recycled view of the matching layout.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AnnounceEntity entity = news.get(position);
        ViewHolder viewHolder = null;

        // A recycled view already carries a holder of the right subclass in its tag, because
        // ListView only reuses a view for a position with the same view type.
        if (convertView == null) {
            if (getItemViewType(position) == VIEW_TYPE_SMALL) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_news_small_image, parent, false);
                viewHolder = new SmallImageViewHolder(convertView);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
                viewHolder = new NormalImageViewHolder(convertView);
            }

            convertView.setTag(viewHolder);

            // Runs only on freshly inflated rows, so a recycled row is not passed through it
            // again.
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        bindView(entity, viewHolder);

        return convertView;
    }

    private void bindView(AnnounceEntity entity, ViewHolder viewHolder) {
        viewHolder.titleTextView.setText(entity.getTitle());
        viewHolder.commentCountTextView.setText(String.valueOf(entity.getCommentTotal()));
        viewHolder.likeCountTextView.setText(String.valueOf(entity.getZanTotal()));

        // TextUtils.isEmpty treats null as empty, so a missing department name hides the view. The
        // else branch is needed because a recycled row may still show another item's department.
        if (!TextUtils.isEmpty(entity.getDepartmentName())) {
            viewHolder.departmentTextView.setText(entity.getDepartmentName());
            viewHolder.departmentTextView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.departmentTextView.setVisibility(View.GONE);
        }

        viewHolder.timeTextView.setText(entity.getModifiedDate());

        // getView picks the holder with the same getItemViewType test, so a SmallImageViewHolder
        // here means the entity's viewType is 2.
        if (viewHolder instanceof SmallImageViewHolder) {
            ImageView imageView = ((SmallImageViewHolder) viewHolder).imageView;
            // A null or empty image list passes an empty URL instead of reading index 0.
            String url = entity.getImages() != null && entity.getImages().size() > 0 ? entity.getImages().get(0) : "";
            ImageLoad.getInstance().displayImage(context, imageView, url, R.drawable.include_course_default,
                    R.drawable.include_course_default);
        } else {
            ((NormalImageViewHolder) viewHolder).setImage(entity.getViewType(), entity.getImages());
        }

    }

    /**
     * Holds the five text views that both layouts share, so bindView can fill them without knowing
     * which layout the row uses.
     */
    abstract class ViewHolder {
        View itemView;
        TextView titleTextView;
        TextView timeTextView;
        TextView departmentTextView;
        TextView likeCountTextView;
        TextView commentCountTextView;
    }

    class SmallImageViewHolder extends ViewHolder {
        final ImageView imageView;

        public SmallImageViewHolder(View itemView) {
            this.itemView = itemView;
            titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
            timeTextView = (TextView) itemView.findViewById(R.id.timeTextView);
            departmentTextView = (TextView) itemView.findViewById(R.id.departmentTextView);
            likeCountTextView = (TextView) itemView.findViewById(R.id.likeCountTextView);
            commentCountTextView = (TextView) itemView.findViewById(R.id.commentCountTextView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
        }
    }

    class NormalImageViewHolder extends ViewHolder {
        /**
         * Parent of the three image views. setImage resizes its height to match the number of
         * images shown.
         */
        final LinearLayout imageContainer;
        final ImageView imageView1, imageView2, imageView3;

        public NormalImageViewHolder(View itemView) {
            this.itemView = itemView;
            titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
            timeTextView = (TextView) itemView.findViewById(R.id.timeTextView);
            departmentTextView = (TextView) itemView.findViewById(R.id.departmentTextView);
            likeCountTextView = (TextView) itemView.findViewById(R.id.likeCountTextView);
            commentCountTextView = (TextView) itemView.findViewById(R.id.commentCountTextView);
            imageContainer = (LinearLayout) itemView.findViewById(R.id.imageContainer);
            imageView1 = (ImageView) itemView.findViewById(R.id.imageView1);
            imageView2 = (ImageView) itemView.findViewById(R.id.imageView2);
            imageView3 = (ImageView) itemView.findViewById(R.id.imageView3);
        }

        /**
         * Converts dp to pixels with the display density, and the cast drops any fraction. For
         * example, 150 dp at a density of 2.0 gives 300 px.
         */
        private int dp2px(int dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    context.getResources().getDisplayMetrics());
        }

        /**
         * layout is the entity's viewType, and a null image list hides the whole container
         * whatever that value is. 0 hides everything, 1 shows one image at 150 dp, and 2 shows two
         * at 120 dp. Any other value, including negatives, shows three images at 90 dp.
         */
        public final void setImage(int layout, List<String> images) {
            if (images == null) {
                imageContainer.setVisibility(View.GONE);
                return;
            }

            switch (layout) {
                // Each case sets every view's visibility and the height explicitly, because a
                // reused holder may still hold another row's layout.
                case 0: // 不显示图片
                    imageContainer.setVisibility(View.GONE);
                    imageView1.setVisibility(View.GONE);
                    imageView2.setVisibility(View.GONE);
                    imageView3.setVisibility(View.GONE);
                    break;
                case 1: // 一张图片
                    imageContainer.setVisibility(View.VISIBLE);
                    imageView1.setVisibility(View.VISIBLE);
                    imageView2.setVisibility(View.GONE);
                    imageView3.setVisibility(View.GONE);
                    // The height is written into the existing layout params on each bind, so one
                    // holder can move between the 150, 120 and 90 dp sizes.
                    imageContainer.getLayoutParams().height = dp2px(150);
                    loadImage(imageView1, images, 0);
                    break;
                case 2: // 二张图片
                    imageContainer.setVisibility(View.VISIBLE);
                    imageView1.setVisibility(View.VISIBLE);
                    imageView2.setVisibility(View.VISIBLE);
                    imageView3.setVisibility(View.GONE);
                    imageContainer.getLayoutParams().height = dp2px(120);
                    loadImage(imageView1, images, 0);
                    loadImage(imageView2, images, 1);
                    break;
                default: // 三张图片
                    imageContainer.setVisibility(View.VISIBLE);
                    imageView1.setVisibility(View.VISIBLE);
                    imageView2.setVisibility(View.VISIBLE);
                    imageView3.setVisibility(View.VISIBLE);
                    imageContainer.getLayoutParams().height = dp2px(90);
                    loadImage(imageView1, images, 0);
                    loadImage(imageView2, images, 1);
                    loadImage(imageView3, images, 2);
                    break;
            }
        }

        /**
         * An index past the end of the list passes an empty URL instead of reading out of range.
         * For example, viewType 3 with two URLs gives imageView3 the URL "".
         */
        private void loadImage(ImageView imageView, List<String> images, int index) {
            String url = index < images.size() ? images.get(index) : "";
            ImageLoad.getInstance().displayImage(context, imageView, url, R.drawable.include_course_default,
                    R.drawable.include_course_default);
        }
    }
}
