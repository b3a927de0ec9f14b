/*
 * Fills one row of the training-class list from a CourseListEntity. getViewHolder wraps a row view
 * inflated from the layout returned by getLayout. initializeViews then sets the image, name, date
 * range, address and a status label on that holder.
 */
package com.velsatia.zgdj.train.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.base.app.BaseListAdapter;
import com.velsatia.zgdj.model.app.train.CourseListEntity;
import com.velsatia.zgdj.utils.AppConstants;

import java.util.List;

/**
 * 培训班列表：图片、名称、日期、地点、报名状态
 */
public class TrainClassListAdapter extends BaseListAdapter<CourseListEntity> {

    public TrainClassListAdapter(Context context, List<CourseListEntity> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void initializeViews(CourseListEntity item, BaseListAdapter.ViewHolder viewHolder, int position) {
        // The cast holds because getViewHolder returns this class's ViewHolder.
        ViewHolder holder = (ViewHolder) viewHolder;
        ImageLoad.getInstance().displayImage(context, holder.trainIvImg, item.getCourseImg(),
                R.drawable.default_course_270, R.drawable.default_course_270);
        holder.trainTvName.setText(item.getCourseName());
        // Unlike the intro screen, empty dates are passed to the format as they are, with no "--"
        // replacement.
        holder.trainTvDate.setText(context.getString(R.string.train_detail_date, item.getStartDate(), item.getEndDate()));
        holder.trainTvAddress.setText(item.getCourseAddress());
        // Only three statuses get a label. Every other status clears the text, so a reused row
        // does not keep the previous item's label.
        String status = item.getEnrollStatus();
        if (AppConstants.TRAIN_ENROLLED.equals(status)) {
            holder.trainTvStatus.setText(R.string.train_enrolled);
        } else if (AppConstants.TRAIN_ENROLLED_APPROVING.equals(status)) {
            holder.trainTvStatus.setText(R.string.train_reply);
        } else if (AppConstants.TRAIN_ENROLLED_REJECTED.equals(status)) {
            holder.trainTvStatus.setText(R.string.train_immediately_refused);
        } else {
            holder.trainTvStatus.setText("");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.train_adp_class;
    }

    /**
     * Being static, the holder keeps no reference to the adapter.
     */
    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.train_iv_img)
        ImageView trainIvImg;
        @Bind(R.id.train_tv_name)
        TextView trainTvName;
        @Bind(R.id.train_tv_date)
        TextView trainTvDate;
        @Bind(R.id.train_tv_address)
        TextView trainTvAddress;
        @Bind(R.id.train_tv_status)
        TextView trainTvStatus;

        ViewHolder(View view) {
            // Fills the @Bind fields from the given row view through the matching view binder.
            ButterKnife.bind(this, view);
        }
    }
}
