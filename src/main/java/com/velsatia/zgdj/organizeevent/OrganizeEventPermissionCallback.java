/*
 * Handles a permission request for the organize-event list: a successful reply shows the top bar's
 * right-hand button when hasPermission is true and hides it otherwise, while a failure shows the
 * server's message as a toast on the same activity.
 */
package com.velsatia.zgdj.organizeevent;

import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.model.api.OrganizeEventPermissionApiResponse;
import com.velsatia.zgdj.utils.util.ToastUtil;

class OrganizeEventPermissionCallback implements IActionCallbackListener<OrganizeEventPermissionApiResponse> {
    private final OrganizeEventListActivity activity;

    OrganizeEventPermissionCallback(OrganizeEventListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onSuccess(OrganizeEventPermissionApiResponse organizeEventPermissionApiResponse, Object... params) {
        if (organizeEventPermissionApiResponse.hasPermission()) {
            activity.setTopRight1Visible(true);
        } else {
            activity.setTopRight1Visible(false);
        }
    }

    @Override
    public void onFailure(String code, String message) {
        ToastUtil.showToast(activity, message);
    }

}
