/*
 * Feeds a RecyclerView with one button per title string and forwards button clicks to an optional
 * listener along with the item's position.
 */
package com.velsatia.zgdj.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velsatia.zgdj.R;

import java.util.List;

public class AnnounceRecycleAdapter extends RecyclerView.Adapter<AnnounceRecycleAdapter.BtViewHolder> {
    /**
     * May be null; getItemCount then reports zero items.
     */
    private List<String> mTitles;
    Context context;

    public AnnounceRecycleAdapter(Context context, List<String> titles) {
        super();
        this.mTitles = titles;
        this.context = context;
    }

    // 重写的第一个方法
    // 加载的布局
    public BtViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_home_announce_recycle_item, viewGroup, false);
        // 加载布局：参数一为xml布局，参数二为父控件，参数三：是否添加到父控件

        return new BtViewHolder(view);
    }

    /**
     * 重写的第二个方法
     * 控件的点击事件
     * 匹配当前标签的数据
     */
    @Override
    public void onBindViewHolder(final BtViewHolder holder, int i) {
        if (mTitles == null) {
            return;
        }
        holder.bt.setText(mTitles.get(i));
        // The click listener is attached only if one was set when the holder was bound; setting it
        // later affects only holders bound afterwards.
        if (mOnItemClickListener != null) {
            holder.bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's layout position when clicked rather than the bind-time
                    // index i, which can be out of date after items shift.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.bt, position);
                }
            });
        }
    }

    // 重写的第三个方法
    // 返回 item的总数。只需返回要显示的 item的数量，不然会多出几个空item格子
    public int getItemCount() {
        // A null list counts as empty, which also keeps onBindViewHolder from being called for it.
        return mTitles == null ? 0 : mTitles.size();
    }

    // 自定义的 ViewHolder，持有每个 item 的按钮
    class BtViewHolder extends RecyclerView.ViewHolder {
        Button bt;

        public BtViewHolder(View view) {
            super(view);
            // Expects the item layout to contain a Button with id home_recycle_item_bt; the cast
            // fails otherwise.
            bt = (Button) view.findViewById(R.id.home_recycle_item_bt);

        }
    }

    // RecyclerView的单击事件不是自带的 需要自己定义和设置
    // 自定义一个接口
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    // 需要外部访问，所以需要设置set方法，方便外部调用
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    // 先声明接口对象
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

}
