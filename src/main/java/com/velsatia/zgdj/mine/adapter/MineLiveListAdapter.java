/*
 * Renders live items, each with a title and a check icon, plus a start time and status for items
 * whose video type is not 1. One row at a time can be checked: setSelPo toggles the selected
 * position and redraws the list, and initializeViews compares each row's position with it to pick
 * the icon. While binding, the adapter also records whether any non-type-1 item has been drawn,
 * which isHasApply reports.
 */
package com.velsatia.zgdj.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseListAdapter;
import com.velsatia.zgdj.model.api.CurrentNeedLiveApiResponse;

import java.util.List;

public class MineLiveListAdapter extends BaseListAdapter<CurrentNeedLiveApiResponse.DataBean> {

    /**
     * Position of the checked row, or -1 when no row is checked.
     */
    private int selPo = -1;

    /**
     * Becomes true the first time a row whose video type is not 1 is bound and is never set back,
     * so it reflects only rows drawn so far.
     */
    private boolean hasApply = false;

    public MineLiveListAdapter(Context context, List<CurrentNeedLiveApiResponse.DataBean> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initializeViews(CurrentNeedLiveApiResponse.DataBean item, BaseListAdapter.ViewHolder _holder, int position) {
        ViewHolder holder = (ViewHolder) _holder;

        holder.tvTitle.setText(item.getTitle());


        // Example: with selPo 2, only the row at position 2 gets the hover icon and every other
        // row gets the default one.
        if (selPo == position) {
            holder.ivCheck.setImageResource(R.drawable.live_pay_check_hover);
        } else {
            holder.ivCheck.setImageResource(R.drawable.live_pay_check_default);
        }

        if (item.getVideoType() == 1) {
            holder.tvTime.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.GONE);
        } else {
            hasApply = true;
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvStatus.setVisibility(View.VISIBLE);

            holder.tvTime.setText(context.getString(R.string.live_apply_opentime) + item.getLiveStartTime());

            // Status codes 1, 2 and 3 select the success, failure and in-progress strings. Any
            // other code leaves the status text as it was.
            switch (item.getStatus()) {
                case 1:
                    holder.tvStatus.setText(R.string.live_status_success);
                    break;
                case 2:
                    holder.tvStatus.setText(R.string.live_status_failure);
                    break;
                case 3:
                    holder.tvStatus.setText(R.string.live_status_ing);
                    break;
            }
        }
    }

    /**
     * Choosing the checked row again unchecks it. With selPo 3, setSelPo(3) gives -1, while
     * setSelPo(5) gives 5. notifyDataSetChanged then rebinds the visible rows so the icons follow.
     */
    public void setSelPo(int selPo) {
        if (this.selPo == selPo) {
            this.selPo = -1;
        } else {
            this.selPo = selPo;
        }
        notifyDataSetChanged();
    }

    public int getSelPo() {
        return selPo;
    }

    public boolean isHasApply() {
        return hasApply;
    }

    @Override
    protected int getLayout() {
        return R.layout.mine_adp_livelist;
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.iv_check)
        ImageView ivCheck;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_status)
        TextView tvStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
