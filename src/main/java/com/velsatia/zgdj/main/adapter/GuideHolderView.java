/*
 * Renders one guide page for the banner: createView inflates the page and keeps its holder, then
 * UpdateUI shows the page's drawable. On the last page only, it also shows a button that marks the
 * first run as done, opens LoginActivity and posts a GuideMsgEvent.
 */
package com.velsatia.zgdj.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.main.LoginActivity;
import com.velsatia.zgdj.utils.eventbus.GuideMsgEvent;
import com.velsatia.zgdj.utils.widget.convenientbanner.holder.Holder;

import org.greenrobot.eventbus.EventBus;

public class GuideHolderView implements Holder<Integer> {
    /**
     * Only the holder from the latest createView call is kept, so UpdateUI must follow the
     * createView for the same page.
     */
    private ViewHolder viewHolder;
    private int lastPage;     //末尾一页;

    public GuideHolderView(int last) {
        this.lastPage = last;
    }

    @Override
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.main_adp_guide, null);
        viewHolder = new ViewHolder(view);
        return view;
    }

    @Override
    public void UpdateUI(final Context context, final int position, @DrawableRes Integer data) {
        // Visibility is set in both branches, so the button's state never depends on an earlier
        // call.
        if (lastPage == position) {
            viewHolder.btnTryGuide.setVisibility(View.VISIBLE);
            viewHolder.btnTryGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order: the first-run flag is saved, LoginActivity starts with isShowWelcome
                    // true, then GuideMsgEvent goes to the default EventBus.
                    AppActionImpl.saveFristUser(context);
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("isShowWelcome", true);
                    context.startActivity(intent);
                    EventBus.getDefault().post(new GuideMsgEvent());
                }
            });
        } else {
            viewHolder.btnTryGuide.setVisibility(View.GONE);
        }
        viewHolder.ivImgGuide.setImageResource(data);
    }


    static class ViewHolder {
        @Bind(R.id.iv_img_guide)
        ImageView ivImgGuide;
        @Bind(R.id.btn_try_guide)
        ImageButton btnTryGuide;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
