/*
 * Implements the app module's actions by wrapping AppApiImpl network calls. Each public method
 * gathers its inputs, such as the stored CoreConstants.TOKEN, device fields or the page and rp
 * paging fields, then calls the matching AppApiImpl method and turns the asynchronous reply into
 * calls on the caller's listener. Most wrappers treat a response code of 0 as success and turn any
 * other code into onFailure, passing the code as text together with its description. Login and
 * updateToken save tokens through CoreConstants.saveToken. Login, saveUserInfo and
 * setLoggedInProject store serialized user and project objects in shared preferences, which
 * getloggedInUser later reads back to restore a session without a network call.
 */
package com.velsatia.zgdj.core.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.app.AppApiImpl;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.R;
import com.velsatia.zgdj.core.download.DownloadTaskManager;
import com.velsatia.zgdj.core.utils.CoreConstants;
import com.velsatia.zgdj.model.api.AnnounceListApiResponse;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.api.ApkVersionApiResponse;
import com.velsatia.zgdj.model.api.AppUpdateTokenApiResponse;
import com.velsatia.zgdj.model.api.CollectApiResponse;
import com.velsatia.zgdj.model.api.DashboardImageApiResponse;
import com.velsatia.zgdj.model.api.DataAnalyzeVisibleResponse;
import com.velsatia.zgdj.model.api.DepartmentResponse;
import com.velsatia.zgdj.model.api.HideChangePasswordResponse;
import com.velsatia.zgdj.model.api.HomeApiResponse;
import com.velsatia.zgdj.model.api.HomeLiveApiResponse;
import com.velsatia.zgdj.model.api.LoginApiResponse;
import com.velsatia.zgdj.model.api.ProjectListApiResponse;
import com.velsatia.zgdj.model.api.UserInfoResponse;
import com.velsatia.zgdj.model.api.ZanApiResponse;
import com.velsatia.zgdj.model.app.ProjectEntity;
import com.velsatia.zgdj.model.app.UserEntity;
import com.velsatia.zgdj.model.app.home.AnnounceEntity;
import com.velsatia.zgdj.utils.log.MyLog;
import com.velsatia.zgdj.utils.util.Des3;
import com.velsatia.zgdj.utils.util.SerializableUtil;
import com.velsatia.zgdj.utils.util.SharedpreferencesUtil;
import com.velsatia.zgdj.utils.util.StrUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * APP模块接口实现类
 *
 */
public class AppActionImpl implements IAppAction {
    /**
     * Used for resources, the content resolver, package info and shared preferences. The Activity
     * constructor stores the application context here rather than the activity itself.
     */
    private Context mContext;
    /**
     * Every request goes through this object. The Fragment and Activity constructors build it with
     * the caller's simple class name, and the Context constructor builds it with no argument.
     */
    private AppApiImpl mIApi;

    /**
     * Paging values read by getAnnounceList, getCommentReplyList and getCollection: page starts at
     * 1 and rp defaults to 10. Callers change these public fields before a call to fetch another
     * page, because no method here advances them.
     */
    public int page = 1;
    public int rp = 10;

    /**
     * Filled by getAppVersion during construction. It stays null if the package lookup throws.
     */
    private String versionName;

    /**
     * Each constructor sets mContext and mIApi first and only then calls getAppVersion, because
     * the version lookup needs mContext to be set.
     */
    public AppActionImpl(Context context) {
        this.mContext = context;

        mIApi = new AppApiImpl();

        getAppVersion();
    }

    /**
     * Reads the fragment's current context, so this constructor needs a fragment that is attached
     * at the time it is called.
     */
    public AppActionImpl(Fragment fragment) {
        this.mContext = fragment.getContext();

        mIApi = new AppApiImpl(fragment.getClass().getSimpleName());

        getAppVersion();
    }

    /**
     * Keeps the application context, which lives as long as the app, so this object holds no
     * reference to the activity.
     */
    public AppActionImpl(Activity activity) {
        this.mContext = activity.getApplicationContext();

        mIApi = new AppApiImpl(activity.getClass().getSimpleName());

        getAppVersion();
    }

    /**
     * Looks up this app's own PackageInfo with flags 0 and stores versionName in the field. Any
     * exception is printed and leaves versionName as it was.
     */
    private void getAppVersion() {
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0);

            int versionCode = pi.versionCode;
            versionName = pi.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes the password with Des3 before sending it. If encoding throws, the stack trace is
     * printed and the parameter keeps the value it was given. A reply with code 0 goes to
     * onSuccess; any other code goes to onFailure as a string, so code 3 becomes "3".
     */
    @Override
    public void register(String loginName, String email, String password, final IActionCallbackListener listener) {
        try {
            password = Des3.encode(password);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mIApi.register(loginName, email, password, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                // This success/failure pattern recurs in most wrappers below. Both branches
                // require a non-null listener and a non-null response, so a null response produces
                // no callback at all.
                if (listener != null && response != null &&
                        response.getCode() == 0) {
                    listener.onSuccess(response);
                } else if (listener != null && response != null) {
                    listener.onFailure(String.valueOf(response.getCode()), response.getCodeDesc());
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // Failures reported by the API layer itself are passed through unchanged, with
                // their own code and message.
                if (listener != null) {
                    listener.onFailure(code, message);
                }
            }
        });
    }

    /**
     * Sends the start and end times with the token and the device's ANDROID_ID, read from
     * Settings.Secure. The ID is sent as read, without the UTF-8 StrUtil.encode step that login
     * applies.
     */
    @Override
    public void saveMonitoringTime(long startTime, long endTime, final IActionCallbackListener listener) {
        String deviceId = Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        mIApi.saveMonitoringTime(CoreConstants.TOKEN, startTime, endTime, deviceId, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (listener != null && response != null &&
                        response.getCode() == 0) {
                    listener.onSuccess(response);
                } else if (listener != null && response != null) {
                    listener.onFailure(String.valueOf(response.getCode()), response.getCodeDesc());
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (listener != null) {
                    listener.onFailure(code, message);
                }
            }
        });
    }


    /**
     * Requests the newest APK version info without sending a token. On code 0 the whole
     * ApkVersionApiResponse goes to onSuccess.
     */
    @Override
    public void getNewestAPK(final IActionCallbackListener listener) {
        mIApi.getNewestAPK(new IApiCallbackListener<ApkVersionApiResponse>() {
            @Override
            public void onSuccess(ApkVersionApiResponse response) {
                if (listener != null && response != null &&
                        response.getCode() == 0) {
                    listener.onSuccess(response);
                } else if (listener != null && response != null) {
                    listener.onFailure(String.valueOf(response.getCode()), response.getCodeDesc());
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (listener != null) {
                    listener.onFailure(code, message);
                }
            }
        });
    }


    /**
     * An empty login name or password fails at once with code PARAM_NULL and a localized message,
     * and no request is sent. The name is checked first, so when both are empty only the name
     * error is reported. On success the session is saved before the listener is told.
     */
    @Override
    public void login(final String loginName, final String password, String channel, String clientId,
                      final IActionCallbackListener listener) {
        if (TextUtils.isEmpty(loginName)) {
            if (listener != null) {
                listener.onFailure("PARAM_NULL", mContext.getResources().getString(R.string.app_login_nameerror));
            }
            return;
        }
        if (TextUtils.isEmpty(password)) {
            if (listener != null) {
                listener.onFailure("PARAM_NULL", mContext.getResources().getString(R.string.app_login_pwderror));
            }
            return;
        }
        // The device ID, OS release, model, brand and build display string are each passed through
        // StrUtil.encode with UTF-8 before they are sent.
        String deviceId = StrUtil.encode(Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID), "UTF-8");
        String sysVer = StrUtil.encode(Build.VERSION.RELEASE, "UTF-8");
        String devModel = StrUtil.encode(Build.MODEL, "UTF-8");
        String devBrand = StrUtil.encode(Build.BRAND, "UTF-8");
        String devBuildVersion = StrUtil.encode(Build.DISPLAY, "UTF-8");
        // Stays an empty string if Des3.encode throws, and that empty value is then sent as the
        // password.
        String passwordEncode = "";
        try {
            passwordEncode = Des3.encode(password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mIApi.login(loginName, passwordEncode, deviceId, sysVer, devBuildVersion, devModel, devBrand,
                channel, clientId,
                new IApiCallbackListener<LoginApiResponse>() {
                    @Override
                    public void onSuccess(LoginApiResponse response) {
                        // Without a listener the reply is dropped before anything is saved, so no
                        // token, user or project is stored in that case.
                        if (response == null || listener == null) {
                            return;
                        }

                        if (response.getCode() == 0) {
                            try {
                                // Sets the login name and the password argument as given onto the
                                // returned user entity before it is serialized, so the stored user
                                // carries both values.
                                response.getUserEntity().setLoginName(loginName);
                                response.getUserEntity().setPassword(password);
                                // Saves the token, refresh token, expiry and creation timestamp.
                                // Later calls in this class send CoreConstants.TOKEN and
                                // CoreConstants.TOKEN_REFRESH.
                                CoreConstants.saveToken(mContext, response.getToken()
                                        , response.getRefresh_token(), response.getExpires_in(), response.getCreate_timestamp());

                                // Stores the user and the default project as serialized strings
                                // under SP_USER/SP_USER_NAME and SP_PROJECT/SP_PROJECT_NAME, the
                                // same keys getloggedInUser reads. A null default project leaves
                                // any previously stored project in place.
                                String userStr = SerializableUtil.obj2Str(response.getUserEntity());
                                SharedpreferencesUtil.write(mContext, "SP_USER",
                                        "SP_USER_NAME", userStr);

                                if (response.getDefaultProject() != null) {
                                    String projetcStr = SerializableUtil.obj2Str(response.getDefaultProject());
                                    SharedpreferencesUtil.write(mContext, "SP_PROJECT",
                                            "SP_PROJECT_NAME", projetcStr);
                                }
                            } catch (IOException e) {
                                // A serialization failure is only printed, and the listener still
                                // receives onSuccess below.
                                e.printStackTrace();
                            }
                            // Delivers the user, the default project (which may be null) and the
                            // live-enabled flag taken from the reply.
                            listener.onSuccess(response.getUserEntity(), response.getDefaultProject(), response.getEnableLive());

                            // Called after the listener with the logged-in user's ID.
                            // getloggedInUser makes the same call when it restores a session.
                            DownloadTaskManager.getImpl(response.getUserEntity().getUserId());
                        } else {
                            listener.onFailure(String.valueOf(response.getCode()), response.getCodeDesc());
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        if (listener != null) {
                            listener.onFailure(code, message);
                        }
                    }
                });
    }

    /**
     * Static helper that overwrites the stored user under the same keys login uses. A null user is
     * ignored, and a serialization error is only printed.
     */
    public static void saveUserInfo(Context mContext, UserEntity userEntity) {
        if (userEntity == null) {
            return;
        }
        try {
            String userStr = SerializableUtil.obj2Str(userEntity);
            SharedpreferencesUtil.write(mContext, "SP_USER",
                    "SP_USER_NAME", userStr);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes false to SP_USER_FIRST, so isFirstUser returns false from then on.
     */
    public static void saveFristUser(Context mContext) {
        SharedpreferencesUtil.write(mContext, "SP_USER",
                "SP_USER_FIRST", false);
    }

    /**
     * Returns true while the key has never been written, that is, until saveFristUser has been
     * called once.
     */
    public static boolean isFirstUser(Context mContext) {
        return SharedpreferencesUtil.readBoolean(mContext, "SP_USER",
                "SP_USER_FIRST", true);
    }

    /**
     * Fetches home data with the current token. On code 0 the whole HomeApiResponse goes to
     * onSuccess.
     */
    @Override
    public void getHome(final IActionCallbackListener listener) {
        mIApi.getHome(CoreConstants.TOKEN, new IApiCallbackListener<HomeApiResponse>() {
            @Override
            public void onSuccess(HomeApiResponse response) {
                if (listener != null && response != null &&
                        response.getCode() == 0) {
                    listener.onSuccess(response);
                } else if (listener != null && response != null) {
                    listener.onFailure(String.valueOf(response.getCode()), response.getCodeDesc());
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (listener != null) {
                    listener.onFailure(code, message);
                }
            }
        });
    }

    /**
     * Fetches the project list with the current token, using the standard code-0 handling.
     */
    @Override
    public void getProjectList(final IActionCallbackListener listener) {
        mIApi.getProjectList(CoreConstants.TOKEN, new IApiCallbackListener<ProjectListApiResponse>() {
            @Override
            public void onSuccess(ProjectListApiResponse response) {
                if (listener != null && response != null &&
                        response.getCode() == 0) {
                    listener.onSuccess(response);
                } else if (listener != null && response != null) {
                    listener.onFailure(String.valueOf(response.getCode()), response.getCodeDesc());
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (listener != null) {
                    listener.onFailure(code, message);
                }
            }
        });
    }

    /**
     * Hands the caller's listener straight to the API layer along with the current page and rp. No
     * code-0 check is applied here, unlike the IActionCallbackListener wrappers. A null listener
     * is logged, and no request is sent.
     */
    @Override
    public void getAnnounceList(IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mIApi.getAnnounceList(CoreConstants.TOKEN, page, rp, listener);
    }


    /**
     * Same as the overload above, with a level filter and search text added to the request.
     */
    @Override
    public void getAnnounceList(int levelId, String searchContent, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mIApi.getAnnounceList(CoreConstants.TOKEN, page, rp, levelId, searchContent, listener);
    }

    /**
     * A pass-through like the one above: it sends the token and the level, and the API layer's
     * callback reaches the caller unchanged.
     */
    @Override
    public void getAnnounceLevel(int level, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mIApi.getAnnounceLevel(CoreConstants.TOKEN, level, listener);
    }

    /**
     * A pass-through that sends the token, the level ID and the banner type.
     */
    @Override
    public void getBannerList(int levelId, String type, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mIApi.getBannerList(CoreConstants.TOKEN, levelId, type, listener);
    }

    /**
     * A pass-through that fetches one announcement by its ID.
     */
    @Override
    public void getAnnounceDetail(int id, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mIApi.getAnnounceDetail(CoreConstants.TOKEN, id, listener);
    }

    /**
     * Joins the project IDs into one comma-separated string with a trailing comma, so IDs 4 and 7
     * give "4,7,". A null or empty list returns with no request and no callback. Unlike most
     * wrappers, any reply goes to onSuccess whatever its code.
     */
    @Override
    public void updateProjectList(ArrayList<ProjectEntity> data, IApiCallbackListener listener) {
        if (data == null || data.size() == 0) {
            return;
        }

        StringBuffer sb = new StringBuffer();
        for (ProjectEntity projectEntity : data) {
            sb.append(projectEntity.getId()).append(",");
        }

        mIApi.updateProjectList(CoreConstants.TOKEN, sb.toString(), new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (listener != null) {
                    listener.onFailure(code, message);
                }
            }
        });
    }

    /**
     * Restores a session from storage without a network call. CoreConstants.getToken runs before
     * TOKEN is checked. The token, the stored user string and the stored project string must all
     * be non-empty; otherwise onFailure("PARAM_NULL", "") is sent. An IOException while
     * deserializing is also reported as PARAM_NULL.
     */
    @Override
    public void getloggedInUser(IActionCallbackListener listener) {
        try {
            CoreConstants.getToken(mContext);
            if (StrUtil.isEmpty(CoreConstants.TOKEN) && listener != null) {
                listener.onFailure("PARAM_NULL", "");
                return;
            }

            String userStr = SharedpreferencesUtil.readString(mContext, "SP_USER", "SP_USER_NAME");
            if (StrUtil.isEmpty(userStr)) {
                if (listener != null) {
                    listener.onFailure("PARAM_NULL", "");
                }
                return;
            }

            String projectStr = SharedpreferencesUtil.readString(mContext, "SP_PROJECT", "SP_PROJECT_NAME");
            // A stored user without a stored project does not count as a session. Login writes the
            // project only when the server sent a default project.
            if (StrUtil.isEmpty(projectStr)) {
                if (listener != null) {
                    listener.onFailure("PARAM_NULL", "");
                }
                return;
            }
            // Both strings are deserialized and cast, to the entity types written by login,
            // saveUserInfo and setLoggedInProject.
            UserEntity userEntity = (UserEntity) SerializableUtil.str2Obj(userStr);
            ProjectEntity projectEntity = (ProjectEntity) SerializableUtil.str2Obj(projectStr);

            if (listener != null) {
                listener.onSuccess(userEntity, projectEntity);
            }

            // Runs after the listener is told, with the restored user's ID, matching what login
            // does after a fresh login.
            DownloadTaskManager.getImpl(userEntity.getUserId());
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure("PARAM_NULL", "");
            }
        }
    }

    /**
     * Replaces the stored project that getloggedInUser restores. Null is ignored, and a
     * serialization error is only printed.
     */
    @Override
    public void setLoggedInProject(ProjectEntity projectEntity) {
        if (projectEntity == null) {
            return;
        }
        try {
            String projetcStr = SerializableUtil.obj2Str(projectEntity);
            SharedpreferencesUtil.write(mContext, "SP_PROJECT",
                    "SP_PROJECT_NAME", projetcStr);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Exchanges the current token and refresh token for new ones. On code 0 the new values are
     * saved before the listener is told, so the listener can already rely on them.
     */
    @Override
    public void updateToken(final IActionCallbackListener listener) {
        mIApi.updateToken(CoreConstants.TOKEN, CoreConstants.TOKEN_REFRESH, new IApiCallbackListener<AppUpdateTokenApiResponse>() {
            @Override
            public void onSuccess(AppUpdateTokenApiResponse response) {
                if (response != null && response.getCode() == 0) {
                    CoreConstants.saveToken(mContext, response.getToken()
                            , response.getRefresh_token(), response.getExpires_in(), response.getCreate_timestamp());
                    if (listener != null) {
                        listener.onSuccess(response);
                    }
                } else if (listener != null) {
                    // Unlike most wrappers, a null response still reaches onFailure here, with an
                    // empty code and an empty message.
                    listener.onFailure(response == null ? "" : String.valueOf(response.getCode()),
                            response == null ? "" : response.getCodeDesc());
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (listener != null) {
                    listener.onFailure(code, message);
                }
            }
        });
    }

    /**
     * Code 0 alone is not enough for success here. A negative zanId in the reply is reported as
     * onFailure with an empty code and the server's description, while a zanId of 0 or more counts
     * as success.
     */
    @Override
    public void zan(String targetType, int targetId, final IActionCallbackListener listener) {
        mIApi.zan(CoreConstants.TOKEN, targetType, targetId, new IApiCallbackListener<ZanApiResponse>() {
            @Override
            public void onSuccess(ZanApiResponse response) {
                if (listener != null && response != null &&
                        response.getCode() == 0) {
                    if (response.getZanId() < 0) {
                        listener.onFailure("", response.getCodeDesc());
                    } else {
                        listener.onSuccess(response);
                    }
                } else if (listener != null && response != null) {
                    listener.onFailure(String.valueOf(response.getCode()), response.getCodeDesc());
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (listener != null) {
                    listener.onFailure(code, message);
                }
            }
        });
    }

    /**
     * Fixes the target type to "C" and reuses zan.
     */
    @Override
    public void zanCourse(int courseId, IActionCallbackListener listener) {
        zan("C", courseId, listener);
    }

    /**
     * Fixes the target type to "Q" and reuses zan.
     */
    @Override
    public void zanQuestion(int questionId, IActionCallbackListener listener) {
        zan("Q", questionId, listener);
    }

    /**
     * A standard code-0 wrapper in which type picks the kind of target, as the "C" and "Q"
     * variants below show.
     */
    @Override
    public void collect(String type, int id, final IActionCallbackListener listener) {
        mIApi.collect(CoreConstants.TOKEN, type, id, new IApiCallbackListener<CollectApiResponse>() {
            @Override
            public void onSuccess(CollectApiResponse response) {
                if (listener != null && response != null &&
                        response.getCode() == 0) {
                    listener.onSuccess(response);
                } else if (listener != null && response != null) {
                    listener.onFailure(String.valueOf(response.getCode()), response.getCodeDesc());
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (listener != null) {
                    listener.onFailure(code, message);
                }
            }
        });
    }

    @Override
    public void collectCourse(int id, IActionCallbackListener listener) {
        // Collects with the fixed type "C".
        collect("C", id, listener);
    }

    @Override
    public void collectQuestion(int id, IActionCallbackListener listener) {
        // Collects with the fixed type "Q".
        collect("Q", id, listener);
    }

    /**
     * Cancels a collection entry by its ID, using the same code-0 handling as collect.
     */
    @Override
    public void collectCancel(int id, final IActionCallbackListener listener) {
        mIApi.collectCancel(CoreConstants.TOKEN, id, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (listener != null && response != null &&
                        response.getCode() == 0) {
                    listener.onSuccess(response);
                } else if (listener != null && response != null) {
                    listener.onFailure(String.valueOf(response.getCode()), response.getCodeDesc());
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (listener != null) {
                    listener.onFailure(code, message);
                }
            }
        });
    }

    /**
     * A pass-through that deletes a share by its ID. A null listener is logged, and no request is
     * sent.
     */
    @Override
    public void deleteShare(int id, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mIApi.deleteShare(CoreConstants.TOKEN, id, listener);
    }

    /**
     * A pass-through that forwards the content, target and image files as given, together with the
     * token.
     */
    @Override
    public void saveShare(String content, String targetType, List<File> images, int targetId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mIApi.saveShare(CoreConstants.TOKEN, content, targetType, images, targetId, listener);
    }

    /**
     * A pass-through that deletes a comment or reply by its ID and target type.
     */
    @Override
    public void deleteCommentReply(int id, String targetType, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mIApi.deleteCommentReply(CoreConstants.TOKEN, id, targetType, listener);
    }

    /**
     * A pass-through that forwards targetId, rootId, parentId, parentUserId, the target type and
     * the content unchanged.
     */
    @Override
    public void saveCommentReply(int targetId, int rootId, int parentId, int parentUserId, String targetType, String content, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mIApi.saveCommentReply(CoreConstants.TOKEN, targetId, rootId, parentId, parentUserId, targetType, content, listener);
    }

    /**
     * Uses its own firstResult and maxResult window instead of the shared page and rp fields.
     */
    @Override
    public void getRestReplyList(int commentId, int targetId, String targetType, int firstResult, int maxResult, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mIApi.getRestReplyList(CoreConstants.TOKEN, commentId, targetId, targetType, firstResult, maxResult, listener);
    }

    /**
     * Pages with the shared page and rp fields, so the caller sets those first to get later pages.
     */
    @Override
    public void getCommentReplyList(int targetId, String targetType, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mIApi.getCommentReplyList(CoreConstants.TOKEN, targetId, targetType, page, rp, listener);

    }

    /**
     * A pass-through that fetches the tag list with the current token.
     */
    @Override
    public void getTagList(IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mIApi.getTagList(CoreConstants.TOKEN, listener);
    }

    /**
     * A pass-through that saves a tag name for the given collect ID.
     */
    @Override
    public void saveTag(String tagName, int collectId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mIApi.saveTag(CoreConstants.TOKEN, tagName, collectId, listener);
    }

    /**
     * A pass-through that deletes a tag by its ID.
     */
    @Override
    public void deleteTag(int id, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mIApi.deleteTag(CoreConstants.TOKEN, id, listener);
    }

    /**
     * Passes every reply to onSuccess whatever its code, so the listener also receives error codes
     * through onSuccess.
     */
    @Override
    public void homeLiveList(final IActionCallbackListener listener) {
        mIApi.homeLiveList(CoreConstants.TOKEN, new IApiCallbackListener<HomeLiveApiResponse>() {
            @Override
            public void onSuccess(HomeLiveApiResponse response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (listener != null) {
                    listener.onFailure(code, message);
                }
            }
        });
    }

    /**
     * The listener is checked once up front; a null listener is logged and no request is sent. The
     * callbacks below can therefore call the listener directly.
     */
    @Override
    public void getPartyDepartment(final IActionCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mIApi.getPartyDepartment(CoreConstants.TOKEN, new IApiCallbackListener<DepartmentResponse>() {
            @Override
            public void onSuccess(DepartmentResponse response) {
                if (response.getCode() == 0) {
                    listener.onSuccess(response);
                } else {
                    listener.onFailure(String.valueOf(response.getCode()), response.getCodeDesc());
                }
            }

            @Override
            public void onFailure(String code, String message) {
                listener.onFailure(code, message);
            }
        });
    }

    /**
     * Uses the same up-front listener check as getPartyDepartment and passes the whole
     * UserInfoResponse on code 0.
     */
    @Override
    public void getUserInfo(final IActionCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mIApi.getUserInfo(CoreConstants.TOKEN, new IApiCallbackListener<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse response) {
                if (response.getCode() == 0) {
                    listener.onSuccess(response);
                } else {
                    listener.onFailure(String.valueOf(response.getCode()), response.getCodeDesc());
                }
            }

            @Override
            public void onFailure(String code, String message) {
                listener.onFailure(code, message);
            }
        });
    }

    /**
     * Unwraps the reply: on code 0 the listener gets only the announcement list, not the whole
     * response. The request is paged with the shared page and rp fields.
     */
    @Override
    public void getCollection(int type, final IActionCallbackListener<List<AnnounceEntity>> listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mIApi.getCollection(CoreConstants.TOKEN, type, page, rp, new IApiCallbackListener<AnnounceListApiResponse>() {
            @Override
            public void onSuccess(AnnounceListApiResponse response) {
                if (response.getCode() == 0) {
                    listener.onSuccess(response.getAnnounceList());
                } else {
                    listener.onFailure(String.valueOf(response.getCode()), response.getCodeDesc());
                }
            }

            @Override
            public void onFailure(String code, String message) {
                listener.onFailure(code, message);
            }
        });
    }

    /**
     * On code 0 the listener gets only the data string from the reply.
     */
    @Override
    public void getDashboardImage(final IActionCallbackListener<String> listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mIApi.getDashboardImage(CoreConstants.TOKEN, new IApiCallbackListener<DashboardImageApiResponse>() {
            @Override
            public void onSuccess(DashboardImageApiResponse response) {
                if (response.getCode() == 0) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFailure(String.valueOf(response.getCode()), response.getCodeDesc());
                }
            }

            @Override
            public void onFailure(String code, String message) {
                listener.onFailure(code, message);
            }
        });
    }

    /**
     * On code 0 the listener gets the reply's hide flag as a Boolean.
     */
    @Override
    public void isChangePasswordHide(final IActionCallbackListener<Boolean> listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mIApi.isChangePasswordHide(CoreConstants.TOKEN, new IApiCallbackListener<HideChangePasswordResponse>() {
            @Override
            public void onSuccess(HideChangePasswordResponse response) {
                if (response.getCode() == 0) {
                    listener.onSuccess(response.isHide());
                } else {
                    listener.onFailure(String.valueOf(response.getCode()), response.getCodeDesc());
                }
            }

            @Override
            public void onFailure(String code, String message) {
                listener.onFailure(code, message);
            }
        });

    }

    /**
     * On code 0 the listener gets the reply's allow flag as a Boolean.
     */
    @Override
    public void getDataAnalyzeVisible(final IActionCallbackListener<Boolean> listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mIApi.getDataAnalyzeVisible(CoreConstants.TOKEN, new IApiCallbackListener<DataAnalyzeVisibleResponse>() {
            @Override
            public void onSuccess(DataAnalyzeVisibleResponse response) {
                if (response.getCode() == 0) {
                    listener.onSuccess(response.isAllow());
                } else {
                    listener.onFailure(String.valueOf(response.getCode()), response.getCodeDesc());
                }
            }

            @Override
            public void onFailure(String code, String message) {
                listener.onFailure(code, message);
            }
        });
    }
}
