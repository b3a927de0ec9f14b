/*
 * Shows a paged, pull-to-refresh list of organized events in one of three modes, chosen by the int
 * extra "type": read-only, editable (my publications) or review. initData reads the mode, builds
 * the action object and adapter, and sets the title. It then asks the server whether to show the
 * top-right button, loads the first page and installs a swipe menu. The current page lives in the
 * action object's page field, which onRefresh, onLoadMore, onResume and requestData all read or
 * change. Swipe edit and delete items appear only on events published by the logged-in user.
 */
package com.velsatia.zgdj.organizeevent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IntRange;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.ITopClickListener;
import com.velsatia.zgdj.base.app.BaseActivityWithTopList;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.organizeevent.OrganizeEventActionImpl;
import com.velsatia.zgdj.model.api.OrganizeEventChangedApiResponse;
import com.velsatia.zgdj.model.api.OrganizeEventListApiResponse;
import com.velsatia.zgdj.model.api.OrganizeEventPermissionApiResponse;
import com.velsatia.zgdj.model.app.organizeevent.OrganizeEventEntity;
import com.velsatia.zgdj.organizeevent.adapter.OrganizeEventListAdapter;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.util.AlertUtil;
import com.velsatia.zgdj.utils.util.DisplayUtil;
import com.velsatia.zgdj.utils.util.ToastUtil;
import com.velsatia.zgdj.utils.widget.sweetalert.SweetAlertDialog;
import com.velsatia.zgdj.utils.widget.swipemenu.SwipeListView;
import com.velsatia.zgdj.utils.widget.swipemenu.SwipeMenu;
import com.velsatia.zgdj.utils.widget.swipemenu.SwipeMenuCreator;
import com.velsatia.zgdj.utils.widget.swipemenu.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织活动
 */
public class OrganizeEventActivity extends BaseActivityWithTopList {
  /* 类型，分成只读、可编辑、审核 */
  public static final int ReadOnly = 1;
  public static final int Editable = 2;
  public static final int Check = 3;
  /**
   * Holds ReadOnly, Editable or Check, and decides the title, the top-right action, the adapter's
   * editable flag and which list the server returns.
   */
  private int operationType;

  /**
   * The same list instance is handed to the adapter, so it is changed in place and every change
   * must be followed by notifyDataSetChanged.
   */
  private List<OrganizeEventEntity> dataList = new ArrayList<OrganizeEventEntity>();
  private OrganizeEventListAdapter mAdapter;
  private OrganizeEventActionImpl organizeEventAction;

  @Override
  protected int getLayoutId() {
    return R.layout.include_ptr_list_swip;
  }

  @Override
  protected int getTopBarId(){
    return R.layout.include_topbar_right;
  }

  @Override
  public void initData() {
    // An intent without the "type" extra falls back to read-only mode.
    operationType = getIntent().getIntExtra("type", ReadOnly);
    organizeEventAction = new OrganizeEventActionImpl(this);

    // setTitle uses organizeEventAction for the permission request, so it must run after the
    // action object is created.
    setTitle();

    mAdapter = new OrganizeEventListAdapter(this, dataList, operationType == Editable);
    setAdapter(mAdapter);

    requestData();
    // initSwipeMenu casts mLoadMoreListView to SwipeListView, so the layout returned by
    // getLayoutId must provide that widget.
    initSwipeMenu();
  }

  @Override
  public void onWidgetClick(View view) {

  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    OrganizeEventEntity entity = dataList.get(position);
    Log.d("组织活动", "你点击了一条" + entity);
    OrganizeEventEditActivity.navTo(this, entity, operationType);
  }


  /**
   * In editable mode the button opens this screen again in Check mode; in read-only mode it opens
   * the edit screen with no entity; in Check mode it does nothing.
   */
  protected ITopClickListener getTopRight1Listener() {
    return new ITopClickListener() {
      @Override
      public void onTopClickListener() {
        if (operationType == Editable) {
          // 我的发布中跳转到待我审核列表
          navTo(OrganizeEventActivity.this, Check);
        } else if (operationType == ReadOnly) {
          OrganizeEventEditActivity.navTo(OrganizeEventActivity.this);
        }
      }
    };
  }

  private void setTitle() {
    setTopBarBackText(R.string.main_back);
    // 导航栏标题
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
    }
    // The button starts hidden and is shown only after the server grants permission, so in Check
    // mode or after a failed request it stays hidden.
    setTopRight1Visible(false);
    // 仅出现在我的发布和党组织活动列表上，由于权限控制，需要在接口验证
    int permissionType = 0;
    if (this.operationType == Editable) {
      permissionType = 2;
      setTopRight1Text("审核");
    } else if (this.operationType == ReadOnly) {
      permissionType = 1;
      setTopRight1Text(R.string.organize_event_list_add);
    }

    // 验证权限，是否显示导航栏的新增按钮或审核按钮，1新增，2审核
    if (permissionType != 0) {
      organizeEventAction.getPermission(permissionType, new IActionCallbackListener<OrganizeEventPermissionApiResponse>() {
        @Override
        public void onSuccess(OrganizeEventPermissionApiResponse response, Object... args) {
          // Visibility follows each response, so the button can also be hidden again if permission
          // is denied.
          if (response.hasPermission()) {
            setTopRight1Visible(true);
          } else {
            setTopRight1Visible(false);
          }
        }

        @Override
        public void onFailure(String code, String mmassage) {
          ToastUtil.showToast(OrganizeEventActivity.this, mmassage);
        }
      });
    }
  }


  /**
   * 判断组织活动是否是我发布的
   *
   * @param entity
   */
  private boolean isPublishByMe(OrganizeEventEntity entity) {
    // Compares the publisher ID with the ID of the user stored in AppConstants.loginUserEntity,
    // which must already be set when rows are built.
    return entity.getPublisherID() == AppConstants.loginUserEntity.getUserId();
  }

  /**
   * 滑动菜单
   */
  private void initSwipeMenu() {
    SwipeMenuCreator creator = new SwipeMenuCreator() {

      @Override
      public void create(SwipeMenu menu, Object data, int position) {
        // The creator runs per row with that row's entity, so each row can get a different set of
        // items.
        OrganizeEventEntity entity = (OrganizeEventEntity) data;

        SwipeMenuItem item;
        // 状态为2且是自己发布
        if (entity.getStatus() == 2 && isPublishByMe(entity)) {
          Log.d("侧滑状态", "可编辑 《" + entity.getTitle() + "》(" + entity.getTimeString() + ")");

          item = new SwipeMenuItem(getApplicationContext());
          item.setWidth(DisplayUtil.dip2px(getApplicationContext(), 88));
          item.setTitle("编辑");
          item.setTitleSize(17);
          item.setTitleColor(Color.WHITE);
          menu.addMenuItem(item, new ColorDrawable(Color.YELLOW));
        }

        // 是自己发布，可以进行删除操作
        if (isPublishByMe(entity)) {
          Log.d("侧滑状态", "可删除 《" + entity.getTitle() + "》(" + entity.getTimeString() + ")");

          item = new SwipeMenuItem(getApplicationContext());
          item.setWidth(DisplayUtil.dip2px(getApplicationContext(), 88));
          item.setTitle("删除");
          item.setTitleSize(17);
          item.setTitleColor(Color.WHITE);
          menu.addMenuItem(item, new ColorDrawable(Color.argb(255, 255, 59, 48)));
        }
      }
    };
    SwipeListView listView = (SwipeListView) mLoadMoreListView;
    listView.setSwipeEnable(true);
    listView.setMenuCreator(creator);
    listView.setOnMenuItemClickListener(new SwipeListView.OnMenuItemClickListener() {

      @Override
      public void onMenuItemClick(int position, SwipeMenu menu, Object data, int index) {
        // Reads the row's entity from the adapter by position instead of the data argument.
        final OrganizeEventEntity item = (OrganizeEventEntity) mAdapter.getItem(position);
        // 多个按钮的时候，取名字来判断
        if (menu.getMenuItem(index).getTitle().equals("编辑")) {
          OrganizeEventEditActivity.navTo(OrganizeEventActivity.this, item, operationType);

        } else if (menu.getMenuItem(index).getTitle().equals("删除")) {
          // 删除
          delete(item);
        }

			}
    });
  }

  /**
   * Sets the confirm listener first, then shows the warning dialog; nothing is sent until the user
   * confirms.
   */
  private void delete(final OrganizeEventEntity entity) {
    getDialog().showCancelButton(true);
    getDialog().setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
      @Override
      public void onClick(final SweetAlertDialog sweetAlertDialog) {
        // Hides cancel while the request runs so the progress dialog cannot be dismissed halfway.
        getDialog().showCancelButton(false);
        Log.d("组织活动", "开始删除这条活动");
        AlertUtil.showProgressDialog(sweetAlertDialog, Color.RED, "正在删除");
        organizeEventAction.deleteOrganizeEvent(String.valueOf(entity.getID()), new IActionCallbackListener<OrganizeEventChangedApiResponse>() {
          @Override
          public void onSuccess(OrganizeEventChangedApiResponse response, Object... args) {
            // On success the entity is removed only from the local list, without reloading from
            // the server.
            dataList.remove(entity);
            mAdapter.notifyDataSetChanged();
            Log.d("组织活动", "删除成功");
            AlertUtil.dismissDialog(sweetAlertDialog);
            ToastUtil.showToast(OrganizeEventActivity.this, "成功");

          }

          @Override
          public void onFailure(String code, String message) {
            Log.d("组织活动", "删除失败");
            AlertUtil.dismissDialog(sweetAlertDialog);
            // On failure the confirm listener is cleared from the shared dialog, so a later
            // confirm on it does not repeat this delete.
            getDialog().setConfirmClickListener(null);
            ToastUtil.showToast(OrganizeEventActivity.this, "删除失败");
          }
        });
      }
    });

    AlertUtil.showWarningDialog(getDialog(), "删除操作不可撤回，确定删除《" + entity.getTitle() + "》吗？", "删除");
  }


  @Override
  public void onRefresh() {
    // Resetting to page 1 makes requestData clear the list before adding the new rows.
    organizeEventAction.page = 1;
    requestData();// 清空后重新加载数据
  }

  @Override
  public void onLoadMore() {
    // The page is raised before the request; if it fails, onFailure lowers it again.
    organizeEventAction.page++;
    requestData();// 加载更多
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Every resume reloads from page 1, so changes made on the edit screen show on return, but the
    // pages already loaded are dropped.
    organizeEventAction.page = 1;
    requestData();
  }

  /**
   * 请求数据
   */
  private void requestData() {
    // Both callbacks dismiss this progress dialog.
    showProgressDialog(R.string.alert_load_ing);
    organizeEventAction.getOrganizeEventList(operationType, new IActionCallbackListener<OrganizeEventListApiResponse>() {
      @Override
      public void onSuccess(OrganizeEventListApiResponse response, Object... args) {
        refreshComplete();
        List<OrganizeEventEntity> resultList = response.getData().getEventList();
        // 刷新或初始加载数据
        if (organizeEventAction.page <= 1) {
          dataList.clear();
        }

        // An empty or null result adds nothing and skips showContent; on page 1 the list is left
        // empty after the clear.
        if (resultList != null && resultList.size() > 0) {
          dataList.addAll(resultList);
          showContent();// 显示内容布局
        }

        mAdapter.notifyDataSetChanged();
        dismissDialog();
      }

      @Override
      public void onFailure(String code, String mmassage) {
        // A failed load of page 3 steps back to page 2, so the next load-more asks for page 3
        // again; page 1 is never lowered.
        if (organizeEventAction.page > 1) {
          organizeEventAction.page--;
        }
        dismissDialog();
        refreshComplete();
      }
    });
  }

  /**
   * 跳转进来
   *
   * @param from
   * @param type
   */
  public static void navTo(Context from, @IntRange(from = ReadOnly, to = Check) int type) {
    // The annotation limits type to 1 to 3, and it is stored under the same "type" key that
    // initData reads.
    Intent intent = new Intent(from, OrganizeEventActivity.class);
    intent.putExtra("type", type);
    from.startActivity(intent);
  }

}
