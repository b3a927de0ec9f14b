/*
 * Drives a home screen built as a list: its header holds a rotating poster banner and shortcut
 * buttons, and its rows are announcements loaded page by page. initWidget builds and wires the
 * header, and initData installs the adapter and row clicks and then starts requestData.
 * requestData makes two calls on AppActionImpl: one refreshes the banner and the logged-in user
 * along with its push alias and tags, the other fills mAnnounceList. Pull-to-refresh sets the page
 * counter on mIAppAction to 1 and load-more increments it before requesting again, so that counter
 * decides whether rows are cleared or appended. Detail screens opened from a row send read, praise
 * and comment changes back through onActivityResult, which patches that row in place.
 */
package com.velsatia.zgdj.main;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.autolayout.utils.AutoUtils;
import com.velsatia.zgdj.base.app.BaseFragmentWithList;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.core.utils.CoreErrorCode;
import com.velsatia.zgdj.course.CourseListActivity;
import com.velsatia.zgdj.main.adapter.AnnounceListAdapter;
import com.velsatia.zgdj.main.adapter.HomeBannerHolderView;
import com.velsatia.zgdj.main.adapter.HomeFragmentAdapter;
import com.velsatia.zgdj.mine.RankingListActivity;
import com.velsatia.zgdj.model.api.AnnounceListApiResponse;
import com.velsatia.zgdj.model.api.HomeApiResponse;
import com.velsatia.zgdj.model.app.home.AnnounceEntity;
import com.velsatia.zgdj.model.app.home.PosterEntity;
import com.velsatia.zgdj.model.app.mine.MineDepartEntity;
import com.velsatia.zgdj.model.app.mine.MinePostEntity;
import com.velsatia.zgdj.model.app.study.CourseEntity;
import com.velsatia.zgdj.partypay.PartyPayActivity;
import com.velsatia.zgdj.study.StudyInfoActivity;
import com.velsatia.zgdj.update.UploadDialogView;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.IntentJumpUtil;
import com.velsatia.zgdj.utils.eventbus.ApiMsgEvent;
import com.velsatia.zgdj.utils.eventbus.PushMessageEvent;
import com.velsatia.zgdj.utils.util.DrawableUtil;
import com.velsatia.zgdj.utils.widget.convenientbanner.ConvenientBanner;
import com.velsatia.zgdj.utils.widget.convenientbanner.holder.CBViewHolderCreator;
import com.velsatia.zgdj.utils.widget.convenientbanner.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class HomeFragment extends BaseFragmentWithList {
    /**
     * Used both as the request code when a row opens its detail and as the result code that
     * onActivityResult checks, so the detail screen must finish with this same value for its
     * changes to be applied.
     */
    public static final int RESULT_STATE_CODE = 1201;

    private HomeFragmentAdapter mHomeFragmentAdapter;
    private UploadDialogView mDialogView;
    /**
     * Holder for the inflated list header. It stays null until initHeadView runs, which is why the
     * visibility callbacks check it.
     */
    private ViewHolder mHeadHolder;
    private View mHeadView;
    /**
     * Kept in the same order as mBannerUrlList, so a banner page index selects its poster entity.
     */
    private List<PosterEntity> mBannerEntityList;
    private List<String> mBannerUrlList;
    /**
     * Also carries the page counter shared by onRefresh, onLoadMore and the announcement callback.
     */
    private AppActionImpl mIAppAction;
    private AnnounceListAdapter mAdapter;
    /**
     * Backing rows for mAdapter. The field is never reassigned, only cleared and refilled in
     * place, and each change is followed by notifyDataSetChanged.
     */
    private List<AnnounceEntity> mAnnounceList = new ArrayList<AnnounceEntity>();

    /********************************************************
     * required override
     ********************************************************/

    @Override
    public void initWidget() {
        super.initWidget();
        // Content is shown at once, so the list is visible before any data arrives.
        showContent();
        loadMoreFinish(false);
        // Registers with EventBus so that onPushMessageEvent receives events on the main thread.
        registerEventBus();
        //水平方向移动时不进行刷新，避免左右滑动Viewpager的时候也产生刷新行为。
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        // Must run before any home response arrives, because initBannerView dereferences
        // mHeadHolder.
        initHeadView();
    }

    /**
     * 初始化 listView 的头监听
     */
    private void initHeadView() {
        // Inflated without a parent so it can be added below as a list header; ViewHolder binds
        // its views immediately.
        mHeadView = mInflater.inflate(R.layout.main_home_head, null);
        mHeadHolder = new ViewHolder(mHeadView);
        // Each of the four buttons gets its icon with Gravity.TOP. Both size arguments are the
        // 40dp dimension passed through AutoUtils.getPercentHeightSize, and the last argument is
        // the 8dp dimension passed through getPercentWidthSize. The (int) cast truncates the pixel
        // value before it is scaled.
        DrawableUtil.setControlsDrawable(getContext(), mHeadHolder.homeBtLearning, R.drawable.main_home_party,
                AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_40dp)),
                AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_40dp)),
                Gravity.TOP, AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_8dp)));
        DrawableUtil.setControlsDrawable(getContext(), mHeadHolder.homeBtNotice, R.drawable.main_home_notice,
                AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_40dp)),
                AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_40dp)),
                Gravity.TOP, AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_8dp)));
        DrawableUtil.setControlsDrawable(getContext(), mHeadHolder.homeBtIntegral, R.drawable.main_home_group,
                AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_40dp)),
                AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_40dp)),
                Gravity.TOP, AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_8dp)));
        DrawableUtil.setControlsDrawable(getContext(), mHeadHolder.homeBtPartypay, R.drawable.main_home_money,
                AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_40dp)),
                AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_40dp)),
                Gravity.TOP, AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_8dp)));
        // Added before initData calls setAdapter; older Android ListView versions reject
        // addHeaderView once an adapter is set.
        mLoadMoreListView.addHeaderView(mHeadView);
        // All seven header views use this fragment as their click listener, and onWidgetClick
        // switches on the same ids.
        mHeadHolder.homeTvNewMore.setOnClickListener(this);
        mHeadHolder.homeTvHotMore.setOnClickListener(this);
        mHeadHolder.homeBtLearning.setOnClickListener(this);
        mHeadHolder.homeBtIntegral.setOnClickListener(this);
        mHeadHolder.homeBtNotice.setOnClickListener(this);
        mHeadHolder.homeBtPartypay.setOnClickListener(this);
        mHeadHolder.homeIvMore.setOnClickListener(this);
    }

    /**
     * 获取最受欢迎 或者 最新课程布局
     */
    private View getCourseView(List<CourseEntity> courseEntityList) {
        // Stays null for a null or empty list, so callers must be ready to get no view back.
        View root = null;
        if (courseEntityList != null && courseEntityList.size() > 0) {
            // A fresh layout is inflated on every call, and only the slots that receive an entry
            // are set VISIBLE here.
            root = View.inflate(getContext(), R.layout.main_item_course_home, null);
            CourseViewHolder holder = new CourseViewHolder(root);
            // i counts the filled slots: 0 fills slot 1, 1 fills slot 2, and a third entry reaches
            // the else branch and ends the loop, so a list of five courses shows only the first
            // two.
            int i = 0;
            for (final CourseEntity courseEntity : courseEntityList) {
                // A null entry stops filling, so later entries are dropped as well; for example,
                // [a, null, b] fills slot 1 only.
                if (courseEntity == null) {
                    break;
                }
                if (i == 0) {
                    holder.rlCourse1.setVisibility(View.VISIBLE);
                    holder.tvCourseName1.setText(courseEntity.getCourseName());
                    holder.tvCommentInclude1.setText(String.valueOf(courseEntity.getCommentTotal()));
                    holder.tvPraiseInclude1.setText(String.valueOf(courseEntity.getZanTotal()));
                    ImageLoad.getInstance().displayImage(getContext(), holder.ivCourseImg1,
                            courseEntity.getCourseImg(), R.drawable.include_course_default, R.drawable.include_course_default);
                    // The listener captures this entry through the final loop variable, so each
                    // slot opens its own course.
                    holder.rlCourse1.setOnClickListener(new View.OnClickListener() { //展示1
                        @Override
                        public void onClick(View v) {
                            jumpCourseInfo(courseEntity);
                        }
                    });
                } else if (i == 1) {
                    holder.rlCourse2.setVisibility(View.VISIBLE);
                    holder.tvCourseName2.setText(courseEntity.getCourseName());
                    holder.tvCommentInclude2.setText(String.valueOf(courseEntity.getCommentTotal()));
                    holder.tvPraiseInclude2.setText(String.valueOf(courseEntity.getZanTotal()));
                    ImageLoad.getInstance().displayImage(getContext(), holder.ivCourseImg2,
                            courseEntity.getCourseImg(), R.drawable.include_course_default, R.drawable.include_course_default);
                    holder.rlCourse2.setOnClickListener(new View.OnClickListener() { //展示2
                        @Override
                        public void onClick(View v) {
                            jumpCourseInfo(courseEntity);
                        }
                    });
                } else {
                    break;
                }
                i++;
            }
        }
        return root;
    }

    /**
     * 跳转课程详情
     */
    private void jumpCourseInfo(CourseEntity courseEntity) {
        // A null course does nothing; otherwise the whole entity travels under the key "Course".
        if (courseEntity == null)
            return;
        Intent intent = new Intent(getContext(), StudyInfoActivity.class);
        intent.putExtra("Course", courseEntity);
        startActivity(intent);
    }

    /**
     * 初始化首页顶部的广告栏
     */
    private void initBannerView(List<PosterEntity> posterList) {
        // A null list leaves the current banner untouched; an empty list still runs through and
        // passes an empty URL list to setPages.
        if (posterList == null) {
            return;
        }
        // The click listener reads mBannerEntityList when a page is tapped, so it always sees the
        // posters from the latest call.
        if (mBannerEntityList == null) {
            mBannerEntityList = new ArrayList<PosterEntity>();
        } else {
            mBannerEntityList.clear();
        }
        mBannerEntityList.addAll(posterList);

        if (mBannerUrlList == null) {
            mBannerUrlList = new ArrayList<String>();
        } else {
            mBannerUrlList.clear();
        }
        // URLs are taken in entity order, so a banner page at index i maps to the entity at index
        // i.
        for (PosterEntity bannerEntity : mBannerEntityList) {
            mBannerUrlList.add(bannerEntity.getBannerImg());
        }
        // setPages returns the banner, which lets the normal and focused indicator drawables and
        // the click listener be chained onto it.
        mHeadHolder.homeBlBanner.setPages(new CBViewHolderCreator<HomeBannerHolderView>() {
            @Override
            public HomeBannerHolderView createHolder() {
                return new HomeBannerHolderView();
            }
        }, mBannerUrlList).setPageIndicator(new int[]{
                R.drawable.home_banner_indicator, R.drawable.home_banner_indicator_focused}).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // i is the tapped page position; the poster at that index is handed to
                // IntentJumpUtil.jumpBanner.
                IntentJumpUtil.jumpBanner(getActivity(), mBannerEntityList.get(i));
            }
        });
    }

    /**
     * 初始化公告
     */
    private View initAnnounView(List<AnnounceEntity> announceEntityList) {
        // A null list returns null; an empty list still returns the inflated layout with no slot
        // filled.
        if (announceEntityList == null) {
            return null;
        }
        View root = View.inflate(getContext(), R.layout.main_home_announce_list, null);
        AnnounceViewHolder holder = new AnnounceViewHolder(root);
        // Uses the same slot scheme as getCourseView but with three slots. There is no else
        // branch, so entries past the third are skipped while i keeps counting, instead of ending
        // the loop.
        int i = 0;
        for (final AnnounceEntity announceEntity : announceEntityList) {
            // A null entry ends filling, and the entries after it are ignored.
            if (announceEntity == null) {
                break;
            }
            if (i == 0) {
                holder.ll_head_announce1.setVisibility(View.VISIBLE);

                ImageLoad.getInstance().displayImage(getContext(), holder.ivHeadInfo1,
                        announceEntity.getIcon(), R.drawable.include_course_default, R.drawable.include_course_default);
                holder.tvTitleInfo1.setText(announceEntity.getTitle());
                holder.tvDateInfo1.setText(announceEntity.getModifiedDate());
                holder.tvComment1.setText(String.valueOf(announceEntity.getCommentTotal()));
                holder.tvPraise1.setText(String.valueOf(announceEntity.getZanTotal()));
                // Opens the detail by id through jumpAnnounceInfo, which uses startActivity, so
                // changes made there do not come back through onActivityResult.
                holder.ll_head_announce1.setOnClickListener(new View.OnClickListener() { //展示1
                    @Override
                    public void onClick(View v) {
                        jumpAnnounceInfo(announceEntity.getAnnounceId());
                    }
                });
            } else if (i == 1) {
                holder.ll_head_announce2.setVisibility(View.VISIBLE);

                ImageLoad.getInstance().displayImage(getContext(), holder.ivHeadInfo2,
                        announceEntity.getIcon(), R.drawable.include_course_default, R.drawable.include_course_default);
                holder.tvTitleInfo2.setText(announceEntity.getTitle());
                holder.tvDateInfo2.setText(announceEntity.getModifiedDate());
                holder.tvComment2.setText(String.valueOf(announceEntity.getCommentTotal()));
                holder.tvPraise2.setText(String.valueOf(announceEntity.getZanTotal()));
                holder.ll_head_announce2.setOnClickListener(new View.OnClickListener() { //展示2
                    @Override
                    public void onClick(View v) {
                        jumpAnnounceInfo(announceEntity.getAnnounceId());
                    }
                });
            } else if (i == 2) {
                holder.ll_head_announce3.setVisibility(View.VISIBLE);

                ImageLoad.getInstance().displayImage(getContext(), holder.ivHeadInfo3,
                        announceEntity.getIcon(), R.drawable.include_course_default, R.drawable.include_course_default);
                holder.tvTitleInfo3.setText(announceEntity.getTitle());
                holder.tvDateInfo3.setText(announceEntity.getModifiedDate());
                holder.tvComment3.setText(String.valueOf(announceEntity.getCommentTotal()));
                holder.tvPraise3.setText(String.valueOf(announceEntity.getZanTotal()));
                holder.ll_head_announce3.setOnClickListener(new View.OnClickListener() { //展示3
                    @Override
                    public void onClick(View v) {
                        jumpAnnounceInfo(announceEntity.getAnnounceId());
                    }
                });
            }
            i++;
        }
        return root;
    }

    /**
     * 跳转指定公告详情
     */
    private void jumpAnnounceInfo(int announceId) {
        // Sends ACTIVITY_TYPE as 0 and the announcement id under "announceId".
        Intent intent = new Intent(getContext(), AnnounceDetailActivity.class);
        intent.putExtra("announceId", announceId);
        intent.putExtra(AppConstants.ACTIVITY_TYPE, 0);
        startActivity(intent);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (mHeadHolder != null) {
            // Restarts banner auto-scroll every 3000 ms each time the fragment becomes visible;
            // the null check covers calls made before initHeadView.
            mHeadHolder.homeBlBanner.startTurning(3 * 1000);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (mHeadHolder != null) {
            // Stops auto-scroll while the fragment is not visible.
            mHeadHolder.homeBlBanner.stopTurning();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Applies the same start and stop for hide and show; both branches are skipped while the
        // header is not built.
        if (!hidden && mHeadHolder != null) {
            mHeadHolder.homeBlBanner.startTurning(3 * 1000);
        } else if (hidden && mHeadHolder != null) {
            mHeadHolder.homeBlBanner.stopTurning();
        }
    }

    @Override
    public void initData() {
        mHomeFragmentAdapter = new HomeFragmentAdapter();
        mLoadMoreListView.setAdapter(mHomeFragmentAdapter);
        mIAppAction = new AppActionImpl(getContext());

        mAdapter = new AnnounceListAdapter(getContext(), mAnnounceList);
        mLoadMoreListView.setAdapter(mAdapter);
        mLoadMoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int listPosition, long id) {
                // List positions include the header rows, so subtracting getHeaderViewsCount maps
                // them to mAnnounceList; with one header, tapping list position 3 gives index 2.
                int position = listPosition - mLoadMoreListView.getHeaderViewsCount();
                // Taps on the header, or anywhere outside the range, are ignored.
                if (position < 0 || position >= mAnnounceList.size()) {
                    return;
                }
                Intent intent = new Intent(getContext(), AnnounceDetailActivity.class);
                intent.putExtra("announceId", mAnnounceList.get(position).getAnnounceId());
                // The row index travels as ACTIVITY_TYPE so that onActivityResult can find the row
                // to update.
                intent.putExtra(AppConstants.ACTIVITY_TYPE, position);
                startActivityForResult(intent, RESULT_STATE_CODE);
            }
        });
        requestData();
        mDialogView = new UploadDialogView(getContext(), false);

        requestData();
    }

    private void setToolList() {
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // One progress dialog covers both calls. A home success, an announcement success and an
        // announcement failure each dismiss it, while a home failure leaves the dismissal to the
        // announcement callback.
        showProgressDialog(R.string.alert_load_ing);
        mIAppAction.getHome(new IActionCallbackListener<HomeApiResponse>() {
            @Override
            public void onSuccess(HomeApiResponse response, Object... objects) {
                // Runs before the user check and needs mHeadHolder to be set.
                initBannerView(response.getPosterList());
                // A user id of 0 counts as no user, so the stored login and push settings are left
                // unchanged.
                if (response.getUserEntity() != null && response.getUserEntity().getUserId() != 0) {
                    // Live, role and pay-account values are copied from the current login onto the
                    // returned user before it replaces AppConstants.loginUserEntity, so those
                    // values survive the swap.
                    response.getUserEntity().setLive(AppConstants.loginUserEntity.getLive());
                    response.getUserEntity().setRolesSuperAnnouncer(AppConstants.loginUserEntity.getRolesSuperAnnouncer());
                    response.getUserEntity().setRolesAnnouncer(AppConstants.loginUserEntity.getRolesAnnouncer());
                    response.getUserEntity().setRolesAudience(AppConstants.loginUserEntity.getRolesAudience());
                    response.getUserEntity().setRolesBacoff(AppConstants.loginUserEntity.getRolesBacoff());
                    response.getUserEntity().setPayAccount(AppConstants.loginUserEntity.getPayAccount());
                    AppActionImpl.saveUserInfo(getContext(), response.getUserEntity()); // 保存用户的信息是否直播
                    AppConstants.loginUserEntity = response.getUserEntity();
                    //标签极光推送
                    JPushInterface.setAlias(getContext(), 0, String.valueOf(response.getUserEntity().getUserId()));
                    // Position ids and department ids go into one set, so a value present in both
                    // appears only once; position 12 and department 12 give the single tag "12".
                    Set<String> tagSet = new HashSet<String>();
                    for (MinePostEntity entity : response.getUserEntity().getUserPostList()) {
                        tagSet.add(String.valueOf(entity.getPositionId()));
                    }
                    for (MineDepartEntity entity : response.getUserEntity().getUserDepartList()) {
                        tagSet.add(String.valueOf(entity.getDepartId()));
                    }
                    JPushInterface.setTags(getContext(), 1, tagSet);
                }
                refreshComplete();
                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                refreshComplete(); //不显示错误页面
                // Only a PARAM_NULL error posts ApiMsgEvent with code -99 on the default EventBus;
                // any other error just ends the refresh.
                if (CoreErrorCode.PARAM_NULL.equals(errorCode)) {
                    EventBus.getDefault().post(new ApiMsgEvent(-99, null));
                }
            }
        });
        mIAppAction.getAnnounceList(0, "", new IApiCallbackListener<AnnounceListApiResponse>() {

            @Override
            public void onSuccess(AnnounceListApiResponse response) {
                refreshComplete();
                // A non-zero code leaves the rows untouched, but the refresh still ends and the
                // dialog is still dismissed.
                if (response.getCode() == 0) {
                    List<AnnounceEntity> tempList = response.getAnnounceList();
                    // A page of 1 or lower replaces the rows and a larger page appends. After
                    // onRefresh the page is 1 and old rows are cleared; after one onLoadMore it is
                    // 2 and new rows are added at the end.
                    if (mIAppAction.page <= 1) {
                        mAnnounceList.clear();
                    }
                    // An empty page keeps the current rows and skips showContent, but the adapter
                    // is still notified, which matters right after a clear.
                    if (tempList != null && tempList.size() > 0) {
                        mAnnounceList.addAll(tempList);
                        showContent();
                    }
                    mAdapter.notifyDataSetChanged();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                refreshComplete();
                dismissDialog();
            }
        });
    }

    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            // Both course-list shortcuts pass a title and a courseType, NEW or HOT, to
            // CourseListActivity.
            case R.id.home_tv_new_more: //最新课程更多
                Intent intent = new Intent(getContext(), CourseListActivity.class);
                intent.putExtra("title", "最新课程");
                intent.putExtra("courseType", "NEW");
                startActivity(intent);
                break;
            case R.id.home_tv_hot_more:  //最热课程更多
                Intent intent2 = new Intent(getContext(), CourseListActivity.class);
                intent2.putExtra("title", "最热课程");
                intent2.putExtra("courseType", "HOT");
                startActivity(intent2);
                break;
            case R.id.home_iv_more: //最新资讯更多
                startActivity(new Intent(getContext(), AnnounceListActivity.class));
                break;
            // The learning and notice buttons both open AnnounceListActivity with their own
            // levelId, 130 or 132, and a title.
            case R.id.home_bt_learning: //学习之路
                Intent intent3 = new Intent(getActivity(), AnnounceListActivity.class);
                intent3.putExtra("levelId", 130);
                intent3.putExtra("title", "学习路上");
                startActivity(intent3);
                break;
            case R.id.home_bt_notice: //通知公告
                Intent intent4 = new Intent(getActivity(), AnnounceListActivity.class);
                intent4.putExtra("levelId", 132);
                intent4.putExtra("title", "通知公告");
                startActivity(intent4);
                break;
            case R.id.home_bt_integral: //积分排行榜
                startActivity(new Intent(getContext(), RankingListActivity.class));
                break;
            case R.id.home_bt_partypay: //党费缴纳
                startActivity(new Intent(getContext(), PartyPayActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Row taps are handled by the listener set in initData; this override takes no action.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Receives push events on the main thread once registerEventBus has run; the event is not
     * acted on here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushMessageEvent(PushMessageEvent event) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the custom result code with data is handled; any other return leaves the rows
        // unchanged.
        if (resultCode == RESULT_STATE_CODE && data != null) {
            Serializable serializable = data.getSerializableExtra(AppConstants.ACTIVITY_CONTENT);
            // Defaults to -1 when absent, which the range check below rejects.
            int position = data.getIntExtra(AppConstants.ACTIVITY_TYPE, -1);
            // instanceof is false for null, so a missing entity is ignored; the bounds check
            // guards against a list that shrank after a refresh.
            if (serializable instanceof AnnounceEntity && position >= 0 && position < mAnnounceList.size()) {
                // Only the read state, praise count and comment count are copied into the existing
                // row; its other fields stay as loaded.
                mAnnounceList.get(position).setAlreadyRead(((AnnounceEntity) serializable).getAlreadyRead());
                mAnnounceList.get(position).setZanTotal(((AnnounceEntity) serializable).getZanTotal());
                mAnnounceList.get(position).setCommentTotal(((AnnounceEntity) serializable).getCommentTotal());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resets the shared page counter before requesting, so the announcement callback clears
        // the rows.
        mIAppAction.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Advances the page before requesting, so the callback appends; the home data and banner
        // are reloaded as well.
        mIAppAction.page++;
        requestData();
    }

    /********************************************************
     * 类功能描述：首页顶部相关的控件
     ********************************************************/
    static class ViewHolder {
        @Bind(R.id.home_bl_banner)
        ConvenientBanner homeBlBanner;
        @Bind(R.id.home_bt_learning)
        Button homeBtLearning;
        @Bind(R.id.home_bt_notice)
        Button homeBtNotice;
        @Bind(R.id.home_bt_integral)
        Button homeBtIntegral;
        @Bind(R.id.home_bt_partypay)
        Button homeBtPartypay;
        @Bind(R.id.home_ll_info)
        LinearLayout homeLlInfo;
        @Bind(R.id.home_iv_more)
        TextView homeIvMore;
        @Bind(R.id.home_tv_new_more)
        TextView homeTvNewMore;
        @Bind(R.id.home_ll_new_course)
        LinearLayout homeLlNewCourse;
        @Bind(R.id.home_tv_hot_more)
        TextView homeTvHotMore;
        @Bind(R.id.home_ll_hot_course)
        LinearLayout homeLlHotCourse;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Root container plus two course slots, bound from the view that getCourseView inflates.
     */
    static class CourseViewHolder {
        @Bind(R.id.tv_course_root)
        LinearLayout linearLayout;
        @Bind(R.id.rl_course1)
        RelativeLayout rlCourse1;
        @Bind(R.id.tv_course_name1)
        TextView tvCourseName1;
        @Bind(R.id.iv_course_img1)
        ImageView ivCourseImg1;
        @Bind(R.id.tv_praise_include1)
        TextView tvPraiseInclude1;
        @Bind(R.id.tv_comment_include1)
        TextView tvCommentInclude1;
        @Bind(R.id.rl_course2)
        RelativeLayout rlCourse2;
        @Bind(R.id.tv_course_name2)
        TextView tvCourseName2;
        @Bind(R.id.iv_course_img2)
        ImageView ivCourseImg2;
        @Bind(R.id.tv_praise_include2)
        TextView tvPraiseInclude2;
        @Bind(R.id.tv_comment_include2)
        TextView tvCommentInclude2;

        /**
         * Binds all eleven fields from the given course layout.
         */
        CourseViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Three announcement slots of six views each, bound from the layout that initAnnounView
     * inflates.
     */
    static class AnnounceViewHolder {
        @Bind(R.id.ll_home_annonuce1)
        LinearLayout ll_head_announce1;
        @Bind(R.id.iv_head_info1)
        ImageView ivHeadInfo1;
        @Bind(R.id.tv_title_info1)
        TextView tvTitleInfo1;
        @Bind(R.id.tv_date_info1)
        TextView tvDateInfo1;
        @Bind(R.id.tv_comment_include1)
        TextView tvComment1;
        @Bind(R.id.tv_praise_include1)
        TextView tvPraise1;
        @Bind(R.id.ll_home_annonuce2)
        LinearLayout ll_head_announce2;
        @Bind(R.id.iv_head_info2)
        ImageView ivHeadInfo2;
        @Bind(R.id.tv_title_info2)
        TextView tvTitleInfo2;
        @Bind(R.id.tv_date_info2)
        TextView tvDateInfo2;
        @Bind(R.id.tv_comment_include2)
        TextView tvComment2;
        @Bind(R.id.tv_praise_include2)
        TextView tvPraise2;
        @Bind(R.id.ll_home_annonuce3)
        LinearLayout ll_head_announce3;
        @Bind(R.id.iv_head_info3)
        ImageView ivHeadInfo3;
        @Bind(R.id.tv_title_info3)
        TextView tvTitleInfo3;
        @Bind(R.id.tv_date_info3)
        TextView tvDateInfo3;
        @Bind(R.id.tv_comment_include3)
        TextView tvComment3;
        @Bind(R.id.tv_praise_include3)
        TextView tvPraise3;

        /**
         * Binds all eighteen fields from the given announcement layout.
         */
        AnnounceViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings made with this fragment as target; the holder objects are separate
        // targets.
        ButterKnife.unbind(this);
    }
}
