/*
 * Adapts a list of CatalogEntity items to rows of the study_adp_catalog layout, showing each
 * catalog's name and its round image. Images load through ImageLoad with a default course picture.
 * The list passed in is held by reference, so the caller changes it and then notifies the adapter.
 * Row views are recycled through a ViewHolder stored as the view tag.
 */
package com.velsatia.zgdj.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.model.app.study.CatalogEntity;
import com.velsatia.zgdj.utils.widget.CircleImageView;

import java.util.List;

public class StudyCatalogAdapter extends BaseAdapter {

    private Context mContext;
    private List<CatalogEntity> mCatalogEntityList;
    private ViewHolder mViewHolder;

    private LayoutInflater mInflater;

    public StudyCatalogAdapter(Context context, List<CatalogEntity> catalogEntityList) {
        mContext = context;
        mCatalogEntityList = catalogEntityList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mCatalogEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCatalogEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        mViewHolder = null;
        // A new row is inflated, and its holder bound and stored in the tag, only when there is no
        // view to recycle. A recycled view brings its holder back from the tag.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.study_adp_catalog, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);

        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        CatalogEntity data = (CatalogEntity) getItem(position);

        // Title and image are set for every row, recycled or not, so a reused view never shows the
        // previous item's data.
        mViewHolder.studyTvTitle.setText(data.getCatalogName());

        // 图片
        ImageLoad.getInstance().displayImage(mContext, mViewHolder.studyIvCiv,
                data.getCatalogImg(), R.drawable.default_course_270, R.drawable.default_course_270);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.study_iv_civ)
        CircleImageView studyIvCiv;
        @Bind(R.id.study_rl_bgtop)
        RelativeLayout studyRlBgtop;
        @Bind(R.id.study_tv_title)
        TextView studyTvTitle;
        @Bind(R.id.study_rl_bgbottom)
        RelativeLayout studyRlBgbottom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
