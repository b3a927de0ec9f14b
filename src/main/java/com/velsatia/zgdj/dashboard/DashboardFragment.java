/*
 * Shows a dashboard: a banner image above a four-column grid of titled sections whose cells open
 * other screens. onCreateView builds the app action helper, and onViewCreated then asks it for the
 * banner URL, fills a DashboardAdapter through init() and attaches it with a grid layout in which
 * titles fill a whole row. Some cells first ask a server action for a permission or payment check,
 * then either navigate or show a toast. One cell is inserted later, and only if the server reports
 * that it should be visible.
 */
package com.velsatia.zgdj.dashboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.chart.AnalyzeActivity;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.core.organizeevent.OrganizeEventActionImpl;
import com.velsatia.zgdj.core.partypay.PartyPayActionImpl;
import com.velsatia.zgdj.examine.ExamineSurveyActivity;
import com.velsatia.zgdj.examine.ExamineTestActivity;
import com.velsatia.zgdj.main.AnnounceListActivity;
import com.velsatia.zgdj.main.ProjectManagerActivity;
import com.velsatia.zgdj.main.SearchModuleActivity;
import com.velsatia.zgdj.mall.MallActivity;
import com.velsatia.zgdj.mine.MineFindPersonActivity;
import com.velsatia.zgdj.mine.MineTrainHistoryActivity;
import com.velsatia.zgdj.mine.NewMineIntegralActivity;
import com.velsatia.zgdj.mine.RankingListActivity;
import com.velsatia.zgdj.model.api.CheckCanPayResponse;
import com.velsatia.zgdj.model.api.OrganizeEventPermissionApiResponse;
import com.velsatia.zgdj.model.app.dashboard.Feature;
import com.velsatia.zgdj.model.app.secretary.PayType;
import com.velsatia.zgdj.organizeevent.OrganizeEventListActivity;
import com.velsatia.zgdj.partypay.PartyPayActivity;
import com.velsatia.zgdj.partypay.PartyPayCalActivity;
import com.velsatia.zgdj.schoolmate.SchoolmateListActivity;
import com.velsatia.zgdj.study.StudyActivity;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.GlideRoundTransform;
import com.velsatia.zgdj.utils.log.MyLog;
import com.velsatia.zgdj.utils.util.ToastUtil;

public class DashboardFragment extends Fragment {
    /**
     * Grid column count; titles take all SPAN_COUNT columns and features take one.
     */
    private static final int SPAN_COUNT = 4;

    RecyclerView dashboardRecyclerView;
    ImageView imageView;

    private DashboardAdapter adapter;
    private AppActionImpl mAction;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created here because onViewCreated, which Android calls after onCreateView, uses it for
        // the banner, and init() uses it for the visibility check.
        mAction = new AppActionImpl(this);
        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }


    /**
     * Must run after adapter is created and before it is attached, since the plain addFeature does
     * not notify. Entries appear in call order: the first title at index 0, six fixed features at
     * 1 to 6, two permission-checked features at 7 and 8, then the second title at 9 followed by
     * its twelve features.
     */
    private void init() {
        adapter.addTitle("党务工作")
                .addFeature(R.mipmap.ic_examination, "在线考试", new DashboardAdapter.OnItemClick() {
                    @Override
                    public void onClick(Feature feature) {
                        startActivity(new Intent(getContext(), ExamineTestActivity.class));
                    }
                })
                .addFeature(R.mipmap.ic_announcement, "通知公告", new DashboardAdapter.OnItemClick() {
                    @Override
                    public void onClick(Feature feature) {
                        Intent intent = new Intent(getActivity(), AnnounceListActivity.class);
                        intent.putExtra("levelId", 132);
                        intent.putExtra("title", "通知公告");
                        startActivity(intent);
                    }
                })
                .addFeature(R.mipmap.ic_ranking, "积分排行", new DashboardAdapter.OnItemClick() {
                    @Override
                    public void onClick(Feature feature) {
                        startActivity(new Intent(getContext(), RankingListActivity.class));
                    }
                })
                .addFeature(R.mipmap.ic_department, "我的支部", new DashboardAdapter.OnItemClick() {
                    @Override
                    public void onClick(Feature feature) {
                        Intent intent = new Intent(getContext(), MineFindPersonActivity.class);
                        intent.putExtra(AppConstants.ACTIVITY_TYPE, "DEPART");
                        intent.putExtra(AppConstants.ACTIVITY_TITLE, "我的支部");
                        startActivity(intent);
                    }
                })
                .addFeature(R.mipmap.ic_questionnaire, "考核评议", new DashboardAdapter.OnItemClick() {
                    @Override
                    public void onClick(Feature feature) {
                        startActivity(new Intent(getContext(), ExamineSurveyActivity.class));
                    }
                })
                .addFeature(R.mipmap.ic_meeting, "组织生活", new DashboardAdapter.OnItemClick() {
                    @Override
                    public void onClick(Feature feature) {
                        OrganizeEventListActivity.navTo(getContext(), OrganizeEventListActivity.ReadOnly);
                    }
                });

        // One action instance serves both permission-checked cells below, and each click issues a
        // fresh request through it.
        final OrganizeEventActionImpl action = new OrganizeEventActionImpl(this);
        adapter.addFeature(R.mipmap.ic_approval, "我的审批", new DashboardAdapter.OnItemClick() {
                    @Override
                    public void onClick(Feature feature) {
                        // Sends code 2 here and 1 for the next cell. The screen opens only when
                        // the response grants permission; otherwise a toast explains, and a
                        // request failure shows the server's message.
                        action.getPermission(2, new IActionCallbackListener<OrganizeEventPermissionApiResponse>() {
                            @Override
                            public void onSuccess(OrganizeEventPermissionApiResponse data, Object... args) {
                                if (data.hasPermission()) {
                                    // Opens the same list screen as the read-only and editable
                                    // cells; only the mode passed to navTo differs.
                                    OrganizeEventListActivity.navTo(getContext(), OrganizeEventListActivity.Check);
                                } else {
                                    ToastUtil.showToast(getContext(), "你没有审批权限");
                                }
                            }

                            @Override
                            public void onFailure(String errCode, String msg) {
                                ToastUtil.showToast(getContext(), msg);
                            }
                        });
                    }
                })
                .addFeature(R.mipmap.ic_post, "我的发布", new DashboardAdapter.OnItemClick() {
                    @Override
                    public void onClick(Feature feature) {
                        action.getPermission(1, new IActionCallbackListener<OrganizeEventPermissionApiResponse>() {
                            @Override
                            public void onSuccess(OrganizeEventPermissionApiResponse data, Object... args) {
                                if (data.hasPermission()) {
                                    OrganizeEventListActivity.navTo(getContext(), OrganizeEventListActivity.Editable);
                                } else {
                                    ToastUtil.showToast(getContext(), "你没有发布权限");
                                }
                            }

                            @Override
                            public void onFailure(String errCode, String msg) {
                                ToastUtil.showToast(getContext(), msg);
                            }
                        });
                    }
                });
        /**
         * 请求是否显示“决策分析”功能
         */
        mAction.getDataAnalyzeVisible(new IActionCallbackListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data, Object... args) {
                if (data) {
                    // The reply comes back asynchronously, so the cell is inserted at a fixed
                    // index instead of appended. If the reply arrives after init() has finished,
                    // the list holds 22 entries and index 9 is the second title, which shifts to
                    // 10. If it arrives at once, the list holds 9 entries and the insert simply
                    // appends. Either way the cell ends the first section.
                    adapter.addFeature(9, R.mipmap.ic_analyze, "决策分析", new DashboardAdapter.OnItemClick() {
                        @Override
                        public void onClick(Feature feature) {
                            startActivity(new Intent(getContext(), AnalyzeActivity.class));
                        }
                    });
                }
            }

            @Override
            public void onFailure(String errCode, String msg) {
                // Only logged; the cell is never added.
                MyLog.w("获取决策分析是否显示失败：" + errCode + "-" + msg);
            }
        });

        adapter
                .addTitle("便捷服务")
                .addFeature(R.mipmap.ic_party_fee_payment, "党费缴纳", new DashboardAdapter.OnItemClick() {
                    @Override
                    public void onClick(Feature feature) {
                        // A new pay action is built on each click with the party pay type. canPay
                        // then decides between opening the payment screen and a toast with the
                        // response's remark.
                        PartyPayActionImpl payAction = new PartyPayActionImpl(getContext(), PayType.CommunistParty);
                        payAction.canPay(new IActionCallbackListener<CheckCanPayResponse>() {
                            @Override
                            public void onSuccess(CheckCanPayResponse data, Object... args) {
                                if (data.isCanPay()) {
                                    PartyPayActivity.navTo(getContext(), PayType.CommunistParty);
                                } else {
                                    ToastUtil.showToast(getContext(), data.getRemark());
                                }
                            }

                            @Override
                            public void onFailure(String errCode, String msg) {
                                ToastUtil.showToast(getContext(), msg);
                            }
                        });
                    }
                })
                .addFeature(R.mipmap.ic_member_fee_payment, "团费缴纳", new DashboardAdapter.OnItemClick() {
                    @Override
                    public void onClick(Feature feature) {
                        // Same flow as the cell above but with the youth league pay type, held in
                        // a final local so the callback can reuse it.
                        final PayType payType = PayType.CommunistYouthLeague;
                        PartyPayActionImpl payAction = new PartyPayActionImpl(getContext(), payType);
                        payAction.canPay(new IActionCallbackListener<CheckCanPayResponse>() {
                            @Override
                            public void onSuccess(CheckCanPayResponse data, Object... args) {
                                if (data.isCanPay()) {
                                    PartyPayActivity.navTo(getContext(), payType);
                                } else {
                                    ToastUtil.showToast(getContext(), data.getRemark());
                                }
                            }

                            @Override
                            public void onFailure(String errCode, String msg) {
                                ToastUtil.showToast(getContext(), msg);
                            }
                        });


                    }
                })
                .addFeature(R.mipmap.ic_union_fee_payment, "工会费缴纳", new DashboardAdapter.OnItemClick() {
                    @Override
                    public void onClick(Feature feature) {
                        // This cell only shows a toast and opens nothing.
                        ToastUtil.showToast(getContext(), "功能暂未开放");
                    }
                }).addFeature(R.mipmap.ic_party_fee_calculation, "党费计算", new DashboardAdapter.OnItemClick() {
                    @Override
                    public void onClick(Feature feature) {
                        Intent intent = new Intent(getContext(), PartyPayCalActivity.class);
                        startActivity(intent);
                    }
                }).addFeature(R.mipmap.ic_mall, "积分商城", new DashboardAdapter.OnItemClick() {
                    @Override
                    public void onClick(Feature feature) {
                        startActivity(new Intent(getContext(), MallActivity.class));
                    }
                }).addFeature(R.mipmap.ic_group, "我的圈子", new DashboardAdapter.OnItemClick() {
                    @Override
                    public void onClick(Feature feature) {
                        Intent intent = new Intent(getContext(), SearchModuleActivity.class);
                        // Both group cells open the same search screen; only the
                        // INTENT_SEARCH_TYPE extra differs.
                        intent.putExtra(AppConstants.INTENT_SEARCH_TYPE, AppConstants.INTENT_SEARCH_GROUP);
                        startActivity(intent);
                    }
                }).addFeature(R.mipmap.ic_group_discover, "发现圈子", new DashboardAdapter.OnItemClick() {
                    @Override
                    public void onClick(Feature feature) {
                        Intent intent = new Intent(getContext(), SearchModuleActivity.class);
                        intent.putExtra(AppConstants.INTENT_SEARCH_TYPE, AppConstants.INTENT_SEARCH_GROUP_DISCOVER);
                        startActivity(intent);
                    }
                }).addFeature(R.mipmap.ic_schoolmate, "同窗天地", new DashboardAdapter.OnItemClick() {
                    @Override
                    public void onClick(Feature feature) {
                        startActivity(new Intent(getContext(), SchoolmateListActivity.class));
                    }
                }).addFeature(R.mipmap.ic_study, "课程学习", new DashboardAdapter.OnItemClick() {
                    @Override
                    public void onClick(Feature feature) {
                        startActivity(new Intent(getContext(), StudyActivity.class));
                    }
                }).addFeature(R.mipmap.ic_integral, "我的积分", new DashboardAdapter.OnItemClick() {
                    @Override
                    public void onClick(Feature feature) {
                        startActivity(new Intent(getContext(), NewMineIntegralActivity.class));
                    }
                }).addFeature(R.mipmap.ic_train_history, "培训记录", new DashboardAdapter.OnItemClick() {
                    @Override
                    public void onClick(Feature feature) {
                        startActivity(new Intent(getContext(), MineTrainHistoryActivity.class));
                    }
                }).addFeature(R.mipmap.ic_project, "切换项目", new DashboardAdapter.OnItemClick() {
                    @Override
                    public void onClick(Feature feature) {
                        startActivity(new Intent(getContext(), ProjectManagerActivity.class));
                    }
                });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up here because the inflated view arrives ready as the parameter.
        dashboardRecyclerView = (RecyclerView) view.findViewById(R.id.dashboardRecyclerView);
        imageView = (ImageView) view.findViewById(R.id.imageView);


        // Banner request: success loads the returned URL, and failure falls back to the bundled
        // dashboard image, both rounded through GlideRoundTransform with 10.
        mAction.getDashboardImage(new IActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, Object... args) {
                // Stops once the fragment is no longer attached, for the same reason given in
                // onFailure below.
                if (!isAdded()) {
                    return;
                }
                final String imageUrl = data;
                // A quick load of the raw URL string. The branch below puts a second request into
                // the same ImageView, and Glide replaces a target's earlier request when a new one
                // is set on it.
                Glide.with(getContext()).load(imageUrl).centerCrop().bitmapTransform(new GlideRoundTransform(getContext(), 10)).into(imageView);

                // A null Uri sends the banner back to the default image; otherwise the Uri is
                // loaded with a request typed by image kind.
                Uri imageUri = ImageLoad.getUrlToUri(imageUrl);
                if (null == imageUri) {
                    // the load above may still be waiting for the screen to start: drop it
                    Glide.clear(imageView);
                    imageView.setImageResource(R.mipmap.ic_dashboard);
                } else {
                    // Checks the extension: the last dot must sit after index 0 and the text from
                    // it must equal .gif ignoring case. So banner.GIF counts, but a URL with no
                    // dot, or whose only dot is at index 0, does not.
                    final boolean isGif = imageUrl.lastIndexOf(".") > 0 && imageUrl.substring(imageUrl.lastIndexOf("."), imageUrl.length()).equalsIgnoreCase(".gif");
                    final DrawableTypeRequest<Uri> glideRequest =
                            Glide
                                    .with(imageView.getContext())
                                    .load(imageUri);
                    GenericRequestBuilder<?, ?, ?, ?> typedRequest;
                    // GIFs use asGif with transformFrame so every frame gets rounded, while other
                    // images are decoded as bitmaps and rounded with transform.
                    if (isGif) {
                        typedRequest = glideRequest.asGif()
                                .centerCrop()
                                .transformFrame(new GlideRoundTransform(imageView.getContext(), 10));
                    } else {
                        typedRequest = glideRequest.asBitmap()
                                .centerCrop()
                                .transform(new GlideRoundTransform(imageView.getContext(), 10));
                    }
                    // SOURCE caches the downloaded original for reuse. The default image serves as
                    // both placeholder and error image, and dontAnimate drops the fade-in.
                    typedRequest
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.mipmap.ic_dashboard)
                            .error(R.mipmap.ic_dashboard)
                            .dontAnimate()
                            .into(imageView);
                }
            }

            @Override
            public void onFailure(String errCode, String msg) {
                // A failure (e.g. the log-out answer) may come after the fragment has left its
                // screen: Glide then has no context to load into.
                if (!isAdded()) {
                    return;
                }
                Glide.with(getContext()).load(R.mipmap.ic_dashboard).centerCrop().bitmapTransform(new GlideRoundTransform(getContext(), 10)).into(imageView);
            }
        });

        // Created before init() fills it and before setAdapter, so the first layout already sees
        // every fixed entry.
        adapter = new DashboardAdapter();
        init();
        dashboardRecyclerView.setAdapter(adapter);
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        // Reads the adapter's data directly. A title spans all 4 columns and a feature spans 1, so
        // position 0 fills a row alone and features 1 to 4 share the next row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.data.get(position).isTitle() ? SPAN_COUNT : 1;
            }
        });
        dashboardRecyclerView.setLayoutManager(layoutManager);
    }
}
