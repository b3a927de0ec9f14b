/*
 * Adapts the ask API layer to the action-callback contract of IAskAction. Each method calls one
 * method on the AskApiImpl built by the constructor, always passing CoreConstants.TOKEN first, and
 * wraps the caller's listener in an anonymous IApiCallbackListener that checks the reply before
 * passing it on. The list, search, detail and ask-who requests also read the public page and rp
 * fields at the moment of the call, so a caller that wants another page sets page first; nothing
 * in this class changes either field. Failures reported by the API layer are forwarded unchanged,
 * and a null listener makes every outcome silent.
 */
package com.velsatia.zgdj.core.ask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.ask.AskApiImpl;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.utils.CoreConstants;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.api.AskCatalogApiResponse;
import com.velsatia.zgdj.model.api.AskPreSaveQuestionApiResponse;
import com.velsatia.zgdj.model.api.AskQuestionListApiResponse;
import com.velsatia.zgdj.model.api.AskWhoUserApiResponse;
import com.velsatia.zgdj.model.app.ask.KnowQuestionDetailEntity;

import java.io.File;
import java.util.List;

/**
 * 智问应用层接口的实现
 *
 * @see IAskAction
 */
public class AskActionImpl implements IAskAction {
    /**
     * Shared page number for every paged request, starting at 1. Only outside code changes it, so
     * one instance reused for several lists carries over whatever page the last caller set.
     */
    public int page = 1;
    /**
     * Page size sent with every paged request, 10 by default. Like page, it is read on each call
     * rather than fixed when the instance is built, so changing it affects the next request.
     */
    public int rp = 10;
    private Context mContext;
    private AskApiImpl mIAskApi;

    /**
     * Keeps the application context instead of the Activity, so this object holds no reference to
     * the Activity itself. Only the Activity's simple class name goes to AskApiImpl.
     */
    public AskActionImpl(Activity pActivity) {
        mContext = pActivity.getApplicationContext();
        mIAskApi = new AskApiImpl(pActivity.getClass().getSimpleName());
    }

    /**
     * Stores the given context as received and builds AskApiImpl with its no-argument constructor,
     * so no caller name is handed over, unlike the Activity and Fragment forms.
     */
    public AskActionImpl(Context mContext) {
        this.mContext = mContext;
        mIAskApi = new AskApiImpl();
    }

    public AskActionImpl(Fragment fragment) {
        // Fragment.getContext() returns null when the fragment is not attached to a host, and in
        // that case mContext is stored as null.
        mContext = fragment.getContext();
        // The fragment's simple class name is passed to AskApiImpl, as in the Activity
        // constructor.
        mIAskApi = new AskApiImpl(fragment.getClass().getSimpleName());
    }

    @Override
    public void getKnowQuestionListForAll(final IActionCallbackListener listener) {
        // Success is passed on only when the response is non-null and its code is 0. Any other
        // response goes to onFailure with the response code as text, or an empty code for a null
        // body, and an empty message. Every method below follows the same rule.
        mIAskApi.getKnowQuestionListForAll(CoreConstants.TOKEN, page, rp,
                new IApiCallbackListener<AskQuestionListApiResponse>() {
                    @Override
                    public void onSuccess(AskQuestionListApiResponse data) {
                        if (listener != null) {
                            if (data != null && data.getCode() == 0) {
                                listener.onSuccess(data);
                            } else {
                                // Example: a reply with code 3 becomes onFailure("3", ""), and a
                                // null reply becomes onFailure("", ""). The message is empty on
                                // this path in both cases, so only the code tells the two apart.
                                listener.onFailure(data == null ? "" : String.valueOf(data.getCode()), "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Failures from the API layer keep its own code and message, unlike the
                        // rejected-reply path above, which blanks the message.
                        if (listener != null) {
                            listener.onFailure(code, msg);
                        }
                    }
                });
    }


    @Override
    public void getFAQList(final IActionCallbackListener listener) {
        // FAQ entries use the same response type, token and paging fields as the question lists,
        // so the current page value applies here too.
        mIAskApi.getFAQList(CoreConstants.TOKEN, page, rp,
                new IApiCallbackListener<AskQuestionListApiResponse>() {
                    @Override
                    public void onSuccess(AskQuestionListApiResponse data) {
                        if (listener != null) {
                            if (data != null && data.getCode() == 0) {
                                listener.onSuccess(data);
                            } else {
                                listener.onFailure(data == null ? "" : String.valueOf(data.getCode()), "");
                            }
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
    public void getKnowQuestionListForMyProvide(final IActionCallbackListener listener) {
        // Each fixed-list method calls its own AskApiImpl method with the same token, page and rp,
        // and only the API method differs. A page value left by one list is therefore also sent
        // for the next list requested through this instance.
        mIAskApi.getKnowQuestionListForMyProvide(CoreConstants.TOKEN, page, rp,
                new IApiCallbackListener<AskQuestionListApiResponse>() {
                    @Override
                    public void onSuccess(AskQuestionListApiResponse data) {
                        if (listener != null) {
                            if (data != null && data.getCode() == 0) {
                                listener.onSuccess(data);
                            } else {
                                listener.onFailure(data == null ? "" : String.valueOf(data.getCode()), "");
                            }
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
    public void getKnowQuestionListForMyAnswer(final IActionCallbackListener listener) {
        // A reply whose code is not 0 is reported as a failure, even if it also carries list
        // items. The caller never sees those items.
        mIAskApi.getKnowQuestionListForMyAnswer(CoreConstants.TOKEN, page, rp,
                new IApiCallbackListener<AskQuestionListApiResponse>() {
                    @Override
                    public void onSuccess(AskQuestionListApiResponse data) {
                        if (listener != null) {
                            if (data != null && data.getCode() == 0) {
                                listener.onSuccess(data);
                            } else {
                                listener.onFailure(data == null ? "" : String.valueOf(data.getCode()), "");
                            }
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
    public void getKnowQuestionListForSolved(final IActionCallbackListener listener) {
        mIAskApi.getKnowQuestionListForSolved(CoreConstants.TOKEN, page, rp,
                new IApiCallbackListener<AskQuestionListApiResponse>() {
                    @Override
                    public void onSuccess(AskQuestionListApiResponse data) {
                        if (listener != null) {
                            if (data != null && data.getCode() == 0) {
                                listener.onSuccess(data);
                            } else {
                                listener.onFailure(data == null ? "" : String.valueOf(data.getCode()), "");
                            }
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
    public void getKnowQuestionListForPending(final IActionCallbackListener listener) {
        // The same shared page applies here. After paging through another list, set page back to 1
        // before calling this one if its first page is wanted.
        mIAskApi.getKnowQuestionListForPending(CoreConstants.TOKEN, page, rp,
                new IApiCallbackListener<AskQuestionListApiResponse>() {
                    @Override
                    public void onSuccess(AskQuestionListApiResponse data) {
                        if (listener != null) {
                            if (data != null && data.getCode() == 0) {
                                listener.onSuccess(data);
                            } else {
                                listener.onFailure(data == null ? "" : String.valueOf(data.getCode()), "");
                            }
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
    public void getKnowQuestionListForSearch(String keyword, final IActionCallbackListener listener) {
        // Search goes through the general list call with the fixed scope string "ALL" plus the
        // keyword. The keyword is passed exactly as given, so any handling of a null or empty
        // value is left to AskApiImpl and the server.
        mIAskApi.getKnowQuestionList(CoreConstants.TOKEN, "ALL", keyword, page, rp,
                new IApiCallbackListener<AskQuestionListApiResponse>() {
                    @Override
                    public void onSuccess(AskQuestionListApiResponse data) {
                        if (listener != null) {
                            if (data != null && data.getCode() == 0) {
                                listener.onSuccess(data);
                            } else {
                                listener.onFailure(data == null ? "" : String.valueOf(data.getCode()), "");
                            }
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
    public void getKnowQuestionDetails(int knowQuestionId, final IActionCallbackListener listener) {
        // The question id is sent together with the shared page and rp, so the detail request is
        // paged by the same fields as the lists.
        mIAskApi.getKnowQuestionDetails(CoreConstants.TOKEN, knowQuestionId, page, rp,
                new IApiCallbackListener<KnowQuestionDetailEntity>() {
                    @Override
                    public void onSuccess(KnowQuestionDetailEntity data) {
                        if (listener != null) {
                            // The detail entity carries its own status code, so the same getCode()
                            // check used for list responses decides between success and failure
                            // here.
                            if (data != null && data.getCode() == 0) {
                                listener.onSuccess(data);
                            } else {
                                listener.onFailure(data == null ? "" : String.valueOf(data.getCode()), "");
                            }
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
    public void deleteAnswer(int knowQuestionId, int answerId, final IActionCallbackListener listener) {
        // Both the question id and the answer id are sent with the token. The success payload is
        // the plain ApiResponse that passed the code check.
        mIAskApi.deleteAnswer(CoreConstants.TOKEN, knowQuestionId, answerId, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                if (listener != null) {
                    if (data != null && data.getCode() == 0) {
                        listener.onSuccess(data);
                    } else {
                        listener.onFailure(data == null ? "" : String.valueOf(data.getCode()), "");
                    }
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
    public void deleteQuestion(int knowQuestionId, final IActionCallbackListener listener) {
        mIAskApi.deleteQuestion(CoreConstants.TOKEN, knowQuestionId, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                if (listener != null) {
                    if (data != null && data.getCode() == 0) {
                        listener.onSuccess(data);
                    } else {
                        listener.onFailure(data == null ? "" : String.valueOf(data.getCode()), "");
                    }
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
    public void saveQuestion(String title, int goldCoins, int catalogId, String toUserIds, List<File> fileList, final IActionCallbackListener listener) {
        // toUserIds travels as one String and fileList as the caller's list reference. Neither is
        // checked here, so an empty or null list reaches AskApiImpl as it is.
        mIAskApi.saveQuestion(CoreConstants.TOKEN, title, goldCoins, catalogId, toUserIds, fileList, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                if (listener != null) {
                    if (data != null && data.getCode() == 0) {
                        listener.onSuccess(data);
                    } else {
                        listener.onFailure(data == null ? "" : String.valueOf(data.getCode()), "");
                    }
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
    public void getQuestionCatalog(int questionCatalogId, final IActionCallbackListener listener) {
        // The catalog id is the only argument besides the token. Unlike the list calls, this
        // request does not send page or rp.
        mIAskApi.getQuestionCatalog(CoreConstants.TOKEN, questionCatalogId, new IApiCallbackListener<AskCatalogApiResponse>() {
            @Override
            public void onSuccess(AskCatalogApiResponse data) {
                if (listener != null) {
                    if (data != null && data.getCode() == 0) {
                        listener.onSuccess(data);
                    } else {
                        listener.onFailure(data == null ? "" : String.valueOf(data.getCode()), "");
                    }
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
    public void saveAnswer(int knowQuestionId, String comment, List<File> fileList, final IActionCallbackListener listener) {
        // The answer text and its file list go out in a single request. The caller's listener
        // therefore gets one success or failure for both together.
        mIAskApi.saveAnswer(CoreConstants.TOKEN, knowQuestionId, comment, fileList, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                if (listener != null) {
                    if (data != null && data.getCode() == 0) {
                        listener.onSuccess(data);
                    } else {
                        listener.onFailure(data == null ? "" : String.valueOf(data.getCode()), "");
                    }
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
    public void saveQuestionAddText(int knowQuestionId, String comment, final IActionCallbackListener listener) {
        // Unlike saveAnswer, this request sends only the question id and text, with no file list.
        mIAskApi.saveQuestionAddText(CoreConstants.TOKEN, knowQuestionId, comment, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                if (listener != null) {
                    if (data != null && data.getCode() == 0) {
                        listener.onSuccess(data);
                    } else {
                        listener.onFailure(data == null ? "" : String.valueOf(data.getCode()), "");
                    }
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
    public void setBestAnswer(int knowQuestionId, int answerId, final IActionCallbackListener listener) {
        // Sends the question id and the answer id. On success the listener receives the raw
        // ApiResponse, checked only for code 0.
        mIAskApi.setBestAnswer(CoreConstants.TOKEN, knowQuestionId, answerId, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                if (listener != null) {
                    if (data != null && data.getCode() == 0) {
                        listener.onSuccess(data);
                    } else {
                        listener.onFailure(data == null ? "" : String.valueOf(data.getCode()), "");
                    }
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
    public void preSaveQuestion(final IActionCallbackListener listener) {
        // Sends the token alone, with no paging or content fields. The
        // AskPreSaveQuestionApiResponse itself is forwarded as the success payload once its code
        // is 0.
        mIAskApi.preSaveQuestion(CoreConstants.TOKEN, new IApiCallbackListener<AskPreSaveQuestionApiResponse>() {
            @Override
            public void onSuccess(AskPreSaveQuestionApiResponse data) {
                if (listener != null) {
                    if (data != null && data.getCode() == 0) {
                        listener.onSuccess(data);
                    } else {
                        listener.onFailure(data == null ? "" : String.valueOf(data.getCode()), "");
                    }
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
    public void getAskWhoList(String orgID, final IActionCallbackListener listener) {
        // Here rp comes before page in the argument list, while the question-list calls pass page
        // first. Keep the order matched to AskApiImpl.getAskWhoList when editing either side.
        mIAskApi.getAskWhoList(CoreConstants.TOKEN, orgID, rp, page, new IApiCallbackListener<AskWhoUserApiResponse>() {
            @Override
            public void onSuccess(AskWhoUserApiResponse data) {
                // The null-listener check is folded into each branch here, but the outcome is the
                // same as in the other methods. Success needs a non-null reply with code 0;
                // anything else fails with the code as text and an empty message.
                if (listener != null && data != null && data.getCode() == 0) {
                    listener.onSuccess(data);
                } else if (listener != null) {
                    listener.onFailure(data == null ? "" : String.valueOf(data.getCode()), "");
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
