/*
 * Displays a ranking list of names with scores and marks the top three rows with medal
 * backgrounds. getView inflates a row only when no recycled view is given and keeps a ViewHolder
 * in the view's tag. It then hands the entity at that position to initializeViews, which chooses
 * the background and rank text. The list passed in is held by reference, so changes to it appear
 * once the adapter is notified.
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
import com.velsatia.zgdj.model.api.RankingApiResponse;

import java.util.List;

/**
 * 排行适配器
 */

public class RankingAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<RankingApiResponse.RankingEntity> mRankList;

    public RankingAdapter(Context context, List<RankingApiResponse.RankingEntity> rankList) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.mRankList = rankList;
    }

    @Override
    public int getCount() {
        return mRankList.size();
    }

    @Override
    public RankingApiResponse.RankingEntity getItem(int position) {
        return mRankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the positions themselves, so an id belongs to a place in the list, not to
        // an entity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // The row is inflated without a parent, so the layout params of its root in the XML
            // are not applied. A recycled row already carries the holder set here in its tag.
            convertView = layoutInflater.inflate(R.layout.item_ranking, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        initializeViews(position, getItem(position), (ViewHolder) convertView.getTag());

        return convertView;
    }

    private void initializeViews(int position, RankingApiResponse.RankingEntity rankingEntity, ViewHolder holder) {

        // The medal is chosen by list position, not by getOrder. Positions 0 to 2 get the rank1 to
        // rank3 backgrounds and empty text, so the list must already be sorted by rank. Example:
        // position 4 with order 5 shows the plain background and the text "5".
        String rankText = String.valueOf(rankingEntity.getOrder());
        switch (position) {
            case 0:
                holder.tvRankIntegral.setBackgroundResource(R.drawable
                        .mine_integral_rank1);
                rankText = "";
                break;
            case 1:
                holder.tvRankIntegral.setBackgroundResource(R.drawable
                        .mine_integral_rank2);
                rankText = "";
                break;
            case 2:
                holder.tvRankIntegral.setBackgroundResource(R.drawable
                        .mine_integral_rank3);
                rankText = "";
                break;
            default:
                holder.tvRankIntegral.setBackgroundResource(R.drawable
                        .mine_integral_rank_bj);
                break;
        }

        holder.tvNameIntegral.setText(rankingEntity.getName());
        holder.tvCountIntegral.setText(String.valueOf(rankingEntity.getScore()));
        holder.tvRankIntegral.setText(rankText);

    }

    static class ViewHolder {
        @Bind(R.id.tv_rank_integral)
        TextView tvRankIntegral;
        @Bind(R.id.tv_department_integral)
        TextView tvNameIntegral;
        @Bind(R.id.tv_count_integral)
        TextView tvCountIntegral;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
