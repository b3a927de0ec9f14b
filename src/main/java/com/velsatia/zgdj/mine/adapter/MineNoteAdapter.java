/*
 * Shows the user's notes, each with a type badge, title, content, date and praise count. It also
 * updates a row in place when a praise toggle succeeds. initializeViews fills a row from a
 * MineNoteEntity. zanSuccess, the OnPraiseClickListener callback, flips the praise state of the
 * entity at the given position in mList. It then redraws only the praise TextView it is handed, so
 * the entity and that view stay in step without rebinding the list.
 */
package com.velsatia.zgdj.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.OnPraiseClickListener;
import com.velsatia.zgdj.base.app.BaseListAdapter;
import com.velsatia.zgdj.model.app.mine.MineNoteEntity;
import com.velsatia.zgdj.utils.ViewUtils;
import com.velsatia.zgdj.utils.util.DateUtil;

import java.util.List;

public class MineNoteAdapter extends BaseListAdapter<MineNoteEntity> implements
        OnPraiseClickListener {

    public MineNoteAdapter(Context context, List<MineNoteEntity> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initializeViews(MineNoteEntity item,
                                   BaseListAdapter.ViewHolder _holder, int position) {
        ViewHolder holder = (ViewHolder) _holder;

        String notetype = item.getNoteType();
        // 如果是课程笔记则显示
        if ("COURSE".equals(notetype)) {
            holder.tvNoteType.setVisibility(View.VISIBLE);
            holder.tvNoteType.setText(context.getResources().getString(
                    R.string.mine_note_course));
        } else {
            holder.tvNoteType.setVisibility(View.GONE);
        }
        holder.tvNoteContent.setText(item.getContent());
        holder.tvNoteTitle.setText(item.getTitle());
        String rightFormat = DateUtil.getStringByFormat(item.getCreateDate(),
                "yyyy-MM-dd HH:mm", "yyyy-MM-dd");

        holder.tvNoteDate.setText(rightFormat);

        holder.tvNotePraise.setText(Integer.toString(item.getZanTotal()));
        // The praise icon follows alreadyZan: 1 means already praised, and any other value means
        // not praised.
        ViewUtils.updateLeftPraiseUI(holder.tvNotePraise, item.getAlreadyZan() == 1);
    }

    @Override
    public void zanSuccess(TextView view, int zanId, int position) {
        // position must index mList. The entity is changed in place, so later binds of this row
        // show the new state.
        MineNoteEntity item = mList.get(position);
        int zanTotal = item.getZanTotal();
        int alreadyZan = item.getAlreadyZan();
        // Example: a total of 5 with alreadyZan 1 becomes 4 with alreadyZan 0, and a total of 5
        // with alreadyZan 0 becomes 6 with alreadyZan 1.
        if (alreadyZan == 1) {
            // 从已赞更新为未赞
            item.setAlreadyZan(0);
            zanTotal--;
            item.setZanTotal(zanTotal);
        } else {
            // 未赞更新为已赞
            item.setAlreadyZan(1);
            item.setZanTotal(++zanTotal);
        }
        // The returned zanId is stored whichever way the toggle went.
        item.setZanId(zanId);

        view.setText(String.valueOf(item.getZanTotal()));

        // 更新点赞的视图
        ViewUtils.updateLeftPraiseUI(view, item.getAlreadyZan() == 1 ? true : false);
    }

    @Override
    protected int getLayout() {
        return R.layout.mine_adp_note_list;
    }

    /**
     * Holds the row's views, looked up once per inflated row with findViewById.
     */
    protected static class ViewHolder extends BaseListAdapter.ViewHolder {
        private TextView tvNoteType;
        private TextView tvNoteTitle;
        private TextView tvNoteContent;
        private TextView tvNoteDate;
        private TextView tvNotePraise;

        public ViewHolder(View view) {
            tvNoteType = (TextView) view.findViewById(R.id.tv_note_type);
            tvNoteTitle = (TextView) view.findViewById(R.id.tv_note_title);
            tvNoteContent = (TextView) view.findViewById(R.id.tv_note_content);
            tvNoteDate = (TextView) view.findViewById(R.id.tv_note_date);
            tvNotePraise = (TextView) view.findViewById(R.id.tv_note_praise);
        }
    }
}
