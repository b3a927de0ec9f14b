/*
 * Shows the user's projects in a grid that can be reordered by dragging, and lets one be picked.
 * The list lives in the shared static AppConstants.projectEntityList. requestData replaces it,
 * drags reorder it in place and set AppConstants.isProjectChanged, and onPause sends the new order
 * once. A click records the chosen project, saves it as the logged-in project and posts a sticky
 * event with its id. A sticky StudyInfoViewMsgEvent triggers a fresh request.
 */
package com.velsatia.zgdj.main;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseActivity;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.core.app.IAppAction;
import com.velsatia.zgdj.main.adapter.MainProjectAdapter;
import com.velsatia.zgdj.model.api.ProjectListApiResponse;
import com.velsatia.zgdj.model.app.ProjectEntity;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.eventbus.ProjectMsgEvent;
import com.velsatia.zgdj.utils.eventbus.StudyInfoViewMsgEvent;
import com.velsatia.zgdj.utils.widget.dynamicgrid.DynamicGridView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectManagerActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.main_grid_view)
    DynamicGridView mainGridView;

    private IAppAction mIAppAction;
    private MainProjectAdapter mMainProjectAdapter;

    @Override
    protected void initContentView() {
        setContentView(getLayoutId());
    }

    @Override
    public void showContent() {
        // Views are bound here, not in initContentView, so mainGridView is null until showContent
        // has run. initWidget and the request callback both use it.
        ButterKnife.bind(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.main_act_projectmanager;
    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public void initWidget() {
        // Moves the entity in the shared list to match the grid. For [A,B,C,D] dragged 0→2, the
        // remove gives [B,C,D] and the add at 2 gives [B,C,A,D]. The flag makes onPause save the
        // order, and edit mode ends after each single move.
        mainGridView.setOnDragListener(new DynamicGridView.OnDragListener() {
            @Override
            public void onDragPositionsChanged(int oldPosition, int newPosition) {
                //手动调整项目列表的顺序
                ProjectEntity projectEntity = AppConstants.projectEntityList.remove(oldPosition);
                AppConstants.projectEntityList.add(newPosition,projectEntity);
                AppConstants.isProjectChanged = true;
                mainGridView.stopEditMode();
            }

            @Override
            public void onDragStarted(int position) {

            }
        });

        mainGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // Returning true consumes the long press, so it does not also count as a click.
                mainGridView.startEditMode(position);
                return true;
            }
        });
        mainGridView.setOnDropListener(new DynamicGridView.OnDropListener() {
            @Override
            public void onActionDrop() {
                mainGridView.stopEditMode();
            }
        });
        mainGridView.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        mIAppAction = new AppActionImpl(this);
        requestData();
    }

    public void requestData() {
        mIAppAction.getProjectList(new IActionCallbackListener<ProjectListApiResponse>() {
            @Override
            public void onSuccess(ProjectListApiResponse response, Object... localParams) {
                // The adapter is given the shared list itself, so the grid shows whatever the drag
                // handler and a click read. A failure leaves the previous list and adapter in
                // place.
                AppConstants.projectEntityList =  (ArrayList<ProjectEntity>) response.getProjectList();
                mMainProjectAdapter = new MainProjectAdapter(ProjectManagerActivity.this,AppConstants.projectEntityList);
                mainGridView.setAdapter(mMainProjectAdapter);
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
    }

    /**
     * 接收EventBus的粘性消息后重新请求项目列表
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStudyInfoViewMsgEventMain(StudyInfoViewMsgEvent event) {
        // Being sticky, the last such event is delivered even if it was posted before this
        // subscriber was registered.
        requestData();
    }


    /**
     * Item点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position indexes the shared list directly; the drag handler keeps their orders
        // matching.
        AppConstants.selectProjectEntity = AppConstants.projectEntityList.get(position);
        mIAppAction.setLoggedInProject(AppConstants.selectProjectEntity);
        EventBus.getDefault().postSticky(new ProjectMsgEvent(AppConstants.selectProjectEntity.getId()));
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onPause() {
        // A dragged order is saved once as the screen goes, untagged: the call outlives the screen.
        if (AppConstants.isProjectChanged) {
            // Cleared first, so a later pause sends again only after another drag.
            AppConstants.isProjectChanged = false;
            new AppActionImpl(getApplicationContext()).updateProjectList(AppConstants.projectEntityList, null);
        }
        super.onPause();
    }
}
