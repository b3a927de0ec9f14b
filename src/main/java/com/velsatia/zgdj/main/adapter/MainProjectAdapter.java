/*
 * Builds the cells of a dynamic project grid, each showing a project's image and app name; the
 * ProjectEntity list goes to BaseDynamicGridAdapter, which serves items back through getItem.
 */
package com.velsatia.zgdj.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.model.app.ProjectEntity;
import com.velsatia.zgdj.utils.widget.CircleImageView;
import com.velsatia.zgdj.utils.widget.dynamicgrid.BaseDynamicGridAdapter;

import java.util.List;

public class MainProjectAdapter extends BaseDynamicGridAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ViewHolder mViewHolder;

    public MainProjectAdapter(Context context, List<ProjectEntity> list) {
        // Passes the value 3 to the base class alongside context and list.
        super(context, list, 3);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);

    }

    @Override
    public View getView(int position, View oldView, ViewGroup parent) {
        // mViewHolder serves only as scratch space for this call and is reset each time.
        mViewHolder = null;
        // A new cell is inflated and its holder stored as the tag; a recycled cell gets its holder
        // back from that tag, so every cell must first come through this branch.
        if (oldView == null) {
            oldView = mLayoutInflater.inflate(R.layout.main_pw_adp_project, null);
            mViewHolder = new ViewHolder(oldView);
            oldView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) oldView.getTag();
        }
        ProjectEntity item = (ProjectEntity) getItem(position);

        //加载图片
        mViewHolder.civProjectImg.setBackgroundResource(0);

        ImageLoad.getInstance().displayImage(mContext, mViewHolder.civProjectImg, item.getImg(), R.drawable.default_course_270, R.drawable.default_course_270);

        mViewHolder.tvProjectName.setText(item.getAppName());

        return oldView;
    }

    static class ViewHolder {
        @Bind(R.id.civ_project_img)
        CircleImageView civProjectImg;
        @Bind(R.id.tv_project_name)
        TextView tvProjectName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
