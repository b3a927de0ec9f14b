/*
 * Shows a paged list of organize-event entries in one of three modes chosen by the launching
 * intent: read-only, the user's own editable posts, or entries awaiting review. initData reads the
 * mode, builds the adapter over dataList, wires item clicks to the edit screen, swipe delete menus
 * and pull-to-refresh/load-more, then requests data; onResume requests page 1 again. Every request
 * goes through requestData, which shares the page counter kept on organizeEventAction: refresh
 * resets it to 1, load more increments it, and a failed load more steps it back. Deletion asks for
 * confirmation in the shared dialog before calling the server and removing the row locally.
 */
package com.velsatia.zgdj.organizeevent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.IntRange;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.ajguan.library.EasyRefreshLayout;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.ILoadMoreListener;
import com.velsatia.zgdj.base.ITopClickListener;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.organizeevent.OrganizeEventActionImpl;
import com.velsatia.zgdj.model.api.OrganizeEventChangedApiResponse;
import com.velsatia.zgdj.model.api.OrganizeEventListApiResponse;
import com.velsatia.zgdj.model.app.organizeevent.OrganizeEventEntity;
import com.velsatia.zgdj.organizeevent.adapter.OrganizeEventRecyclerViewAdapter;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.util.AlertUtil;
import com.velsatia.zgdj.utils.util.DisplayUtil;
import com.velsatia.zgdj.utils.util.ToastUtil;
import com.velsatia.zgdj.utils.widget.ptr.PtrClassicFrameLayout;
import com.velsatia.zgdj.utils.widget.sweetalert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class OrganizeEventListActivity extends BaseActivityWithTop implements ILoadMoreListener {
    public static final int ReadOnly = 1; // 只读列表
    public static final int Editable = 2; // 可编辑列表
    public static final int Check = 3; // 审核列表

    PtrClassicFrameLayout mPtrFrameLayout;

    @Bind(R.id.include_loadmore_lv)
    SwipeRecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    EasyRefreshLayout refreshLayout;

    /**
     * One of ReadOnly, Editable or Check; it decides the title, whether the adapter is editable
     * and whether the add button acts, and it is sent with every list request.
     */
    private int operationType;

    private OrganizeEventRecyclerViewAdapter mAdapter;
    private OrganizeEventActionImpl organizeEventAction;
    /**
     * Backing list handed to the adapter; it is changed in place (cleared, appended, items
     * removed), and each change is followed by notifyDataSetChanged.
     */
    private List<OrganizeEventEntity> dataList = new ArrayList<>();

    /**
     * Starts the list screen with the mode stored under the "type" extra, the same key initData
     * reads.
     */
    public static void navTo(Context context, @IntRange(from = ReadOnly, to = Check) int type) {
        Intent intent = new Intent(context, OrganizeEventListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initWidget() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_ptr_recyclerview_swip;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    public void initData() {
        operationType = getIntent().getIntExtra("type", OrganizeEventListActivity.ReadOnly);

        organizeEventAction = new OrganizeEventActionImpl(this);

        setTitle();

        // The pull-to-refresh frame is only set up when present; refreshComplete checks for null
        // the same way.
        if (mPtrFrameLayout != null) {
            initPtrFrameLayout(mPtrFrameLayout);
            setILoadMoreListener(this);
        }
        // Only the Editable mode makes the adapter editable.
        mAdapter = new OrganizeEventRecyclerViewAdapter(dataList, operationType == Editable);
        recyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) { // 添加点击监听。
                OrganizeEventEntity organizeEventEntity = mAdapter.getItem(position); // 获取点击的Item数据。
                Log.d("组织活动", "你点击了一条" + organizeEventEntity);
                // The mode is passed on, so the edit screen opens in the same mode as this list.
                OrganizeEventEditActivity.navTo(OrganizeEventListActivity.this, organizeEventEntity, operationType);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
        // 添加菜单。

        initSwipeMenu();

        recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.c5)));// 添加分割线。
        recyclerView.setAdapter(mAdapter);

        requestData();

        // These handlers mirror onRefresh and onLoadMore: refreshing restarts at page 1, load more
        // asks for the next page, and requestData uses the page to decide whether to replace or
        // append.
        refreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                organizeEventAction.page++;
                requestData();
            }

            @Override
            public void onRefreshing() {
                organizeEventAction.page = 1;
                requestData();
            }
        });
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                // The add action only opens an empty edit screen in Editable mode, the only mode
                // in which setTitle shows its text.
                if (operationType == Editable) {
                    OrganizeEventEditActivity.navTo(OrganizeEventListActivity.this);
                }
            }
        };
    }

    private void setTitle() {
        setTopBarBackText(R.string.main_back);

        // Unknown mode values keep whatever title the top bar already had.
        switch (operationType) {
            case ReadOnly:
                setTopBarTitle(R.string.organize_event_list_title);
                break;
            case Editable:
                setTopBarTitle("我的发布");
                break;
            case Check:
                setTopBarTitle("待我审核");
                break;
            default:
                break;
        }

        if (operationType == Editable) {
            setTopRight1Text(R.string.organize_event_list_add);
        }
    }

    /**
     * Ownership is decided by comparing the publisher ID with the logged-in user's ID, so
     * AppConstants.loginUserEntity must be set before any menu is built.
     */
    private boolean isPublishByMe(OrganizeEventEntity tag) {
        return tag.getPublisherID() == AppConstants.loginUserEntity.getUserId();
    }

    private void initSwipeMenu() {
        SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                OrganizeEventEntity tag = mAdapter.getItem(viewType);
                if (tag.getStatus() == 2 && isPublishByMe(tag)) {
                    Log.d("侧滑状态", "可编辑" + " 《" + tag.getTitle() + "》" + "(" + tag.getTimeString() + ")");
                    SwipeMenuItem editItem = new SwipeMenuItem(getApplicationContext()); // 各种文字和图标属性设置。
                    editItem.setWidth(DisplayUtil.dip2px(getApplicationContext(), 88)); // 设置宽度。
                    editItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 设置高度。
                    editItem.setText("编辑");
                    editItem.setTextSize(17); // 菜单文本字体大小。
                    editItem.setTextColor(Color.WHITE); // 菜单文本字体颜色。
                    editItem.setBackgroundColor(Color.YELLOW);
                }

                // A delete item is added to the right menu only for entries the current user
                // published; other rows get no swipe action.
                if (isPublishByMe(tag)) {
                    Log.d("侧滑状态", "可删除" + " 《" + tag.getTitle() + "》" + "(" + tag.getTimeString() + ")");
                    SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext()); // 各种文字和图标属性设置。
                    deleteItem.setWidth(DisplayUtil.dip2px(getApplicationContext(), 88)); // 设置宽度。
                    deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 设置高度。
                    deleteItem.setText("删除");
                    deleteItem.setTextSize(17); // 菜单文本字体大小。

                    deleteItem.setTextColor(Color.WHITE); // 菜单文本字体颜色。
                    deleteItem.setBackgroundColor(Color.argb(255, 0xff, 0x3b, 0x30)); // 设置背景。

                    rightMenu.addMenuItem(deleteItem);
                }
            }
        };

        // 设置监听器。
        recyclerView.setSwipeMenuCreator(menuCreator);

        // 菜单点击监听。
        recyclerView.setSwipeItemMenuEnabled(true);
        // Any menu click closes the menu and sends the row at the clicked adapter position to the
        // delete confirmation.
        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu(); // 关闭被点击的菜单。

                OrganizeEventEntity tag = mAdapter.getItem(adapterPosition); // 获取被删除的Item。
                delete(tag);
            }
        });
    }

    /**
     * Sets the confirm handler on the shared dialog before showing it, so confirming deletes this
     * tag; a later call replaces the handler with its own tag.
     */
    private void delete(final OrganizeEventEntity tag) {
        getDialog().showCancelButton(true);
        getDialog().setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(final SweetAlertDialog sweetAlertDialog) {
                // Once confirmed, the cancel button is hidden and the same dialog turns into a
                // progress view while the request runs.
                getDialog().showCancelButton(false);
                Log.d("组织活动", "开始删除这条活动");
                AlertUtil.showProgressDialog(sweetAlertDialog, Color.RED, "正在删除");

                organizeEventAction.deleteOrganizeEvent(String.valueOf(tag.getID()),
                        new IActionCallbackListener<OrganizeEventChangedApiResponse>() {
                            @Override
                            public void onSuccess(OrganizeEventChangedApiResponse response, Object... params) {
                                // Removal uses the entity object taken from the adapter, so the
                                // row disappears without reloading the list.
                                dataList.remove(tag);
                                mAdapter.notifyDataSetChanged();
                                Log.d("组织活动", "删除成功");
                                AlertUtil.dismissDialog(sweetAlertDialog);
                                ToastUtil.showToast(OrganizeEventListActivity.this, "成功");
                            }

                            @Override
                            public void onFailure(String code, String message) {
                                Log.d("组织活动", "删除失败");
                                AlertUtil.dismissDialog(sweetAlertDialog);
                                // Clearing the confirm listener after a failure stops a further
                                // confirm on this dialog from sending the delete again.
                                getDialog().setConfirmClickListener(null);
                                ToastUtil.showToast(OrganizeEventListActivity.this, "删除失败");
                            }
                        });
            }
        });

        AlertUtil.showWarningDialog(getDialog(), "删除操作不可撤回，确定删除《" + tag.getTitle() + "》吗？", "删除");
    }

    @Override
    public void onRefresh() {
        organizeEventAction.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        organizeEventAction.page++;
        requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the activity returns to the front, for example after the edit screen
        // closes: from page 1, so the reload replaces the list instead of appending a page again.
        organizeEventAction.page = 1;
        requestData();
    }

    private void requestData() {
        // Captures the page this request is for, so the callbacks can tell whether a newer refresh
        // or load more has changed the counter in the meantime.
        final int requestPage = organizeEventAction.page;
        showProgressDialog(R.string.alert_load_ing);

        organizeEventAction.getOrganizeEventList(operationType, new IActionCallbackListener<OrganizeEventListApiResponse>() {
            @Override
            public void onSuccess(OrganizeEventListApiResponse response, Object... params) {
                // Loading indicators are stopped before the staleness check, so they end even when
                // the response is then ignored.
                refreshLayout.refreshComplete();
                refreshLayout.loadMoreComplete();
                recyclerView.loadMoreFinish(false, true);
                refreshComplete();

                // Stale responses are dropped: if page 2 was requested and a refresh set the page
                // back to 1 before the reply, the page-2 items are not appended.
                if (requestPage != organizeEventAction.page) {
                    return;
                }

                List<OrganizeEventEntity> organizeEventEntityList = response.getData().getEventList();

                // Page 1 replaces the list and later pages append; a null or empty page adds
                // nothing, so an empty page 1 leaves the list empty.
                if (organizeEventAction.page <= 1) {
                    dataList.clear();
                }

                if (organizeEventEntityList != null && organizeEventEntityList.size() > 0) {
                    dataList.addAll(organizeEventEntityList);

                    showContent();
                }
                mAdapter.notifyDataSetChanged();
                dismissDialog();
            }

            @Override
            public void onFailure(String code, String message) {
                refreshLayout.refreshComplete();
                refreshLayout.loadMoreComplete();

                dismissDialog();
                refreshComplete();
                // Steps the counter back only for a failed load more that is still current: if
                // page 3 fails, the page returns to 2 and the next load more asks for 3 again. A
                // failed page 1 stays at 1.
                if (requestPage > 1 && requestPage == organizeEventAction.page) {
                    organizeEventAction.page--;
                }
                // The error code string is turned into an int for the list's load-more error
                // state, and Integer.parseInt throws NumberFormatException for a non-numeric code.
                recyclerView.loadMoreError(Integer.parseInt(code), message);
            }
        });
    }

    @Override
    public void refreshComplete() {
        if (null != mPtrFrameLayout) {
            mPtrFrameLayout.refreshComplete();
        }
    }

    @Override
    public void onWidgetClick(View v) {

    }
}
