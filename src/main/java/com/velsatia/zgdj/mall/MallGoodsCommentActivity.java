/*
 * Lets the user write and submit a comment on one goods item of an order, optionally anonymously.
 * initWidget reads the order id and the goods entity from the launching intent and fills the
 * header views. On success, the submit button's request broadcasts an order-state event for that
 * goods item and closes the screen.
 */
package com.velsatia.zgdj.mall;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.core.mall.MallActionImpl;
import com.velsatia.zgdj.emoji.EMoJiInputFilter;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.app.mall.GoodsEntity;
import com.velsatia.zgdj.utils.eventbus.OrderStateMsgEvent;
import com.velsatia.zgdj.utils.util.StrUtil;
import com.velsatia.zgdj.utils.util.ToastUtil;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

/**
 * 
 * 订单状态 - 商品评论详情页面
 */

public class MallGoodsCommentActivity extends BaseActivityWithTop {
	@Bind(R.id.iv_goods_img)
	ImageView ivGoodsImg;
	@Bind(R.id.tv_goods_name)
	TextView tvGoodsName;
	@Bind(R.id.tv_goods_num)
	TextView tvGoodsNum;
	@Bind(R.id.tv_goods_credits)
	TextView tvGoodsCredits;
	@Bind(R.id.tv_goods_state)
	TextView tvGoodsState;
	@Bind(R.id.et_comment_content)
	EditText etCommentContent;
	@Bind(R.id.tv_cart_convert)
	TextView tvCartConvert;

	@Bind(R.id.tv_anonymity_submit)
	TextView tvAnonymitySubmit;
	private boolean isAnonymitySubmit = false; //标志是否匿名提交
	private int mOrderId;
	private GoodsEntity mGoodsEntity;

	@Override
	protected int getLayoutId() {
		return R.layout.mall_act_comment;
	}

	@Override
	public void initData() {
	}

	@Override
	public void initWidget() {
		setTopBarTitle(R.string.mall_comment2_title);

		Intent intent = getIntent();
		// A missing order id becomes -1. A missing or wrongly typed goods extra closes the screen
		// at once, so later code can rely on mGoodsEntity being set.
		mOrderId = intent.getIntExtra("orderId", -1);

		Serializable serializable = intent.getSerializableExtra("GoodsEntity");
		if (serializable instanceof GoodsEntity) {
			mGoodsEntity = (GoodsEntity) serializable;

			initSingleViews(mGoodsEntity);

			etCommentContent.setFilters(new InputFilter[]{new EMoJiInputFilter(
					getApplicationContext())});

		} else {
			finish();
		}
	}

	/**
	 * 初始化定制视图。
	 */
	private void initSingleViews(GoodsEntity entity) {
		ImageLoad.getInstance().displayImage(getApplicationContext(), ivGoodsImg,
				entity.getGoodsImg(), R.drawable.default_course_270, R.drawable.default_course_270);
		tvGoodsName.setText(entity.getGoodsName());
		tvGoodsCredits.setText(String.valueOf(entity.getGoodsCredits()));

		tvGoodsNum.setVisibility(View.VISIBLE);
		// Quantity is shown with an X prefix, e.g. 2 becomes X2.
		String goodsNum = "X" + entity.getGoodsNumber();
		tvGoodsNum.setText(goodsNum);

		tvGoodsState.setVisibility(View.VISIBLE);
		tvGoodsState.setText(R.string.mall_state_evaluate);

		tvCartConvert.setOnClickListener(this);
		tvAnonymitySubmit.setOnClickListener(this);
	}

	@Override
	public void onWidgetClick(View v) {
		switch (v.getId()) {

		case R.id.tv_cart_convert:// 点击提交
			requestSaveComment();
			break;

		case R.id.tv_anonymity_submit:// 点击是否匿名提交评论
			// The flag and the button's selected look flip together, so the button always shows
			// what will be sent.
			isAnonymitySubmit = !isAnonymitySubmit;
			tvAnonymitySubmit.setSelected(isAnonymitySubmit);
			break;

		default:
			break;
		}
	}

	/**
	 * 
	 * 发送商品评论信息。
	 * 
	 */
	private void requestSaveComment() {
		// The text is trimmed, so a comment of only spaces is rejected with a hint.
		String content = etCommentContent.getText().toString().trim();
		if (StrUtil.isEmpty(content)) {
			ToastUtil.showToast(getApplicationContext(), R.string.hint_comment_null);

		} else {
			// Sends the goods id, the order id, the text, the fixed value 5 and the anonymity
			// flag. On failure the screen stays open with the text kept.
			new MallActionImpl(this).saveGoodsComment(mGoodsEntity.getGoodsId(), mOrderId, content,
					5, isAnonymitySubmit, new IApiCallbackListener<ApiResponse>() {

						@Override
						public void onSuccess(ApiResponse response) {
							String codeDesc = response.getCodeDesc();
							if (!StrUtil.isEmpty(codeDesc)) {
								ToastUtil.showToast(getApplicationContext(), codeDesc);
							}

							// The event carries the order id, the code 4 and the goods id, so
							// subscribers can tell which goods of which order was commented on.
							OrderStateMsgEvent msgEvent = new OrderStateMsgEvent(mOrderId, 4);
							msgEvent.setGoodsId(mGoodsEntity.getGoodsId());
							EventBus.getDefault().post(msgEvent);

							finish();
						}

						@Override
						public void onFailure(String errCode, String errMsg) {

						}
					});
		}
	}

	@Override
	protected int getTopBarId() {
		return R.layout.include_topbar_left;
	}

}
