/*
 * Shows courses with their downloads, one CourseEntity per row, with counts of resources not yet
 * downloaded, in progress and completed. getView reuses row views through a tag holding a
 * ButterKnife ViewHolder, fills title, description and cover, then tallies the states in the
 * course's download resource list. setTextColorStr writes each count as a label followed by the
 * number, in two colors from spans made once in the constructor. removeItem drops a row by index.
 */
package com.velsatia.zgdj.mine.adapter;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.model.app.study.CourseEntity;
import com.velsatia.zgdj.model.app.study.CourseResEntity;
import com.velsatia.zgdj.utils.ColorArgbConstants;

import java.util.List;

public class MineDownloadAdapter extends BaseAdapter {

    private Context mContext;
    private List<CourseEntity> mCourseEntityList;
    private LayoutInflater mInflater;
    /**
     * Holds the holder of the row most recently bound in getView; each call reassigns it before
     * use.
     */
    private ViewHolder mViewHolder = null;

    /**
     * Both spans are shared by every row's text: the current span colors the numbers and the total
     * span colors the labels.
     */
    private ForegroundColorSpan mCurrentColorSpan;
    private ForegroundColorSpan mTotalColorSpan;

    public MineDownloadAdapter(Context mContext, List<CourseEntity> mCourseEntityList) {
        this.mCurrentColorSpan = new ForegroundColorSpan(ColorArgbConstants.COLOR_FF0000);
        this.mTotalColorSpan = new ForegroundColorSpan(ColorArgbConstants.COLOR_999999);
        this.mContext = mContext;
        this.mCourseEntityList = mCourseEntityList;
        mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        return mCourseEntityList.size();
    }

    @Override
    public CourseEntity getItem(int position) {
        return mCourseEntityList == null ? null : mCourseEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * A null list and positions outside 0 to size-1 are ignored rather than throwing; a valid
     * removal refreshes the list.
     */
    public void removeItem(int position) {
        if (mCourseEntityList == null)
            return;

        int nTotal = mCourseEntityList.size();
        if (position < 0 || position >= nTotal)
            return;

        mCourseEntityList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no view is offered for reuse, and its holder is stored
        // as the tag so reused views skip the lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.mine_adp_download, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        CourseEntity mCourseEntity = mCourseEntityList.get(position);
        mViewHolder.studyTvTitle.setText(mCourseEntity.getCourseName());
        mViewHolder.studyTvSubtitle.setText(mCourseEntity.getCourseDesc());
        ImageLoad.getInstance().displayImage(mContext, mViewHolder.studyIvImg, mCourseEntity.getCourseImg(),
                R.mipmap.include_course_default, R.mipmap.include_course_default);


        int nNotCount = 0;           //未下载数量
        int nCompletedCount = 0;     //下载完成数量

        if (mCourseEntity.getDownloadResList() != null) {
            for (int i = 0; i < mCourseEntity.getDownloadResList().size(); i++) {
                CourseResEntity mCourseResEntity = mCourseEntity.getDownloadResList().get(i);
                // States 0 and 5 count as not downloaded and 4 as completed; every other state
                // falls into the in-progress count computed below. For states 0, 5, 4, 4, 2, 3
                // that gives 2 not, 2 done and 6-2-2 = 2 loading.
                switch (mCourseResEntity.getState()) {
                    case 0:
                    case 5:
                        nNotCount++;
                        break;
                    case 4:
                        nCompletedCount++;
                        break;
                }
            }
            setTextColorStr(mViewHolder.studyTvLoading, R.string.mine_downlaod_loading
                    , (mCourseEntity.getDownloadResList().size() - nCompletedCount - nNotCount));

        } else {
            // With no resource list, every count shows 0.
            setTextColorStr(mViewHolder.studyTvLoading, R.string.mine_downlaod_loading, 0);
        }

        setTextColorStr(mViewHolder.studyTvNot, R.string.mine_downlaod_not, nNotCount);
        setTextColorStr(mViewHolder.studyTvCompleted, R.string.mine_downlaod_completed, nCompletedCount);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.study_iv_img)
        ImageView studyIvImg;
        @Bind(R.id.study_tv_title)
        TextView studyTvTitle;
        @Bind(R.id.study_tv_subtitle)
        TextView studyTvSubtitle;
        @Bind(R.id.study_tv_not)
        TextView studyTvNot;
        @Bind(R.id.study_tv_loading)
        TextView studyTvLoading;
        @Bind(R.id.study_tv_completed)
        TextView studyTvCompleted;
        @Bind(R.id.study_rl_state)
        LinearLayout studyRlState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Appends increase to the label and colors the label range and the number range separately.
     * For a 5-character label and 12, the text has 7 characters, with the label span covering 0 to
     * 5 and the number span 5 to 7. EXCLUSIVE_INCLUSIVE lets a span grow with text added at its
     * end.
     */
    private void setTextColorStr(TextView mTextView, @StringRes int resStr, int increase) {
        String totalStr = mContext.getResources().getString(resStr);
        String str = totalStr + increase;

        SpannableString mContentSpannable = new SpannableString(str);
        mContentSpannable.setSpan(this.mTotalColorSpan, 0,
                totalStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        mContentSpannable.setSpan(this.mCurrentColorSpan, totalStr.length(),
                mContentSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        mTextView.setText(mContentSpannable);
    }

}
