/*
 * Turns each question into a row with its title and one info line built from a format string. The
 * line holds the asker, creation date, answer count and a solved or pending label. The adapter
 * reads the caller's list directly, so the caller changes that list and notifies the adapter to
 * update rows. Views are reused through a ViewHolder kept in the row's tag.
 */
package com.velsatia.zgdj.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.model.app.ask.KnowQuestionEntity;

import java.util.List;

/**
 * 问题列表适配器: the title, then asker, date, answer count and whether it is solved.
 */
public class AskListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Shared with the owner, so getCount and getItem always reflect its current contents.
     */
    private List<KnowQuestionEntity> mList;

    public AskListAdapter(Context context, List<KnowQuestionEntity> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public KnowQuestionEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id follows its slot rather than its question.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ask_adp_question, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        KnowQuestionEntity entity = getItem(position);
        holder.tvTitle.setText(entity.getTitle());
        // Fills ask_question_info with the name, date and answer total. The last argument is the
        // solved label when isSolved is 1, and the pending label for any other value.
        holder.tvInfo.setText(mContext.getString(R.string.ask_question_info, entity.getUserName(),
                entity.getCreateDate(), entity.getAnswerTotal(),
                mContext.getString(entity.getIsSolved() == 1 ? R.string.ask_solved : R.string.ask_pending)));
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.ask_tv_title)
        TextView tvTitle;
        @Bind(R.id.ask_tv_info)
        TextView tvInfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
