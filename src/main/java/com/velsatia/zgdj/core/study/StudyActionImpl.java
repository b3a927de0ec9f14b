/*
 * Forwards online-study requests to an IStudyApi, adding the static CoreConstants.TOKEN, and for
 * course lists also the shared page and rp. Each method wraps the result in its own adapter, and
 * the code rule differs by method. The catalog, search, recommended, required and read lists turn
 * non-zero codes into onFailure. Detail, intro, attendance, study period and the system list pass
 * on only code 0 and silently drop any other code. Enroll accepts 0 or -2, and the catalog-id list
 * forwards every response unchecked. A null listener does not stop the request; its result is
 * simply discarded. Transport failures are passed on whenever a listener exists.
 */
package com.velsatia.zgdj.core.study;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.study.IStudyApi;
import com.velsatia.zgdj.api.study.StudyApiImpl;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.utils.CoreConstants;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.api.StudyCatalogListApiResponse;
import com.velsatia.zgdj.model.api.StudyCourseDetailApiesponse;
import com.velsatia.zgdj.model.api.StudyCourseListApiResponse;
import com.velsatia.zgdj.model.api.StudyEnrollApiResponse;
import com.velsatia.zgdj.model.api.StudyIntroApiResponse;
import com.velsatia.zgdj.model.api.StudyResAttendanceApiResponse;
import com.velsatia.zgdj.model.api.StudySystemListApiResponse;

public class StudyActionImpl implements IStudyAction {

    private Context mContext;
    private IStudyApi mIApi;

    /**
     * page starts at 1 and is read by every list method. Changing it between calls moves all of
     * them to that page, and each request asks for rp = 10 items.
     */
    public int page = 1;
    public int rp = 10;

    /**
     * Keeps the given context as is; the API is built without a caller tag.
     */
    public StudyActionImpl(Context context) {
        mContext = context;
        mIApi = new StudyApiImpl();
    }

    /**
     * Keeps the application context and tags the API with the activity's simple class name.
     */
    public StudyActionImpl(Activity activity) {
        mContext = activity.getApplicationContext();
        mIApi = new StudyApiImpl(activity.getClass().getSimpleName());
    }

    public StudyActionImpl(Fragment fragment) {
        mContext = fragment.getContext();
        mIApi = new StudyApiImpl(fragment.getClass().getSimpleName());
    }

    /**
     * For example, code 0 delivers the StudyCatalogListApiResponse to onSuccess, while code 3
     * becomes onFailure("3", codeDesc).
     */
    @Override
    public void getCourseListForCatalog(int projectId, int catalogId, final IActionCallbackListener listener) {
        mIApi.getCourseListForCatalog(CoreConstants.TOKEN, projectId, catalogId, page, rp, new IApiCallbackListener<StudyCatalogListApiResponse>() {
            @Override
            public void onSuccess(StudyCatalogListApiResponse response) {
                // A null response reaches neither callback; a non-zero code is a failure.
                if (listener == null || response == null) {
                    return;
                }
                if (response.getCode() == 0) {
                    listener.onSuccess(response);
                } else {
                    listener.onFailure(String.valueOf(response.getCode()), response.getCodeDesc());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }
        });

    }

    @Override
    public void getCourseListForSearch(int projectId, String searchContent, final IActionCallbackListener listener) {
        // projectId and searchContent are passed to the API unchanged.
        mIApi.getCourseListForSearch(CoreConstants.TOKEN, projectId, searchContent, page, rp, new IApiCallbackListener<StudyCourseListApiResponse>() {
            @Override
            public void onSuccess(StudyCourseListApiResponse response) {
                // Same rule as the catalog list: only code 0 succeeds, other codes fail, and null
                // responses are dropped without a callback.
                if (listener != null && response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                } else if (listener != null && response != null) {
                    listener.onFailure(String.valueOf(response.getCode()), response.getCodeDesc());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }
        });

    }

    @Override
    public void getCourseListForCatalogId(int projectId, int catalogId, String courseType, final IActionCallbackListener listener) {
        // This call uses a raw IApiCallbackListener with no null or code checks. A response with a
        // non-zero code, or a null one, reaches onSuccess as it is, so the caller must inspect it.
        mIApi.getCourseListForCatalogId(CoreConstants.TOKEN, projectId, catalogId, courseType, page, rp, new IApiCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                if (listener != null) {
                    listener.onSuccess(o);
                }
            }

            @Override
            public void onFailure(String code, String s) {
                if (listener != null) {
                    listener.onFailure(code, s);
                }
            }
        });

    }

    @Override
    public void getCourseListForRecommed(int projectId, final IActionCallbackListener listener) {

        // The recommended, required and read lists share page and rp and the catalog list's code rule.
        mIApi.getCourseListForRecommed(CoreConstants.TOKEN, projectId, page, rp, new IApiCallbackListener<StudyCourseListApiResponse>() {
            @Override
            public void onSuccess(StudyCourseListApiResponse response) {
                if (listener != null && response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                } else if (listener != null && response != null) {
                    listener.onFailure(String.valueOf(response.getCode()), response.getCodeDesc());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }
        });
    }

    @Override
    public void getCourseListForRequired(int projectId, final IActionCallbackListener listener) {
        // Same paging and code handling as the recommended list; only the API endpoint differs.
        mIApi.getCourseListForRequired(CoreConstants.TOKEN, projectId, page, rp, new IApiCallbackListener<StudyCourseListApiResponse>() {
            @Override
            public void onSuccess(StudyCourseListApiResponse response) {
                if (listener != null && response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                } else if (listener != null && response != null) {
                    listener.onFailure(String.valueOf(response.getCode()), response.getCodeDesc());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }
        });
    }

    @Override
    public void getCourseListForRead(int projectId, final IActionCallbackListener listener) {

        // Same handling as the required list.
        mIApi.getCourseListForRead(CoreConstants.TOKEN, projectId, page, rp, new IApiCallbackListener<StudyCourseListApiResponse>() {
            @Override
            public void onSuccess(StudyCourseListApiResponse response) {
                if (listener != null && response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                } else if (listener != null && response != null) {
                    listener.onFailure(String.valueOf(response.getCode()), response.getCodeDesc());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }
        });

    }

    /**
     * Any non-zero code produces neither callback, so the caller gets no signal that the detail
     * was refused.
     */
    @Override
    public void getCourseDetailById(int id, final IActionCallbackListener listener) {
        mIApi.getCourseDetailById(CoreConstants.TOKEN, id, new IApiCallbackListener<StudyCourseDetailApiesponse>() {
            @Override
            public void onSuccess(StudyCourseDetailApiesponse apiesponse) {
                if (listener != null && apiesponse != null && apiesponse.getCode() == 0) {
                    listener.onSuccess(apiesponse);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }
        });

    }

    /**
     * This is the only synchronous method. It returns whatever string the API builds from the
     * token and courseId, and makes no callback.
     */
    @Override
    public String getShareUrl(int courseId) {
        return mIApi.getShareUrl(CoreConstants.TOKEN, courseId);
    }

    @Override
    public void getCourseEnroll(int courseId, final IActionCallbackListener listener) {
        mIApi.getCourseEnroll(CoreConstants.TOKEN, courseId, new IApiCallbackListener<StudyEnrollApiResponse>() {

            @Override
            public void onSuccess(StudyEnrollApiResponse response) {
              // Code -2 is passed to onSuccess just like 0, so the listener must read
              // response.getCode() to tell the two apart. Any other code is dropped without a
              // callback.
              if (listener != null && response != null && (response.getCode() == 0||response.getCode() == -2)) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }
        });
    }

    @Override
    public void getCourseIntro(int courseId, final IActionCallbackListener listener) {
        // Like the detail call, only code 0 reaches the listener and other codes are dropped.
        mIApi.getCourseIntro(CoreConstants.TOKEN, courseId, new IApiCallbackListener<StudyIntroApiResponse>() {

            @Override
            public void onSuccess(StudyIntroApiResponse response) {
                if (listener != null && response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }
        });
    }

    @Override
    public void saveResourceAttendance(int courseId, int resId, int moduleId,int actAttId, final IActionCallbackListener listener) {
        // The ids are forwarded unchanged; a save rejected with a non-zero code
        // produces no callback.
        mIApi.saveResourceAttendance(CoreConstants.TOKEN, courseId, resId, moduleId,actAttId, new IApiCallbackListener<StudyResAttendanceApiResponse>() {

            @Override
            public void onSuccess(StudyResAttendanceApiResponse response) {
                if (listener != null && response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }
        });
    }

    @Override
    public void saveStudyPeriod(int resId, int moduleId, int actAttId, String startTimestamp, final IActionCallbackListener listener) {
        // startTimestamp is sent as the caller's string unchanged. As with attendance, a non-zero
        // code produces no callback.
        mIApi.saveStudyPeriod(CoreConstants.TOKEN, resId, moduleId, actAttId, startTimestamp, new IApiCallbackListener<ApiResponse>() {

            @Override
            public void onSuccess(ApiResponse response) {
                if (listener != null && response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }
        });


    }

    /**
     * The listener here is the API-level IApiCallbackListener rather than IActionCallbackListener,
     * yet the code is still filtered: only code 0 reaches onSuccess.
     */
    @Override
    public void getCourseSystemList(final IApiCallbackListener listener) {
        mIApi.getCourseSystemList(CoreConstants.TOKEN, new IApiCallbackListener<StudySystemListApiResponse>() {
            @Override
            public void onSuccess(StudySystemListApiResponse studySystemListApiResponse) {
                if (listener != null && studySystemListApiResponse != null && (studySystemListApiResponse.getCode() == 0)) {
                    listener.onSuccess(studySystemListApiResponse);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }
        });
    }

}
