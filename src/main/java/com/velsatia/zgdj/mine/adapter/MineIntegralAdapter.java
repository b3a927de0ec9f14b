/*
 * Renders a points ranking list, one RankListEntity per row, with a rank badge, avatar, name and
 * total points. getView inflates a row only when none is offered for reuse and keeps its
 * ButterKnife ViewHolder in the tag. It then hands the holder and the item to initializeViews,
 * which sets every field on each bind.
 */
package com.velsatia.zgdj.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.model.app.mine.RankListEntity;
import com.velsatia.zgdj.utils.widget.CircleImageView;

import java.util.List;

public class MineIntegralAdapter extends BaseAdapter {
    private List<RankListEntity> mRankList;
    private LayoutInflater layoutInflater;
    private Context context;

    public MineIntegralAdapter(Context context,List<RankListEntity> mRankList) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.mRankList = mRankList;
    }

    @Override
    public int getCount() {
        return mRankList.size();
    }

    @Override
    public RankListEntity getItem(int position) {
        return mRankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.mine_adp_integral, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(position,getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    /**
     * Both the background and the text of the rank label are set on every call, which resets a
     * recycled row that last showed a different rank.
     */
    private void initializeViews(int position,RankListEntity object, ViewHolder holder) {
        String str = "";
        // The first three rows show a medal background instead of the rank number
        switch (position){
            case 0:
                holder.tvRankIntegral.setBackgroundResource(R.drawable.mine_integral_rank1);
                break;
            case 1:
                holder.tvRankIntegral.setBackgroundResource(R.drawable.mine_integral_rank2);
                break;
            case 2:
                holder.tvRankIntegral.setBackgroundResource(R.drawable.mine_integral_rank3);
                break;
            default:
                // Only positions 3 and up show a number, and it is the entity's own ranking rather
                // than the position, so ranking 4 at position 3 shows 4 and ties or gaps show as
                // given.
                str = String.valueOf(object.getRanking());
                holder.tvRankIntegral.setBackgroundResource(R.drawable.mine_integral_rank_bj);
                break;
        }
        ImageLoad.getInstance().displayImage(context, holder.civHeadIntegral, object.getImg(),R.drawable.head_img,R.drawable.head_img);
        holder.tvNameIntegral.setText(object.getName());
        // Total points are shown through String.valueOf, with no grouping or padding.
        holder.tvCountIntegral.setText(String.valueOf(object.getTotalIntegral()));
        holder.tvRankIntegral.setText(str);
    }


    /**
     * The fields are package-visible so the binder in this package can assign them through
     * ButterKnife.bind.
     */
    static class ViewHolder {
        @Bind(R.id.tv_rank_integral)
        TextView tvRankIntegral;
        @Bind(R.id.civ_head_integral)
        CircleImageView civHeadIntegral;
        @Bind(R.id.tv_name_integral)
        TextView tvNameIntegral;
        @Bind(R.id.tv_count_integral)
        TextView tvCountIntegral;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
