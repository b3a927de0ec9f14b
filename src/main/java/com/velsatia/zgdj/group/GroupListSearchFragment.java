/*
 * Lists the groups that match a search text in a pull-to-refresh swipe list, split into an admin
 * category and a joined category, and lets the user pin, unpin, exit or delete a group. initWidget
 * sets up the refresh layout and the swipe menus. initData creates the category list and the
 * action object, then calls requestData; its successful response rebuilds mCategoryList and
 * creates the adapter on first use. Swipe-menu taps map the tapped title to an operation type from
 * 1 to 4, ask for confirmation before exit and delete, and send the request through operateGroup,
 * which then edits the local categories instead of fetching again. Event bus messages either add a
 * newly created group to the admin category or replace the search text and fetch again.
 */
package com.velsatia.zgdj.group;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.ILoadMoreListener;
import com.velsatia.zgdj.base.app.AppPopupWindow;
import com.velsatia.zgdj.base.app.BaseFragment;
import com.velsatia.zgdj.core.group.GroupActionImpl;
import com.velsatia.zgdj.group.adapter.GroupListAdapter;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.api.GroupListApiResponse;
import com.velsatia.zgdj.model.app.group.GroupCategory;
import com.velsatia.zgdj.model.app.group.MemberGroupListEntity;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.ColorArgbConstants;
import com.velsatia.zgdj.utils.eventbus.GroupEditMsgEvent;
import com.velsatia.zgdj.utils.eventbus.MainSearchMsgEvent;
import com.velsatia.zgdj.utils.util.DisplayUtil;
import com.velsatia.zgdj.utils.util.ToastUtil;
import com.velsatia.zgdj.utils.widget.ptr.PtrClassicFrameLayout;
import com.velsatia.zgdj.utils.widget.swipemenu.SwipeListView;
import com.velsatia.zgdj.utils.widget.swipemenu.SwipeMenu;
import com.velsatia.zgdj.utils.widget.swipemenu.SwipeMenuCreator;
import com.velsatia.zgdj.utils.widget.swipemenu.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupListSearchFragment extends BaseFragment implements ILoadMoreListener {

    @Bind(R.id.include_loadmore_ptr) PtrClassicFrameLayout mPtrFrameLayout;
    @Bind(R.id.lv_loadmore_swipe) SwipeListView mLoadMoreListView;

    @Bind(R.id.topbar_ll_title) RelativeLayout mRlTitle;
    @Bind(R.id.topbar_tv_left) TextView mTvTitleBack;
    @Bind(R.id.topbar_tv_title) TextView mTvTitleName;
    @Bind(R.id.topbar_tv_right1) TextView mIvTitleRight1;
    @Bind(R.id.topbar_tv_right2) TextView mIvTitleRight2;

    private String searchContent;
    private AppPopupWindow mPopupWindow;
    private GroupActionImpl mActionImpl;

    private GroupListAdapter mListAdapter;
    private List<GroupCategory> mCategoryList;

    /**
     * Keeps the search text in the fragment arguments, so it survives recreation of the fragment;
     * initWidget reads it back under the same key.
     */
    public static GroupListSearchFragment newInstance(String searchContent) {
        GroupListSearchFragment fragment = new GroupListSearchFragment();
        Bundle args = new Bundle();
        args.putString("searchContent", searchContent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initWidget() {
        registerEventBus();

        // Relies on the arguments set by newInstance; the key must match the one used there.
        searchContent = (String) getArguments().get("searchContent");
        initPtrFrameLayout(mPtrFrameLayout);
        setILoadMoreListener(this);
        // Keeps the header visible while a refresh runs, and ignores the pull when the finger
        // moves sideways so that opening a swipe menu does not start a refresh.
        mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        initSwipeMenu();

        showLoading();
    }

    private void initSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu, Object itemData, int position) {
                // The titles stay empty when the row is not a MemberGroupListEntity or its role
                // matches none of the checks. A tap on that empty item then maps to operateType 0,
                // which operateGroup ignores.
                String topSwipeText = "";
                String deleteSwipeText = "";

                if (itemData instanceof MemberGroupListEntity) {
                    MemberGroupListEntity item = (MemberGroupListEntity) itemData;
                    // An alreadyTop of 0 offers the pin action; any other value offers unpin.
                    if (item.getAlreadyTop() == 0) {
                        topSwipeText = getString(R.string.group_top);
                    } else {
                        topSwipeText = getString(R.string.group_cancel_top);
                    }

                    // Role HARMAST gets delete, ADMIN or MEMBER gets exit, and any other role
                    // leaves the second title empty.
                    if ("HARMAST".equals(item.getGroupRole())) {
                        deleteSwipeText = getString(R.string.group_delete);
                    } else if ("ADMIN".equals(item.getGroupRole()) ||
                            "MEMBER".equals(item.getGroupRole())) {
                        deleteSwipeText = getString(R.string.group_exit);
                    }
                }

                SwipeMenuItem topItem = new SwipeMenuItem(getContext());
                // The widths are given in dp and converted to pixels: 108 for the pin item and 88
                // for the delete item.
                topItem.setWidth(DisplayUtil.dip2px(getContext(), 108f));
                topItem.setTitle(topSwipeText);
                topItem.setTitleSize(17);
                topItem.setTitleColor(Color.WHITE);
                topItem.setBackground(R.drawable.shape_swipe_gray);

                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
                deleteItem.setWidth(DisplayUtil.dip2px(getContext(), 88f));
                deleteItem.setTitle(deleteSwipeText);
                deleteItem.setTitleSize(17);
                deleteItem.setTitleColor(Color.WHITE);
                topItem.setBackground(R.drawable.shape_swipe_gray);

                // Item order matters: index 0 is the pin or unpin item and index 1 is the exit or
                // delete item. Click handling reads the title at the tapped index.
                menu.addMenuItem(topItem, new ColorDrawable(ColorArgbConstants.COLOR_C7C7CC));
                menu.addMenuItem(deleteItem, new ColorDrawable(ColorArgbConstants.COLOR_FF3B30));
            }
        };

        mLoadMoreListView.setSwipeEnable(true);
        mLoadMoreListView.setMenuCreator(creator);
        mLoadMoreListView.setOnMenuItemClickListener(new SwipeListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, Object itemData, int index) {
                if (itemData instanceof MemberGroupListEntity) {
                    final MemberGroupListEntity item = (MemberGroupListEntity) itemData;
                    // The action is chosen by comparing the tapped item's title with the same
                    // string resources used to build the menu. For example, a pinned group shows
                    // group_cancel_top, so a tap gives operateType 2.
                    String menuItem = menu.getMenuItem(index).getTitle();

                    int operateType = 0;
                    if (getString(R.string.group_top).equals(menuItem)) {// 置顶
                        operateType = 1;
                    } else if (getString(R.string.group_cancel_top).equals(menuItem)) {// 取消置顶
                        operateType = 2;
                    } else if (getString(R.string.group_exit).equals(menuItem)) {// 退出群
                        operateType = 3;
                    } else if (getString(R.string.group_delete).equals(menuItem)) {// 删除群
                        operateType = 4;
                    }

                    showOperatePopupWindow(item, operateType, position);
                }
            }
        });

        mLoadMoreListView.setOnItemClickListener(new SwipeListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows whose adapter item is null or not a MemberGroupListEntity are ignored.
                Object itemData = mListAdapter.getItem(position);

                if (itemData != null && itemData instanceof MemberGroupListEntity) {
                    MemberGroupListEntity item = (MemberGroupListEntity) itemData;

                    Intent mIntent = new Intent(getContext(), GroupDetailActivity.class);
                    // Opens the group detail screen with the group id under ACTIVITY_ID and the
                    // user's role under ACTIVITY_TYPE.
                    mIntent.putExtra(AppConstants.ACTIVITY_ID, item.getGroupId());
                    mIntent.putExtra(AppConstants.ACTIVITY_TYPE, item.getGroupRole());
                    startActivity(mIntent);
                }
            }
        });
    }

    /**
     * Creates a new popup on each call and keeps it in mPopupWindow, so that onCancelClick can
     * dismiss it.
     */
    private void showOperatePopupWindow(final MemberGroupListEntity item, final int operateType, final int position) {
        mPopupWindow = new AppPopupWindow();
        mPopupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {
            @Override
            public void onCancelClick(View view) {
                mPopupWindow.dismiss();
            }

            @Override
            public void onSureClick(View view, String... content) {
                operateGroup(item, operateType, position);
            }
        });

        // Exit (3) and delete (4) wait for the user to confirm, and onSureClick then calls
        // operateGroup. Pin, unpin and the ignored type 0 go straight to operateGroup.
        if (operateType == 3) {
            mPopupWindow.showJudgeTextPopupContent(getActivity().getWindow(), R.string.dialog_exit_group_t, R.string.dialog_exit_group);
        } else if (operateType == 4) {
            mPopupWindow.showJudgeTextPopupContent(getActivity().getWindow(), R.string.dialog_delete_group_t, R.string.dialog_delete_group);
        } else {
            operateGroup(item, operateType, position);
        }
    }

    private void operateGroup(final MemberGroupListEntity item, final int operateType, final int position) {
        // Only types 1 to 4 are sent; 0, from an unmatched title, returns before any progress
        // dialog is shown.
        if (operateType <= 0 || operateType >= 5) {
            return;
        }

        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.operateGroup(item.getGroupId(), operateType, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse object) {
                // Only a response code of 0 changes the local list. Other codes and failures just
                // close the progress dialog.
                if (object.getCode() == 0) {
                    if (operateType == 1) {// 置顶
                        topHandler(item, position);
                        ToastUtil.showToast(getContext().getApplicationContext(), R.string.hint_success_top);
                    } else if (operateType == 2) {// 取消置顶
                        cancelTopHandler(item, position);
                        ToastUtil.showToast(getContext().getApplicationContext(), R.string.hint_success_cancel_top);
                    } else if (operateType == 3 || operateType == 4) {// 删除并退出
                        if (operateType == 3) {
                            ToastUtil.showToast(getContext().getApplicationContext(), R.string.hint_success_exit);
                        } else {
                            ToastUtil.showToast(getContext().getApplicationContext(), R.string.hint_success_delete);
                        }
                        // Removes the entry locally instead of fetching again. notifyChanged below
                        // then shows the loading view if the list became empty.
                        removeHandler(item, position);
                        mListAdapter.notifyDataSetChanged();
                    }
                    notifyChanged();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                dismissDialog();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(GroupEditMsgEvent event) {
        if (event != null) {
            showContent();

            GroupCategory category;
            if (mCategoryList.size() > 0) {
                category = mCategoryList.get(0);
                // The first category counts as the admin one only if its name equals the
                // group_mine_admin string; otherwise a new admin category is put in front.
                if (!getString(R.string.group_mine_admin).equals(category.getmCategoryName())) {
                    category = new GroupCategory(getString(R.string.group_mine_admin));
                    mCategoryList.add(0, category);
                }
            } else {
                category = new GroupCategory(getString(R.string.group_mine_admin));
                mCategoryList.add(0, category);
            }

            // The new entry starts unpinned with role HARMAST, so its swipe menu offers pin and
            // delete.
            MemberGroupListEntity entity = new MemberGroupListEntity();
            entity.setAlreadyTop(0);
            entity.setGroupId(event.getGroupId());
            entity.setOpeningDegree(event.getOpeningDegree());
            entity.setGroupImg(event.getGroupImg());
            entity.setTitle(event.getTitle());
            entity.setGroupRole("HARMAST");
            category.addItem(entity);

            notifyChanged();
        }
    }

    private void topHandler(MemberGroupListEntity item, int position) {
        // getTypeCategoryItem turns the list position into an index into mCategoryList; -1 means
        // no category, and the item is then left unchanged.
        int itemPostion = mListAdapter.getTypeCategoryItem(position);
        if (mCategoryList != null && mListAdapter.getTypeCategoryItem(position) != -1) {
            mCategoryList.get(itemPostion).topHandler(item);
        }
    }

    private void cancelTopHandler(MemberGroupListEntity item, int position) {
        int itemPostion = mListAdapter.getTypeCategoryItem(position);
        if (mCategoryList != null && mListAdapter.getTypeCategoryItem(position) != -1) {
            mCategoryList.get(itemPostion).cancelTopHandler(item);
        }
    }

    /**
     * Removes the entry from its category, or drops the whole category when it reports two items
     * or fewer.
     */
    private void removeHandler(MemberGroupListEntity item, int position) {
        int itemPostion = mListAdapter.getTypeCategoryItem(position);
        if (mCategoryList != null && mListAdapter.getTypeCategoryItem(position) != -1) {
            GroupCategory category = mCategoryList.get(itemPostion);
            if (category != null) {
                if (category.getItemCount() <= 2) {
                    mCategoryList.remove(itemPostion);
                } else {
                    category.removeHandler(item);
                }
            }
        }
    }

    /**
     * mCategoryList and mActionImpl must exist before requestData runs and before any event
     * handler touches the list.
     */
    @Override
    public void initData() {
        registerEventBus();
        mRlTitle.setVisibility(View.GONE);

        mCategoryList = new ArrayList<>();
        mActionImpl = new GroupActionImpl(getContext());

        requestData();
    }

    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        // A successful response with code 0 clears the categories and rebuilds them in order,
        // admin first and then joined, adding each only when its list is non-empty. The adapter is
        // created from mCategoryList on the first success only; later responses just rebuild the
        // list and notify.
        mActionImpl.getGroupList(searchContent, new IApiCallbackListener<GroupListApiResponse>() {
            @Override
            public void onSuccess(GroupListApiResponse response) {
                dismissDialog();
                if (response.getCode() == 0) {
                    // 获取到信息后，清除数据
                    mCategoryList.clear();

                    List<MemberGroupListEntity> adminList = response.getAdminGroupList();
                    if (adminList != null && adminList.size() > 0) {
                        GroupCategory category = new GroupCategory(getString(R.string.group_mine_admin));
                        category.addItem(adminList);
                        mCategoryList.add(category);
                    }

                    List<MemberGroupListEntity> memberList = response.getMemberGroupList();
                    if (memberList != null && memberList.size() > 0) {
                        GroupCategory category = new GroupCategory(getString(R.string.group_mine_join));
                        category.addItem(memberList);
                        mCategoryList.add(category);
                    }

                    if (mListAdapter == null) {
                        mListAdapter = new GroupListAdapter(getContext(), mCategoryList);
                        mLoadMoreListView.setAdapter(mListAdapter);
                    }

                    notifyChanged();
                }

                // Ends the pull-to-refresh state on every outcome, both here and in onFailure.
                refreshComplete();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                dismissDialog();
                refreshComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    /**
     * Nothing is loaded page by page here; load-more only ends the loading state.
     */
    @Override
    public void onLoadMore() {
        refreshComplete();
    }

    @Override
    public void refreshComplete() {
        super.refreshComplete();
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.refreshComplete();
        }
    }

    /**
     * Does nothing until the first successful response has created the adapter. An empty adapter
     * shows the loading view rather than the content.
     */
    private void notifyChanged() {
        if (mListAdapter != null) {
            if (mListAdapter.getCount() > 0) {
                showContent();
                mListAdapter.notifyDataSetChanged();
            } else {
                showLoading();
            }
        }
    }

    /**
     * Runs on the main thread, takes the new search text and fetches the list again through
     * onRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSearch(MainSearchMsgEvent event) {
        searchContent = event.getSearchContent();
        onRefresh();
    }

    @Override
    protected int getLayoutId() {
        // Uses the group list layout, whose top bar initData hides.
        return R.layout.activity_group_list;
    }

    @Override
    public void onWidgetClick(View view) {

    }

    /**
     * Binds the popup views and gives the same listener to the three text views; vPopupLine gets
     * no listener.
     */
    public static class ViewHolder {
        @Bind(R.id.tv_popup_create) TextView tvPopupCreate;
        @Bind(R.id.tv_popup_discover) TextView tvPopupDiscover;
        @Bind(R.id.v_popup_line) View vPopupLine;
        @Bind(R.id.tv_popup_shenpi) TextView tvPopupShenpi;

        public ViewHolder(View view, View.OnClickListener listener) {
            ButterKnife.bind(this, view);
            tvPopupCreate.setOnClickListener(listener);
            tvPopupDiscover.setOnClickListener(listener);
            tvPopupShenpi.setOnClickListener(listener);
        }
    }
}
