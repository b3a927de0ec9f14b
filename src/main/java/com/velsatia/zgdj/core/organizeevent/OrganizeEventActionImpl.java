/*
 * Turns the organization-event calls into requests on an IOrganizeEventApi and maps each API
 * callback back onto the caller's IActionCallbackListener. Every request carries the shared static
 * CoreConstants.TOKEN. getRanking, getPermission and check go through getToken, which fills that
 * token from shared preferences when it is empty, while the other methods send it as currently
 * held. The public page and rp fields are read on each list and ranking request, so a caller sets
 * page before calling to choose which page comes back. Methods differ in how they treat a null
 * listener and a response whose code is not 0, as noted on each.
 */
package com.velsatia.zgdj.core.organizeevent;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.organizeevent.IOrganizeEventApi;
import com.velsatia.zgdj.api.organizeevent.OrganizeEventApiImpl;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.utils.CoreConstants;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.api.OrganizeEventChangedApiResponse;
import com.velsatia.zgdj.model.api.OrganizeEventListApiResponse;
import com.velsatia.zgdj.model.api.OrganizeEventPermissionApiResponse;
import com.velsatia.zgdj.model.api.OrganizeEventTypeListApiResponse;
import com.velsatia.zgdj.model.api.OrganizeEventUploadImageApiResponse;
import com.velsatia.zgdj.model.api.RankingApiResponse;
import com.velsatia.zgdj.model.app.organizeevent.OrganizeEventEntity;
import com.velsatia.zgdj.utils.log.MyLog;
import com.velsatia.zgdj.utils.util.SharedpreferencesUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class OrganizeEventActionImpl implements IOrganizeEventAction {

    /**
     * Shared by all instances; it formats an event's time as 24-hour text with seconds, so a time
     * of 2:05 PM ends in 14:05:00 after the date part.
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * Page number sent with getOrganizeEventList and getRanking, starting at 1; it is public so
     * callers can advance it between calls.
     */
    public int page = 1;
    /**
     * Page size sent with the same two requests, 10 unless a caller changes it.
     */
    public int rp = 10;
    /**
     * Set in every constructor and used by every request method.
     */
    private IOrganizeEventApi mIApi;
    private Context mContext;

    /**
     * The activity serves both as the context for token loading and, through its simple class
     * name, as the argument of the API implementation.
     */
    public OrganizeEventActionImpl(Activity activity) {
        this.mContext = activity;
        mIApi = new OrganizeEventApiImpl(activity.getClass().getSimpleName());
    }

    /**
     * Works like the Activity form, but takes the context from the fragment and passes the
     * fragment's simple class name.
     */
    public OrganizeEventActionImpl(Fragment fragment) {
        this.mContext = fragment.getContext();
        mIApi = new OrganizeEventApiImpl(fragment.getClass().getSimpleName());
    }

    /**
     * Builds the API implementation with its no-argument constructor, so no class name is passed.
     */
    public OrganizeEventActionImpl(Context context) {
        this.mContext = context;
        mIApi = new OrganizeEventApiImpl();
    }

    @Override
    public void getOrganizeEventList(int type, final IActionCallbackListener<OrganizeEventListApiResponse> listener) {
        // Sends the static token as held, without the preference fallback of getToken.
        mIApi.getOrganizeEventList(CoreConstants.TOKEN, type, page, rp, new IApiCallbackListener<OrganizeEventListApiResponse>() {

            @Override
            public void onSuccess(OrganizeEventListApiResponse response) {
                // Only a non-null response whose code is 0 goes to onSuccess, and the null check
                // on listener lets callers pass none.
                if (null != listener && response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String code, String errorMessage) {
                // Failures reported by the API layer are passed on with its code and message
                // unchanged.
                if (null != listener) {
                    listener.onFailure(code, errorMessage);
                }
            }
        });
    }

    @Override
    public void addOrganizeEvent(OrganizeEventEntity entity, final IActionCallbackListener<OrganizeEventChangedApiResponse> listener) {
        // The entity is flattened into separate API arguments: its time goes through
        // simpleDateFormat, and the three picture lists are sent as the strings the entity builds.
        mIApi.addOrganizeEvent(CoreConstants.TOKEN, entity.getTitle(), entity.getTypeID(), entity.getTypeName(), entity.getPublisherID(), entity.getPublisherName(), simpleDateFormat.format(entity.getTime()), entity.getAddress(), entity.getDescription(), entity.getSinginFormPictureListString(), entity.getMeetingRecordPictureListString(), entity.getMeetingVenuePictureListString(), new IApiCallbackListener<OrganizeEventChangedApiResponse>() {

            @Override
            public void onSuccess(OrganizeEventChangedApiResponse response) {
                if (null != listener && response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String code, String errorMessage) {
                if (null != listener) {
                    listener.onFailure(code, errorMessage);
                }
            }
        });
    }

    @Override
    public void deleteOrganizeEvent(String id, final IActionCallbackListener<OrganizeEventChangedApiResponse> listener) {
        // The id string is sent as given, with no check for empty input.
        mIApi.deleteOrganizeEvent(CoreConstants.TOKEN, id, new IApiCallbackListener<OrganizeEventChangedApiResponse>() {

            @Override
            public void onSuccess(OrganizeEventChangedApiResponse response) {
                if (null != listener && response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String code, String errorMessage) {
                if (null != listener) {
                    listener.onFailure(code, errorMessage);
                }
            }
        });
    }

    @Override
    public void editOrganizeEvent(OrganizeEventEntity entity, final IActionCallbackListener<OrganizeEventChangedApiResponse> listener) {
        // Unlike addOrganizeEvent and deleteOrganizeEvent, a null listener stops the request
        // before anything is sent, and only an error is logged.
        if (null == listener) {
            MyLog.e("IActionCallbackListener (listener) is null");
            return;
        }
        // The numeric entity ID is sent as text through String.valueOf, and the other fields are
        // mapped the same way as in addOrganizeEvent.
        mIApi.editOrganizeEvent(CoreConstants.TOKEN, String.valueOf(entity.getID()), entity.getTitle(), entity.getTypeID(), entity.getTypeName(), entity.getPublisherID(), entity.getPublisherName(), simpleDateFormat.format(entity.getTime()), entity.getAddress(), entity.getDescription(), entity.getSinginFormPictureListString(), entity.getMeetingRecordPictureListString(), entity.getMeetingVenuePictureListString(), new IApiCallbackListener<OrganizeEventChangedApiResponse>() {

            @Override
            public void onSuccess(OrganizeEventChangedApiResponse response) {
                if (response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                } else {
                    // A null response or a non-zero code becomes onFailure; code 3 gives ("3",
                    // that response's code description), and a null response gives (null, null).
                    listener.onFailure(response == null ? null : String.valueOf(response.getCode()), response == null ? null : response.getCodeDesc());
                }
            }

            @Override
            public void onFailure(String code, String errorMessage) {
                listener.onFailure(code, errorMessage);
            }
        });
    }

    @Override
    public void getOrganizeEventTypeList(final IActionCallbackListener<OrganizeEventTypeListApiResponse> listener) {
        // Like getOrganizeEventList, it takes the static token as held and forwards only responses
        // with code 0.
        mIApi.getOrganizeEventTypeList(CoreConstants.TOKEN, new IApiCallbackListener<OrganizeEventTypeListApiResponse>() {

            @Override
            public void onSuccess(OrganizeEventTypeListApiResponse response) {
                if (null != listener && response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String code, String errorMessage) {
                if (null != listener) {
                    listener.onFailure(code, errorMessage);
                }
            }
        });
    }

    @Override
    public void uploadImage(Context context, List<File> filePaths, final IActionCallbackListener<OrganizeEventUploadImageApiResponse> listener) {
        // Returns early with only a log line when no listener is given, so no upload is started.
        if (null == listener) {
            MyLog.e("IActionCallbackListener (listener) is null");
            return;
        }
        // With a null or empty file list, the listener gets a freshly built response at once and
        // no request is made.
        if (null == filePaths || filePaths.size() == 0) {
            listener.onSuccess(new OrganizeEventUploadImageApiResponse());
            return;
        }
        mIApi.uploadImage(context, CoreConstants.TOKEN, filePaths, new IApiCallbackListener<OrganizeEventUploadImageApiResponse>() {

            @Override
            public void onSuccess(OrganizeEventUploadImageApiResponse response) {
                if (response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String code, String errorMessage) {
                listener.onFailure(code, errorMessage);
            }
        });
    }


    @Override
    public void getRanking(int orgLevel, final IActionCallbackListener<RankingApiResponse> listener) {
        if (null == listener) {
            MyLog.e("IActionCallbackListener (listener) is null");
            return;
        }
        // Sends the current page and rp together with the organization level, after getToken has
        // loaded the token if it was empty.
        mIApi.getRanking(getToken(), page, rp, orgLevel, new IApiCallbackListener<RankingApiResponse>() {

            @Override
            public void onSuccess(RankingApiResponse response) {
                // A non-zero code is turned into onFailure with the code as text and a message
                // built from it; for example, code 5 gives ("5", "服务错误：5").
                if (response.getCode() == 0) {
                    listener.onSuccess(response);
                } else {
                    listener.onFailure(String.valueOf(response.getCode()), "服务错误：" + response.getCode());
                }
            }

            @Override
            public void onFailure(String code, String errorMessage) {
                listener.onFailure(code, errorMessage);
            }
        });
    }

    @Override
    public void getPermission(int type, final IActionCallbackListener<OrganizeEventPermissionApiResponse> listener) {
        if (null == listener) {
            MyLog.e("IActionCallbackListener (listener) is null");
            return;
        }
        // Same token handling and code mapping as getRanking: code 0 goes to onSuccess, and
        // anything else to onFailure with the "服务错误：" message.
        mIApi.getPermission(getToken(), type, new IApiCallbackListener<OrganizeEventPermissionApiResponse>() {

            @Override
            public void onSuccess(OrganizeEventPermissionApiResponse response) {
                if (response.getCode() == 0) {
                    listener.onSuccess(response);
                } else {
                    listener.onFailure(String.valueOf(response.getCode()), "服务错误：" + response.getCode());
                }
            }

            @Override
            public void onFailure(String code, String errorMessage) {
                listener.onFailure(code, errorMessage);
            }
        });
    }

    @Override
    public void check(int id, boolean allow, final IActionCallbackListener<ApiResponse> listener) {
        if (null == listener) {
            MyLog.e("IActionCallbackListener (listener) is null");
            return;
        }
        // The allow flag is passed through unchanged.
        mIApi.check(getToken(), id, allow, new IApiCallbackListener<ApiResponse>() {

            @Override
            public void onSuccess(ApiResponse response) {
                // Uses the same mapping of non-zero codes to onFailure as getRanking and
                // getPermission.
                if (response.getCode() == 0) {
                    listener.onSuccess(response);
                } else {
                    listener.onFailure(String.valueOf(response.getCode()), "服务错误：" + response.getCode());
                }
            }

            @Override
            public void onFailure(String code, String errorMessage) {
                listener.onFailure(code, errorMessage);
            }
        });
    }

    /**
     * When the static token is null or empty, it is read from shared preferences and stored back
     * into CoreConstants.TOKEN, so later calls from any instance reuse it without reading again.
     */
    private String getToken() {
        if (TextUtils.isEmpty(CoreConstants.TOKEN)) {
            CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext, "SP_TOKEN", "SP_TOKEN_NAME");
        }
        return CoreConstants.TOKEN;
    }
}
