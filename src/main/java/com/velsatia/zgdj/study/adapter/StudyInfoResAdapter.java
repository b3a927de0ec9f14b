/*
 * Renders a flat, mixed list of section headers and entries, either for a course (pre-test,
 * post-test and resource items) or for a training survey, choosing each row's kind from its
 * StudyInfoEntity's mType. Header types inflate an icon-and-title row. Content types inflate an
 * entry row, and a click on its container reports the row position to the registered item
 * listener. Video resources of a course can show a ring indicator that starts a download through
 * DownloadTaskManager, and the row's holder takes the progress callbacks. The caller supplies the
 * entity list already in display order.
 */
package com.velsatia.zgdj.study.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.core.download.DownloadItemViewHolder;
import com.velsatia.zgdj.core.download.DownloadTaskListener;
import com.velsatia.zgdj.core.download.DownloadTaskManager;
import com.velsatia.zgdj.core.mine.IMineActionImpl;
import com.velsatia.zgdj.model.app.study.CourseEntity;
import com.velsatia.zgdj.model.app.study.CourseExamEntity;
import com.velsatia.zgdj.model.app.study.CourseResEntity;
import com.velsatia.zgdj.model.app.train.TrainSurveyEntity;
import com.velsatia.zgdj.utils.JumpPermissionUtil;
import com.velsatia.zgdj.utils.util.Network;
import com.velsatia.zgdj.utils.util.StrUtil;
import com.velsatia.zgdj.utils.util.ToastUtil;
import com.velsatia.zgdj.utils.widget.RingProgressBar;

import java.util.List;

public class StudyInfoResAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	private LayoutInflater mLayoutInflater;
	private List<StudyInfoEntity> mStudyInfoList;
	private AdapterView.OnItemClickListener mOnItemClickListener;
	private Context mContext;
	/**
	 * Set by the constructor used: true for the course constructor, false for the survey one; in
	 * survey mode video rows never show the download indicator.
	 */
	private boolean mIsCourse = true;
	private CourseEntity mCourseEntity = null;
	/**
	 * Given to the download manager on every download and used again by removeResListener; only
	 * the course constructor sets it, so it is null in survey mode.
	 */
	private List<CourseResEntity> mVideoResList ;
	private TrainSurveyEntity mSurveyEntity;
	
    /**
     * These values are also the mType stored in each StudyInfoEntity: even values are headers, odd
     * values are content rows.
     */
    public static final int TYPE_PREXAM_TITLE = 0;
    public static final int TYPE_PREXAM_CONTENT = 1;
    public static final int TYPE_AFEXAM_TITLE = 2;
    public static final int TYPE_AFEXAM_CONTENT = 3;
    public static final int TYPE_RES_TITLE = 4;
    public static final int TYPE_RES_CONENT = 5;
    public static final int TYPE_SURVEY_TITLE = 6;
    public static final int TYPE_SURVEY_CONTENT = 7;
	
	public StudyInfoResAdapter(Context context, CourseEntity courseEntity,
			List<StudyInfoEntity> studyInfoList,List<CourseResEntity> videoResList) 
	{
		mContext = context;
		mCourseEntity = courseEntity;
		mLayoutInflater = LayoutInflater.from(mContext);
		mStudyInfoList = studyInfoList;
		mVideoResList = videoResList;
		mIsCourse = true;
	}
	
	public StudyInfoResAdapter(Context context,TrainSurveyEntity  surveyEntity,List<StudyInfoEntity> studyInfoList) 
	{
			mContext = context;
			mSurveyEntity = surveyEntity;
			mLayoutInflater = LayoutInflater.from(mContext);
			mStudyInfoList = studyInfoList;
			mIsCourse = false;
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener)
	{
		mOnItemClickListener = onItemClickListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
    	// Any other viewType returns null, so every entity's mType must be one of the eight
    	// constants.
    	if(viewType==TYPE_RES_TITLE||viewType==TYPE_PREXAM_TITLE||viewType==TYPE_AFEXAM_TITLE||viewType==TYPE_SURVEY_TITLE)
    	{
    		View view = mLayoutInflater.inflate(R.layout.study_adp_inforestop, null);
    		return new TitleViewHolder(view);
    	}
    	else if(viewType==TYPE_RES_CONENT||viewType==TYPE_PREXAM_CONTENT||viewType==TYPE_AFEXAM_CONTENT||viewType==TYPE_SURVEY_CONTENT)
    	{
			View view = mLayoutInflater.inflate(R.layout.study_adp_infores, null);
			return new ViewHolder(view);
    	}
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holders, int position)
	{
		if(holders instanceof ViewHolder)
    	{
    		ViewHolder holder = (ViewHolder) holders;
    		// Kept so the shared click listeners can map a clicked view back to its list position
    		// through the view's tag.
    		holder.position = position;
			holder.studyRl.setTag(holder);
    		holder.studyRl.setOnClickListener(itemOnClickListener);
    		// Each case reads only the entity field that matches its type, so that field must be
    		// set; pre-test and post-test rows are filled the same way.
    		switch (mStudyInfoList.get(position).mType) 
    		{
			case TYPE_PREXAM_CONTENT:
				fillViewByTest(holder, mStudyInfoList.get(position).mCourseExamEntity);
				break;
			case TYPE_AFEXAM_CONTENT:
				fillViewByTest(holder, mStudyInfoList.get(position).mCourseExamEntity);
				break;
			case TYPE_RES_CONENT:
				fillViewByRes(holder, mStudyInfoList.get(position).mCourseResEntity,position);
				break;
			case TYPE_SURVEY_CONTENT:
				fillViewBySurvey(holder,mStudyInfoList.get(position).mTrainSurveyEntity);
				break;

			}
    	}
    	else if(holders instanceof TitleViewHolder)
    	{
    		TitleViewHolder titleViewHolder = (TitleViewHolder)holders;
    		// Headers differ only in icon and text; the survey header reuses the test icon.
    		switch (mStudyInfoList.get(position).mType) 
    		{
			case TYPE_PREXAM_TITLE:
				fillTitleView(titleViewHolder, R.drawable.study_info_test, R.string.study_info_prtitle);
				break;
			case TYPE_AFEXAM_TITLE:
				fillTitleView(titleViewHolder, R.drawable.study_info_test, R.string.study_info_aftitle);
				break;
			case TYPE_RES_TITLE:
				fillTitleView(titleViewHolder, R.drawable.study_info_res, R.string.study_info_restitle);
				break;
			case  TYPE_SURVEY_TITLE:
				fillTitleView(titleViewHolder, R.drawable.study_info_test, R.string.push_survey_title);
				break;
			}

    	}
	}
	
	private void fillTitleView(TitleViewHolder titleViewHolder,int imgResId,int strResId)
	{
		titleViewHolder.studyIvTopimg.setBackgroundResource(imgResId);
		titleViewHolder.studyTvToptitle.setText(strResId);
	}

	/**
	 * The download indicator is hidden here so that a recycled row, last used for a video item,
	 * does not keep showing it.
	 */
	private void fillViewByTest(ViewHolder holder,CourseExamEntity courseExamEntity)
	{
		holder.studyIvImg.setBackgroundResource(R.drawable.study_info_test_res);
		holder.studyTvTitle.setText(courseExamEntity.getModuleName());
		holder.studyPbDownload.setVisibility(View.GONE);
	}

	private void fillViewBySurvey(ViewHolder holder,TrainSurveyEntity  trainSurveyEntity)
	{
		holder.studyIvImg.setBackgroundResource(R.drawable.study_info_test_res);
		holder.studyTvTitle.setText(trainSurveyEntity.getModuleName());
		holder.studyPbDownload.setVisibility(View.GONE);

	}

	private void fillViewByRes(ViewHolder holder,CourseResEntity courseResEntity,int position)
	{
		holder.studyTvTitle.setText(courseResEntity.getModuleName());
		// Only a resType exactly equal to "VIDEO" (the match is case-sensitive) gets the video
		// icon and may become downloadable; any other type gets the test-resource icon and no
		// indicator.
		if("VIDEO".equals(courseResEntity.getResType()))
		{
			// With no local path but a URL present, the URL is written into the entity as its
			// path, changing the shared entity for later readers too.
			if(StrUtil.isEmpty(courseResEntity.getResPath())&&!StrUtil.isEmpty(courseResEntity.getResUrl()))
			{
				courseResEntity.setResPath(courseResEntity.getResUrl());
			}
			holder.studyIvImg.setBackgroundResource(R.drawable.study_info_res_video);
			// Survey mode and a missing course both stop here with the indicator hidden, before
			// the permission check runs.
			if(mIsCourse==false)
			{
				holder.studyPbDownload.setVisibility(View.GONE);
				return;
			}
			if(mCourseEntity==null)
			{
				holder.studyPbDownload.setVisibility(View.GONE);
				return;
			}

			// When the permission check returns true the indicator stays hidden; only a false
			// result makes the row downloadable.
			if(JumpPermissionUtil.getStudyResDownloadPermission(mCourseEntity.getAllowDownload()))
			{
				holder.studyPbDownload.setVisibility(View.GONE);
			}
			else
			{
				holder.studyPbDownload.setVisibility(View.VISIBLE);
				// The tag lets taskActionOnClickListener and startDownLoad recover this holder and
				// its position.
				holder.studyPbDownload.setOnClickListener(taskActionOnClickListener);
				holder.studyPbDownload.setTag(holder);
				
				// A new DownloadTaskListener and this resource's download info from
				// DownloadTaskManager are attached on every bind of a downloadable row.
				holder.setDownloadListener(new DownloadTaskListener());
				holder.setDownloadInfo(DownloadTaskManager.getImpl().getResDownloadInfo(courseResEntity));
			}
		}
		else
		{
			holder.studyPbDownload.setVisibility(View.GONE);
			holder.studyIvImg.setBackgroundResource(R.drawable.study_info_res_test);
		}
	}
	
	private View.OnClickListener itemOnClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Rows get their tag in onBindViewHolder; the outer listener receives null for the
			// parent and view and 0 for the id, so only the position is meaningful, and it must be
			// set before any click.
			if(v.getTag()==null)
			{
				return;
			}
			
			ViewHolder holder = (ViewHolder) v.getTag();
			mOnItemClickListener.onItemClick(null, null, holder.position, 0);
		}
	};
	
	private View.OnClickListener taskActionOnClickListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			if(v.getTag()==null)
			{
				return;
			}
			
			// Case 3 starts the download at once. Cases 2 and 4 download only when
			// IMineActionImpl.getWifiState returns false, and otherwise show the mobile-network
			// alert. Any other value shows the no-network alert.
			int netType = Network.getConnectedType(mContext);
            switch (netType) 
            {
				case 3: 
						startDownLoad(v);
					break;
			        case 2:
			        case 4: 
			        		if (!IMineActionImpl.getWifiState(mContext)) 
			                {
				                 startDownLoad(v);
			                }
			        		else
			        		{
			                    ToastUtil.showToast(mContext, R.string.alert_network_mobile_pd);
			        		}
			              break;
			        default: 
			              ToastUtil.showToast(mContext, R.string.alert_network_none);
			              break;
            }    
		}
	};
	
	@Override
	public int getItemViewType(int position) 
	{
		return mStudyInfoList.get(position).mType;
	}

	@Override
	public int getItemCount() 
	{
		return mStudyInfoList.size();
	}
	
	static class TitleViewHolder extends RecyclerView.ViewHolder
	{
		@Bind(R.id.study_iv_topimg)
		ImageView studyIvTopimg;
		@Bind(R.id.study_tv_toptitle)
		TextView studyTvToptitle;

		TitleViewHolder(View view) 
		{
			super(view);
			ButterKnife.bind(this,view);
		}
	}

	static class ViewHolder extends DownloadItemViewHolder 
	{
		@Bind(R.id.study_rl)
		RelativeLayout studyRl;
		@Bind(R.id.study_iv_img)
		ImageView studyIvImg;
		@Bind(R.id.study_pb_download)
		RingProgressBar studyPbDownload;
		@Bind(R.id.study_tv_title)
		TextView studyTvTitle;

		ViewHolder(View view) 
		{
			super(view);
			ButterKnife.bind(this,view);
		}

		/**
		 * Negative values clamp to 0 against a fixed maximum of 100: -5 shows 0 of 100, and 40
		 * shows 40 of 100.
		 */
		private void updateProgress(int progress)
		{
			progress = progress < 0 ? 0 : progress;
			studyPbDownload.setMax(100);
			studyPbDownload.setProgress(progress);
		}
		
		/**
		 * While a download runs the ring shows the pause icon; when paused it shows the continue
		 * icon, and onFinish swaps in the completed icon without changing progress.
		 */
		@Override
		public void updateDownloadProgress(int soFarBytes)
		{
			updateProgress(soFarBytes);
			studyPbDownload.setRingDrawable(R.drawable.study_down_pause);
		}
		

		@Override
		public void updateDownloadPaused(int soFarBytes)
		{
			updateProgress(soFarBytes);
			studyPbDownload.setRingDrawable(R.drawable.study_down_continue);
		}

		@Override
		public void onFinish() 
		{
			studyPbDownload.setRingDrawable(R.drawable.study_down_completed);
		}

		@Override
		public void onError()
		{
		}
	}

	/**
	 * The holder read from the tag picks which entity's resource to download; the whole video list
	 * and the holder, which implements the update callbacks, go to the manager with it.
	 */
	private void startDownLoad(View v)
	{
		DownloadItemViewHolder viewHolder = (DownloadItemViewHolder)v.getTag();
		DownloadTaskManager.getImpl().download(mCourseEntity,
				mStudyInfoList.get(viewHolder.position).mCourseResEntity,
				mVideoResList,
				viewHolder);
	}
	
	/**
	 * One adapter row: mType picks the layout and the fill method, and only the entity matching
	 * that type is read (the exam for types 1 and 3, the resource for 5, the survey for 7);
	 * headers need none.
	 */
	public static class StudyInfoEntity
	{
		public int mType;
		public CourseExamEntity mCourseExamEntity;
		public CourseResEntity mCourseResEntity;
		public TrainSurveyEntity mTrainSurveyEntity;
		
		public StudyInfoEntity(int type) 
		{
			mType = type;
		}
	}
	
	/**
	 * Passes mVideoResList to DownloadTaskManager.removeResListener; with the survey constructor
	 * that list is null.
	 */
	public void removeResListener()
	{
		DownloadTaskManager.getImpl().removeResListener(mVideoResList);
	}
}
