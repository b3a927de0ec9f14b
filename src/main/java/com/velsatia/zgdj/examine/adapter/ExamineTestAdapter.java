/*
 * Fills each exam row with the module name, a status label that carries the score when there is
 * one, and the start and end dates. getStatusName turns a status code into its display name
 * through two parallel string arrays, and it is public static so other screens can call it. The
 * nested ViewHolder is bound through ButterKnife and also serves ExamineSurveyAdapter's rows.
 */
package com.velsatia.zgdj.examine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.model.app.examine.ExamineTestEntity;
import com.velsatia.zgdj.utils.util.StrUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 考试列表适配器: name, status with the best score, and the exam's dates.
 */
public class ExamineTestAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ExamineTestEntity> mList;

    public ExamineTestAdapter(Context context, List<ExamineTestEntity> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mList = list;
    }

    /**
     * The name of a test status (R.array.examine_status_code / examine_status_name); an unknown
     * status shows as it is.
     */
    public static String getStatusName(Context context, String status) {
        // examine_status_code and examine_status_name run in parallel: the index of the code in
        // the first array picks the name from the second. Example: a status found at index 2 shows
        // examine_status_name[2].
        int index = Arrays.asList(context.getResources().getStringArray(R.array.examine_status_code)).indexOf(status);
        // When the code is not found, a null or empty status gives "" and any other text is shown
        // unchanged. The name array must be at least as long as the code array.
        return index < 0 ? StrUtil.isEmpty(status) ? "" : status
                : context.getResources().getStringArray(R.array.examine_status_name)[index];
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ExamineTestEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a new row is inflated. A recycled one keeps the holder it got here as its tag.
            convertView = mInflater.inflate(R.layout.examine_adp_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        ExamineTestEntity entity = getItem(position);
        holder.tvName.setText(entity.getModuleName());
        String status = getStatusName(mContext, entity.getTestStatus());
        // With a score, the status name and the score both go into examine_status_score. Without
        // one, the bare name is shown.
        if (!StrUtil.isEmpty(entity.getScore())) {
            status = mContext.getString(R.string.examine_status_score, status, entity.getScore());
        }
        holder.tvStatus.setText(status);
        // Start date first, then end date, into the examine_date format.
        holder.tvDate.setText(mContext.getString(R.string.examine_date, entity.getStartDate(), entity.getEndDate()));
        return convertView;
    }

    /**
     * Row views of R.layout.examine_adp_item, shared with ExamineSurveyAdapter.
     */
    static class ViewHolder {
        @Bind(R.id.examine_tv_name)
        TextView tvName;
        @Bind(R.id.examine_tv_status)
        TextView tvStatus;
        @Bind(R.id.examine_tv_date)
        TextView tvDate;

        /**
         * Binding happens once per new row, and the holder then travels with the row as its tag.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
