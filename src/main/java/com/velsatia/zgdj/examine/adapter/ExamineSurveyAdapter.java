/*
 * Fills each questionnaire row with its name, whether it was answered and its closing date. It
 * reuses ExamineTestAdapter's row layout and ViewHolder, so both lists share one row look and the
 * same three text views.
 */
package com.velsatia.zgdj.examine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.model.app.examine.ExamineSurveyEntity;

import java.util.List;

/**
 * 考核评议问卷适配器: name, answered or not, and the closing date.
 */
public class ExamineSurveyAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference: the owner changes this list and calls notifyDataSetChanged for new data
     * to show.
     */
    private List<ExamineSurveyEntity> mList;

    public ExamineSurveyAdapter(Context context, List<ExamineSurveyEntity> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ExamineSurveyEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, not questionnaire ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder as its tag, so only a new row is inflated and
        // bound.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.examine_adp_item, null);
            convertView.setTag(new ExamineTestAdapter.ViewHolder(convertView));
        }
        ExamineTestAdapter.ViewHolder holder = (ExamineTestAdapter.ViewHolder) convertView.getTag();
        ExamineSurveyEntity entity = getItem(position);
        holder.tvName.setText(entity.getQnName());
        // Only isAnswer == 1 counts as answered, and any other value shows the unanswered text.
        holder.tvStatus.setText(entity.getIsAnswer() == 1 ? R.string.examine_survey_answered : R.string.examine_survey_unanswered);
        // The end date is filled into the examine_survey_end format string.
        holder.tvDate.setText(mContext.getString(R.string.examine_survey_end, entity.getEndDate()));
        return convertView;
    }
}
