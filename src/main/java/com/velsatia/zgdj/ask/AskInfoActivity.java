/*
 * Shows one question with its paged answers and lets the user act on it. The first page arrives in
 * the starting intent, while later pages and every refresh go through AskActionImpl. Its shared
 * page counter decides in showDetail whether the header is redrawn and the list cleared, or
 * whether answers are appended. The input bar has two modes switched by isAddText, and picked
 * images stay in mImagePaths until a send succeeds or a new pick replaces them. Changes report
 * through ChangeListener, which closes the progress dialog and, except when the question itself is
 * deleted, reloads from page one.
 */
package com.velsatia.zgdj.ask;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.ask.adapter.AskAnswerAdapter;
import com.velsatia.zgdj.base.ILoadMoreListener;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.ask.AskActionImpl;
import com.velsatia.zgdj.model.app.ask.KnowAnswerEntity;
import com.velsatia.zgdj.model.app.ask.KnowQuestionDetailEntity;
import com.velsatia.zgdj.model.app.ask.KnowQuestionEntity;
import com.velsatia.zgdj.photopicker.PhotoPicker;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.ViewUtils;
import com.velsatia.zgdj.utils.util.DisplayUtil;
import com.velsatia.zgdj.utils.util.StrUtil;
import com.velsatia.zgdj.utils.util.ToastUtil;
import com.velsatia.zgdj.utils.widget.NoScrollGridView;
import com.velsatia.zgdj.utils.widget.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 知识问答详情 (extras "KnowQuestion" and its first page "KnowQuestionDetailEntity"): the question
 * and its answers, more answers page by page. Anyone answers (with images); the asker adds to the
 * question, chooses the best answer or deletes the question; a writer deletes their answer.
 */
public class AskInfoActivity extends BaseActivityWithTop implements ILoadMoreListener,
        AskAnswerAdapter.OnAnswerClickListener {

    /**
     * Request code for the photo picker; onActivityResult reads selected photos only for this
     * code.
     */
    private static final int CODE_IMAGE = 101;

    @Bind(R.id.ask_tv_title)
    TextView tvTitle;
    @Bind(R.id.ask_tv_info)
    TextView tvInfo;
    @Bind(R.id.ask_tv_addtext)
    TextView tvAddText;
    @Bind(R.id.ask_gv_images)
    NoScrollGridView gvImages;
    @Bind(R.id.ask_ll_author)
    View llAuthor;
    @Bind(R.id.ask_tv_add)
    TextView tvAdd;
    @Bind(R.id.ask_tv_delete_question)
    TextView tvDeleteQuestion;
    @Bind(R.id.include_loadmore_ptr)
    PtrClassicFrameLayout mPtrFrameLayout;
    @Bind(R.id.include_loadmore_lv)
    ListView mListView;
    @Bind(R.id.ask_tv_image)
    TextView tvImage;
    @Bind(R.id.ask_et_content)
    EditText etContent;
    @Bind(R.id.ask_tv_send)
    TextView tvSend;

    /**
     * Created in initData. Its public page field is the paging cursor: showDetail reads it, and
     * onLoadMore, reload and loadData's failure path move it.
     */
    private AskActionImpl mActionImpl;
    /**
     * Read from the intent. Its id keys every request here, and its title is the fallback when the
     * detail has none.
     */
    private KnowQuestionEntity mQuestion;
    /**
     * Shared by reference with mAdapter, so clearing or adding here followed by
     * notifyDataSetChanged updates the list.
     */
    private List<KnowAnswerEntity> mAnswerList = new ArrayList<>();
    private AskAnswerAdapter mAdapter;
    /**
     * True while the input adds to the question instead of answering it.
     */
    private boolean isAddText;
    /**
     * Paths returned by the picker; each pick replaces the whole list, and a successful send
     * clears it.
     */
    private ArrayList<String> mImagePaths = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.ask_act_info;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initWidget() {
        setTopBarTitle(R.string.ask_info_title);
        tvAdd.setOnClickListener(this);
        tvDeleteQuestion.setOnClickListener(this);
        tvImage.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        mAdapter = new AskAnswerAdapter(this, mAnswerList, this);
        mListView.setAdapter(mAdapter);
        initPtrFrameLayout(mPtrFrameLayout);
        setILoadMoreListener(this);
    }

    @Override
    public void initData() {
        // mQuestion and mActionImpl are set before showDetail, which may read the question's title
        // and always reads the action's page. The detail extra must be present, because showDetail
        // dereferences it at once.
        mQuestion = (KnowQuestionEntity) getIntent().getSerializableExtra("KnowQuestion");
        mActionImpl = new AskActionImpl(this);
        showDetail((KnowQuestionDetailEntity) getIntent().getSerializableExtra("KnowQuestionDetailEntity"));
    }

    /**
     * Page 1 replaces the question and its answers; later pages add answers.
     */
    private void showDetail(KnowQuestionDetailEntity detail) {
        // On page 1 the header is redrawn and old answers are dropped. On any other page only
        // answers are appended, so the header from page 1 stays.
        if (mActionImpl.page == 1) {
            mAnswerList.clear();
            tvTitle.setText(StrUtil.isEmpty(detail.getTitle()) ? mQuestion.getTitle() : detail.getTitle());
            tvInfo.setText(getString(R.string.ask_detail_info, detail.getUserName(), detail.getCreateDate(),
                    detail.getGoldCoins()));
            // When the addition is empty the view is hidden, but its text is still set.
            tvAddText.setVisibility(StrUtil.isEmpty(detail.getAddText()) ? View.GONE : View.VISIBLE);
            tvAddText.setText(getString(R.string.ask_addtext, detail.getAddText()));
            if (detail.getImgList() != null && detail.getImgList().size() > 0) {
                gvImages.setVisibility(View.VISIBLE);
                // Image cells are a quarter of the screen width; for example, 1080 px gives 270
                // px.
                ViewUtils.showImages(this, gvImages, detail.getImgList(), DisplayUtil.getScreenWidth(this) / 4);
            } else {
                gvImages.setVisibility(View.GONE);
            }
            // The author bar shows only when isAuthor is 1; any other value hides it.
            llAuthor.setVisibility(detail.getIsAuthor() == 1 ? View.VISIBLE : View.GONE);
            mAdapter.setQuestion(detail);
        }
        // A null answer list adds nothing, but the adapter is still notified.
        if (detail.getAnswerList() != null) {
            mAnswerList.addAll(detail.getAnswerList());
        }
        mAdapter.notifyDataSetChanged();
    }

    private void loadData() {
        mActionImpl.getKnowQuestionDetails(mQuestion.getKnowQuestionId(), new IActionCallbackListener<KnowQuestionDetailEntity>() {
            @Override
            public void onSuccess(KnowQuestionDetailEntity result, Object... args) {
                refreshComplete();
                showDetail(result);
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                refreshComplete();
                // A failed later page rolls the counter back, so the next onLoadMore asks for that
                // page again. If page 3 fails, page returns to 2 and the next load-more requests 3
                // again; a failed page 1 stays at 1.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
            }
        });
    }

    /**
     * After a change the question is read again from its first page.
     */
    private void reload() {
        // Resetting to 1 before loading makes showDetail clear the answers and redraw the header
        // when the reply arrives.
        mActionImpl.page = 1;
        loadData();
    }

    @Override
    public void onRefresh() {
        reload();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; loadData's failure path undoes it.
        mActionImpl.page++;
        loadData();
    }

    @Override
    public void refreshComplete() {
        // The frame is null after the view binder's unbind, so a late reply must not touch it.
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.refreshComplete();
        }
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ask_tv_add:
                // Switches the input bar to add-text mode; it stays in that mode until a send
                // succeeds.
                isAddText = true;
                etContent.setHint(R.string.ask_addtext_hint);
                etContent.requestFocus();
                break;
            case R.id.ask_tv_delete_question:
                confirm(R.string.ask_delete_question, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressDialog(R.string.alert_load_ing);
                        // An anonymous ChangeListener overrides only onSuccess, closing the screen
                        // instead of reloading; a failure still just closes the dialog through the
                        // inherited onFailure.
                        mActionImpl.deleteQuestion(mQuestion.getKnowQuestionId(), new ChangeListener() {
                            @Override
                            public void onSuccess(Object result, Object... args) {
                                dismissDialog();
                                ToastUtil.showToast(getApplicationContext(), R.string.ask_deleted);
                                finish();
                            }
                        });
                    }
                });
                break;
            case R.id.ask_tv_image:
                // Allows at most AppConstants.APP_IMAGE_NUM photos, with the camera option off and
                // no preview.
                PhotoPicker.builder()
                        .setPhotoCount(AppConstants.APP_IMAGE_NUM)
                        .setShowCamera(false)
                        .setPreviewEnabled(false)
                        .start(this, CODE_IMAGE);
                break;
            case R.id.ask_tv_send:
                send();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null photo list for CODE_IMAGE is taken. It replaces the earlier pick instead
        // of adding to it, and the label shows the new count.
        if (requestCode == CODE_IMAGE && data != null && data.getStringArrayListExtra("SELECTED_PHOTOS") != null) {
            mImagePaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
            tvImage.setText(getString(R.string.ask_image_count, mImagePaths.size()));
        }
    }

    /**
     * Sends the text as an addition to the question, or as an answer with the chosen images.
     */
    private void send() {
        String content = etContent.getText().toString().trim();
        // Blank or whitespace-only input sends nothing and shows no dialog.
        if (StrUtil.isEmpty(content)) {
            return;
        }
        showProgressDialog(R.string.alert_load_ing);
        // On success the input returns to answer mode, with no images, empty text, the answer hint
        // and the plain image label, and the question then reloads. On failure everything typed
        // and picked stays for another try.
        ChangeListener listener = new ChangeListener() {
            @Override
            public void onSuccess(Object result, Object... args) {
                dismissDialog();
                isAddText = false;
                mImagePaths.clear();
                etContent.setText("");
                etContent.setHint(R.string.ask_answer_hint);
                tvImage.setText(R.string.ask_image);
                reload();
            }
        };
        if (isAddText) {
            // An addition carries text only; images picked meanwhile are not sent and stay
            // selected.
            mActionImpl.saveQuestionAddText(mQuestion.getKnowQuestionId(), content, listener);
        } else {
            // Each picked path becomes a File for the upload; with no pick the list is empty.
            List<File> files = new ArrayList<>();
            for (String path : mImagePaths) {
                files.add(new File(path));
            }
            mActionImpl.saveAnswer(mQuestion.getKnowQuestionId(), content, files, listener);
        }
    }

    @Override
    public void onSetBest(KnowAnswerEntity answer) {
        showProgressDialog(R.string.alert_load_ing);
        // The plain ChangeListener reloads from page 1 afterwards, so the new best answer is
        // shown.
        mActionImpl.setBestAnswer(mQuestion.getKnowQuestionId(), answer.getKnowAnswerId(), new ChangeListener());
    }

    @Override
    public void onDelete(final KnowAnswerEntity answer) {
        // answer is final so the dialog's click handler can read it when the user confirms.
        confirm(R.string.ask_delete_answer, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showProgressDialog(R.string.alert_load_ing);
                mActionImpl.deleteAnswer(mQuestion.getKnowQuestionId(), answer.getKnowAnswerId(), new ChangeListener());
            }
        });
    }

    private void confirm(int message, DialogInterface.OnClickListener onSure) {
        // The negative button has no listener, so cancelling only dismisses the dialog; onSure
        // runs only on confirm.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setNegativeButton(R.string.ok_cancel, null)
                .setPositiveButton(R.string.alert_confirm, onSure)
                .show();
    }

    /**
     * A change that succeeded reloads the question; a failure only closes the dialog.
     */
    private class ChangeListener implements IActionCallbackListener<Object> {
        @Override
        public void onSuccess(Object result, Object... args) {
            dismissDialog();
            reload();
        }

        @Override
        public void onFailure(String errorEvent, String message) {
            dismissDialog();
        }
    }
}
