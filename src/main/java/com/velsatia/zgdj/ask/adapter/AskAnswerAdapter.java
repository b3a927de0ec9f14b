/*
 * Adapts a list of answers to rows showing the writer, date, text, a best-answer mark and any
 * images. Two actions are offered through OnAnswerClickListener: setting the best answer and
 * deleting an answer. Whether they appear depends on the flags of each answer and of the question
 * passed to setQuestion. Views are recycled through a ViewHolder stored in the row's tag, so every
 * visibility and click handler is set again on each bind.
 */
package com.velsatia.zgdj.ask.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.model.app.ask.KnowAnswerEntity;
import com.velsatia.zgdj.model.app.ask.KnowQuestionDetailEntity;
import com.velsatia.zgdj.utils.ViewUtils;
import com.velsatia.zgdj.utils.util.DisplayUtil;
import com.velsatia.zgdj.utils.widget.NoScrollGridView;

import java.util.List;

/**
 * 回答列表适配器. The asker of an unsolved question may choose any other user's answer as the
 * best; the writer of an answer may delete it.
 */
public class AskAnswerAdapter extends BaseAdapter {

    /**
     * Reports the answer whose set-best or delete button was tapped; the adapter itself changes no
     * data.
     */
    public interface OnAnswerClickListener {
        void onSetBest(KnowAnswerEntity answer);

        void onDelete(KnowAnswerEntity answer);
    }

    private Activity mActivity;
    private LayoutInflater mInflater;
    private List<KnowAnswerEntity> mList;
    /**
     * Null until setQuestion is called, and while null no row offers set-best.
     */
    private KnowQuestionDetailEntity mQuestion;
    private OnAnswerClickListener mListener;

    public AskAnswerAdapter(Activity activity, List<KnowAnswerEntity> list, OnAnswerClickListener listener) {
        this.mActivity = activity;
        this.mInflater = LayoutInflater.from(activity);
        this.mList = list;
        this.mListener = listener;
    }

    /**
     * Rows are only redrawn on the list's next refresh, for example after notifyDataSetChanged.
     */
    public void setQuestion(KnowQuestionDetailEntity question) {
        this.mQuestion = question;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public KnowAnswerEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when answers are removed or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so root layout params from the XML are not applied against
            // the list.
            convertView = mInflater.inflate(R.layout.ask_adp_answer, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        final KnowAnswerEntity answer = getItem(position);
        // Writer name and creation date on one line, separated by two spaces.
        holder.tvName.setText(answer.getUserName() + "  " + answer.getCreateDate());
        holder.tvContent.setText(answer.getAnswerText());
        holder.tvBest.setVisibility(answer.getIsBest() == 1 ? View.VISIBLE : View.GONE);
        // Set-best appears only when the question is loaded, the current user asked it, it is not
        // yet solved, and this answer is not the user's own.
        boolean canSetBest = mQuestion != null && mQuestion.getIsAuthor() == 1 && mQuestion.getIsSolved() != 1
                && answer.getIsAuthor() != 1;
        holder.tvSetBest.setVisibility(canSetBest ? View.VISIBLE : View.GONE);
        // Only the answer's own writer (isAuthor 1) sees delete.
        holder.tvDelete.setVisibility(answer.getIsAuthor() == 1 ? View.VISIBLE : View.GONE);
        // Handlers are replaced on every bind because a recycled row would otherwise still report
        // the answer it showed before.
        holder.tvSetBest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSetBest(answer);
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onDelete(answer);
            }
        });
        if (answer.getImgList() != null && answer.getImgList().size() > 0) {
            holder.gvImages.setVisibility(View.VISIBLE);
            // Each image cell is a quarter of the screen width, for example 1080 / 4 = 270 px on a
            // 1080 px wide screen.
            ViewUtils.showImages(mActivity, holder.gvImages, answer.getImgList(), DisplayUtil.getScreenWidth(mActivity) / 4);
        } else {
            holder.gvImages.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.ask_tv_name)
        TextView tvName;
        @Bind(R.id.ask_tv_content)
        TextView tvContent;
        @Bind(R.id.ask_tv_best)
        TextView tvBest;
        @Bind(R.id.ask_tv_set_best)
        TextView tvSetBest;
        @Bind(R.id.ask_tv_delete)
        TextView tvDelete;
        @Bind(R.id.ask_gv_images)
        NoScrollGridView gvImages;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
