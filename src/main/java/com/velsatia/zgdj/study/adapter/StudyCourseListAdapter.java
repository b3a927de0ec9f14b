/*
 * Adapts courses, optionally preceded by catalogs, to rows of one shared study_adp_course layout.
 * With the three-argument constructor, the list shows all catalogs first and then all courses.
 * getCount records the catalog count in catalogSize, and getView uses it to decide which list a
 * position belongs to and to shift course positions down. Catalog rows show the go arrow and hide
 * the view count, while course rows do the reverse, so each branch resets the visibility a
 * recycled row may carry.
 */
package com.velsatia.zgdj.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.model.app.study.CatalogEntity;
import com.velsatia.zgdj.model.app.study.CourseEntity;
import com.velsatia.zgdj.utils.util.DateUtil;

import java.util.List;

public class StudyCourseListAdapter extends BaseAdapter {

    private Context mContext;
    private List<CourseEntity> mCourseEntityList;
    private ViewHolder mViewHolder;

    private LayoutInflater mInflater;

    private List<CatalogEntity> mCatalogEntityList;
    /**
     * Set only by the catalog constructor. It decides whether getCount adds the catalog list and
     * whether getView checks for catalog rows.
     */
    private boolean hasCatalog;
    // 如果有目录，那么目录要显示在最顶部
    private int catalogSize;

    public StudyCourseListAdapter(Context context, List<CourseEntity> courseEntityList) {
        mContext = context;
        mCourseEntityList = courseEntityList;
        mInflater = LayoutInflater.from(mContext);
    }

    public StudyCourseListAdapter(Context context, List<CourseEntity> courseEntityList,
                                  List<CatalogEntity> catalogEntityList) {
        mCatalogEntityList = catalogEntityList;
        hasCatalog = true;
        mContext = context;
        mCourseEntityList = courseEntityList;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Returns the count stored by the last getCount call. It is 0 before any call, and always 0
     * when there are no catalogs.
     */
    public int getCatalogSize() {
        return catalogSize;
    }

    public boolean isHasCatalog() {
        return hasCatalog;
    }

    @Override
    public int getCount() {

        if (hasCatalog) {
            // Stored here so getView, which the list calls after getCount, can split positions
            // between the two lists. For example, 2 catalogs and 5 courses give a count of 7.
            catalogSize = mCatalogEntityList.size();
            return mCatalogEntityList.size() + mCourseEntityList.size();
        }

        return mCourseEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        mViewHolder = null;
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.study_adp_course, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);

        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // Course index after the catalog rows: with catalogSize 2, position 4 becomes course 2.
        // Without catalogs catalogSize stays 0, so the position is used as is.
        int newPosition = position - catalogSize;

        // Catalog rows clear the subtitle and show the catalog creation date exactly as given,
        // with no date formatting.
        if (hasCatalog && position < catalogSize) {

            CatalogEntity data = mCatalogEntityList.get(position);

            mViewHolder.studyIvGo.setVisibility(View.VISIBLE);
            mViewHolder.studyIvViews.setVisibility(View.GONE);
            mViewHolder.studyTvViews.setVisibility(View.GONE);

            mViewHolder.studyTvTitle.setText(data.getCatalogName());
            mViewHolder.studyTvSubtitle.setText("");
            mViewHolder.studyTvDate.setText(data.getCatalogCreateDate());
            // 图片
            ImageLoad.getInstance().displayImage(mContext, mViewHolder.studyIvImg,
                    data.getCatalogImg(), R.mipmap.include_course_default, R.mipmap.include_course_default);

        } else {

            CourseEntity data = mCourseEntityList.get(newPosition);

            mViewHolder.studyTvTitle.setText(data.getCourseName());
            mViewHolder.studyTvSubtitle.setText(data.getCourseDesc());

            // The modified date string is reformatted by DateUtil to yyyy-MM-dd HH:mm before
            // display.
            String modifiedDate = data.getModifiedDate();
            String dateStr = DateUtil.getStringByFormat(modifiedDate, "yyyy-MM-dd HH:mm");
            mViewHolder.studyTvDate.setText(dateStr);

            // String.valueOf turns the view total into text for the count label.
            mViewHolder.studyTvViews.setText(String.valueOf(data.getViewTotal()));

            // 图片
            ImageLoad.getInstance().displayImage(mContext, mViewHolder.studyIvImg,
                    data.getCourseImg(), R.mipmap.include_course_default, R.mipmap.include_course_default);

            mViewHolder.studyIvGo.setVisibility(View.GONE);
            mViewHolder.studyIvViews.setVisibility(View.VISIBLE);
            mViewHolder.studyTvViews.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.study_iv_img)
        ImageView studyIvImg;
        @Bind(R.id.study_tv_title)
        TextView studyTvTitle;
        @Bind(R.id.study_tv_subtitle)
        TextView studyTvSubtitle;
        @Bind(R.id.study_tv_date)
        TextView studyTvDate;
        @Bind(R.id.study_tv_views)
        TextView studyTvViews;
        @Bind(R.id.study_iv_views)
        ImageView studyIvViews;
        @Bind(R.id.study_iv_go)
        ImageView studyIvGo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
