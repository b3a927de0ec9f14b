/*
 * Shows one mall product, chosen by the "goodsId" int extra, and offers follow, add-to-cart,
 * comments and cart actions. initData reads the id and starts a single detail request. On success,
 * the callback stores the details, publishes the cart count to the static
 * AppConstants.MALL_GOODS_CAR_NUM, attaches click listeners, fills the image banner and then
 * updateUI. Every click handler depends on mGoodDetailsEntity being non-null. The follow and
 * add-to-cart requests change that entity and the shared cart count locally and redraw only the
 * affected views.
 */
package com.velsatia.zgdj.mall;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.utils.ApiConstants;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.mall.MallActionImpl;
import com.velsatia.zgdj.main.adapter.HomeBannerHolderView;
import com.velsatia.zgdj.mall.adapter.MallCommentAdapter;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.api.MallGoodsInfoApiResponse;
import com.velsatia.zgdj.model.app.mall.GoodDetailsEntity;
import com.velsatia.zgdj.model.app.mall.GoodsCommentsEntity;
import com.velsatia.zgdj.photopicker.PhotoPreview;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.util.StrUtil;
import com.velsatia.zgdj.utils.util.ToastUtil;
import com.velsatia.zgdj.utils.widget.AmountView;
import com.velsatia.zgdj.utils.widget.MerchantWebView;
import com.velsatia.zgdj.utils.widget.NoScrollListView;
import com.velsatia.zgdj.utils.widget.convenientbanner.ConvenientBanner;
import com.velsatia.zgdj.utils.widget.convenientbanner.holder.CBViewHolderCreator;
import com.velsatia.zgdj.utils.widget.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情界面
 */
public class MallGoodsInfoActivity extends BaseActivityWithTop {
    /**
     * Created in initData before the first request; it serves the detail, add-to-cart and follow
     * requests.
     */
    private MallActionImpl mActionImpl;
    @Bind(R.id.cb_goods_banner)
    ConvenientBanner mCbGoodsBanner;
    @Bind(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @Bind(R.id.tv_goods_freight)
    TextView mTvGoodsFreight;
    @Bind(R.id.tv_goods_credits)
    TextView mTvGoodsCredits;
    @Bind(R.id.av_goods_num)
    AmountView mAvGoodsNum;
    @Bind(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @Bind(R.id.tv_comment_more)
    TextView mTvCommentMore;
    @Bind(R.id.lv_goods_comment)
    NoScrollListView mLvGoodsComment;
    @Bind(R.id.cwv_goods_info)
    MerchantWebView mCwvGoodsInfo;
    @Bind(R.id.tv_goods_attention)
    Button mTvGoodsAttention;
    @Bind(R.id.tv_goods_num)
    TextView mTvGoodsNum;
    @Bind(R.id.tv_goods_shopping)
    Button tvGoodsShopping;
    @Bind(R.id.ll_goods_shopping)
    RelativeLayout mLlGoodsShopping;
    @Bind(R.id.tv_goods_add)
    Button mTvGoodsAdd;
    @Bind(R.id.ll_comment)
    LinearLayout llComment;

    /**
     * Null until a detail response carries details. Click handling and updateUI both return early
     * while it is null.
     */
    private GoodDetailsEntity mGoodDetailsEntity;
    private MallCommentAdapter mCommentAdapter;
    /**
     * Stays 0 when the intent has no "goodsId" extra, and requestData then sends nothing.
     */
    private int mGoodsId;
    /**
     * The same list feeds both the banner pages and the full-screen photo preview, so a tap at
     * position n opens image n.
     */
    private ArrayList<String> mBannerUrlList;

    @Override
    public void initWidget() {
    }

    @Override
    public void initData() {
        setTopBarTitle(R.string.mall_info_title);
        mGoodsId = getIntent().getIntExtra("goodsId", 0);
        mActionImpl = new MallActionImpl(this);
        mBannerUrlList = new ArrayList<>();

        requestData();
    }

    private void requestData() {
        // With no id, the screen stays blank and no listeners are ever attached.
        if (mGoodsId == 0) {
            return;
        }

        mActionImpl.getGoodsInfo(mGoodsId, new IActionCallbackListener<MallGoodsInfoApiResponse>() {
            @Override
            public void onSuccess(MallGoodsInfoApiResponse response, Object... args) {
                mGoodDetailsEntity = response.getGoodDetailsEntity();

                // A response without details also leaves listeners unattached, so the buttons do
                // nothing.
                if (mGoodDetailsEntity == null) {
                    return;
                }

                // Static and shared with other screens; the cart screen and onRestart read the
                // count that is written here.
                AppConstants.MALL_GOODS_CAR_NUM = response.getGoodDetailsEntity().getCartGoodsNum();
                // Listeners are attached only at this point, which keeps clicks from arriving
                // before the details exist.
                onBindOnClick();
                initBannerView(mGoodDetailsEntity.getGoodsBanner());
                updateUI();
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
    }

    /**
     * 更新界面
     */
    private void updateUI() {
        if (mGoodDetailsEntity == null) {
            return;
        }

        mTvGoodsName.setText(mGoodDetailsEntity.getGoodsName());
        // Wrapped in String.valueOf because TextView.setText(int) would treat the number as a
        // string resource id.
        mTvGoodsCredits.setText(String.valueOf(mGoodDetailsEntity.getGoodsCredits()));
        mAvGoodsNum.setGoodsStorage(mGoodDetailsEntity.getGoodsInventory(), 1);

        // 评论
        if (mGoodDetailsEntity.getCommentsNumber() <= 0) {
            mTvCommentNum.setVisibility(View.INVISIBLE);
        } else {
            mTvCommentNum.setVisibility(View.VISIBLE);
        }

        mTvCommentNum.setText("(" + mGoodDetailsEntity.getCommentsNumber() + ")");
        List<GoodsCommentsEntity> goodsCommentsList = mGoodDetailsEntity.getGoodsComments();

        // A null or empty list hides the list view. Otherwise a new adapter is built on each call.
        if (goodsCommentsList == null || goodsCommentsList.size() <= 0) {
            mLvGoodsComment.setVisibility(View.GONE);
        } else {
            mCommentAdapter = new MallCommentAdapter(MallGoodsInfoActivity.this, goodsCommentsList);
            mLvGoodsComment.setVisibility(View.VISIBLE);
            mLvGoodsComment.setAdapter(mCommentAdapter);
        }

        initShoppingCar();
        initAttentionGoods();

        if (!StrUtil.isEmpty(mGoodDetailsEntity.getGoodsDetails())) {
            // Relative links and images in the HTML resolve against ApiConstants.API_URL. Empty
            // details leave the web view untouched.
            mCwvGoodsInfo.loadDataWithBaseURL(ApiConstants.API_URL, mGoodDetailsEntity.getGoodsDetails(), "text/html", "UTF-8", "");
        }
    }

    /**
     * 初始化购物车
     */
    private void initShoppingCar() {
        // Guards the case where onRestart calls this before or after the views are bound.
        if (mTvGoodsNum == null) {
            return;
        }

        // For example, a count of 3 shows the badge "3", while 0 or a negative count hides it.
        if (AppConstants.MALL_GOODS_CAR_NUM > 0) {
            mTvGoodsNum.setVisibility(View.VISIBLE);
            mTvGoodsNum.setText(String.valueOf(AppConstants.MALL_GOODS_CAR_NUM));
        } else {
            mTvGoodsNum.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化关注商品
     */
    private void initAttentionGoods() {
        if (mGoodDetailsEntity == null) {
            return;
        }

        // Only the value 1 counts as followed; any other value shows the follow label.
        if (mGoodDetailsEntity.getAttention() == 1) {
            mTvGoodsAttention.setText(R.string.mall_attention_cancel);
            mTvGoodsAttention.setTextColor(getResources().getColor(R.color.color_Theme));
            mTvGoodsAttention.setSelected(true);
        } else {
            mTvGoodsAttention.setText(R.string.mall_attention);
            mTvGoodsAttention.setTextColor(getResources().getColor(R.color.color_666666));
            mTvGoodsAttention.setSelected(false);
        }
    }

    private void onBindOnClick() {
        mTvCommentMore.setOnClickListener(this);
        mTvGoodsAttention.setOnClickListener(this);
        mLlGoodsShopping.setOnClickListener(this);
        mTvGoodsAdd.setOnClickListener(this);
        mTvCommentMore.setOnClickListener(this);
        llComment.setOnClickListener(this);
        tvGoodsShopping.setOnClickListener(this);
    }

    @Override
    public void onWidgetClick(View view) {
        // Ignores taps until details have loaded.
        if (mGoodDetailsEntity == null) {
            return;
        }

        Intent intent;

        switch (view.getId()) {
            case R.id.ll_comment:
            case R.id.tv_comment_more:
                // 全部评论
                intent = new Intent(getApplicationContext(), MallCommentActivity.class);
                intent.putExtra("goodsId", mGoodsId);

                startActivity(intent);
                break;
            case R.id.tv_goods_attention:
                // 关注/取消关注
                attentionGoods(mGoodDetailsEntity.getAttention());
                break;
            case R.id.ll_goods_shopping:
            case R.id.tv_goods_shopping:
                // 查看购物车

                startActivity(new Intent(getApplicationContext(), MallGoodsCartActivity.class));
                break;
            case R.id.tv_goods_add:
                // 加入购物车
                addGoodsCar(mAvGoodsNum.getGoodsAmount());

                break;
        }
    }

    /**
     * 添加购物车
     */
    private void addGoodsCar(final int goodsAmount) {
        // A zero or negative amount sends nothing and shows no dialog.
        if (goodsAmount > 0) {
            // 添加购物车
            showProgressDialog(R.string.loading);
            mActionImpl.addGoods(mGoodsId, goodsAmount, new IActionCallbackListener<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse response, Object... args) {
                    String message = response.getCodeDesc();
                    if (!StrUtil.isEmpty(message)) {
                        ToastUtil.showToast(getApplicationContext(), message);
                    }

                    dismissDialog();

                    // Updated locally instead of being fetched again; for example, 2 in the cart
                    // plus 3 added shows 5.
                    AppConstants.MALL_GOODS_CAR_NUM += goodsAmount;
                    initShoppingCar();
                }

                @Override
                public void onFailure(String code, String message) {
                    dismissDialog();
                }
            });
        }
    }

    /**
     * 关注商品/取消关注
     */
    private void attentionGoods(final int attention) {
        // The state passed in is the one captured at the tap, and the success branch flips from
        // it.
        showProgressDialog(R.string.loading);
        mActionImpl.attentionGoods(mGoodsId, new IActionCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response, Object... args) {
                dismissDialog();

                String message = response.getCodeDesc();
                if (!StrUtil.isEmpty(message)) {
                    ToastUtil.showToast(getApplicationContext(), message);
                }

                if (mGoodDetailsEntity == null) {
                    return;
                }

                // 0 becomes 1; any other value becomes 0. initAttentionGoods then redraws the
                // button from the new value.
                if (attention == 0) {
                    mGoodDetailsEntity.setAttention(1);
                } else {
                    mGoodDetailsEntity.setAttention(0);
                }

                initAttentionGoods();
            }

            @Override
            public void onFailure(String code, String message) {
                dismissDialog();
            }
        });
    }

    /**
     * 初始化Banner
     */
    private void initBannerView(List<GoodDetailsEntity.GoodsBannerEntity> goodsBannerList) {
        // A missing or empty banner list leaves the banner without pages.
        if (goodsBannerList == null || goodsBannerList.size() <= 0) {
            return;
        }

        // Appends to the list without clearing it; this is reached once for each successful detail
        // load.
        for (GoodDetailsEntity.GoodsBannerEntity goodsBannerEntity : goodsBannerList) {
            mBannerUrlList.add(goodsBannerEntity.getImg());
        }

        mCbGoodsBanner.setPages(new CBViewHolderCreator<HomeBannerHolderView>() {
            @Override
            public HomeBannerHolderView createHolder() {
                return new HomeBannerHolderView();
            }
        }, mBannerUrlList)
                .setPageIndicator(new int[]{R.drawable.home_banner_indicator,
                        R.drawable.home_banner_indicator_focused})
                .startTurning(3000)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        PhotoPreview.builder()
                                .setShowDeleteButton(false)
                                .setPhotos(mBannerUrlList)
                                .setCurrentItem(position)
                                .start(MallGoodsInfoActivity.this);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //开始翻转
        if (mCbGoodsBanner != null) {
            mCbGoodsBanner.startTurning(3000);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws the badge from the shared count when the user returns, for example after the
        // cart screen changes it.
        initShoppingCar();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stops auto-paging while the screen is not visible.
        if (mCbGoodsBanner != null) {
            //停止翻页
            mCbGoodsBanner.stopTurning();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mall_act_info;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }
}
