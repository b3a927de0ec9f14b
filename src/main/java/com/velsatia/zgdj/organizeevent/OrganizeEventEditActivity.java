/*
 * Shows one organized event so it can be created, edited, reviewed or only read, and submits it.
 * navTo starts the screen with an optional event and a mode. initData then uses the event's status
 * and publisher to decide whether the fields can be edited, fills the form and the three image
 * lists, and loads the type spinner. A submit checks the form, then uploads each list's local
 * images on a worker thread that polls a shared map of per-list states. It swaps the local paths
 * for the returned URLs and then adds or edits the event through OrganizeEventActionImpl. In Check
 * mode two extra buttons approve or reject the event.
 */
package com.velsatia.zgdj.organizeevent;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.AppPopupWindow;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.organizeevent.OrganizeEventActionImpl;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.api.OrganizeEventChangedApiResponse;
import com.velsatia.zgdj.model.api.OrganizeEventTypeListApiResponse;
import com.velsatia.zgdj.model.api.OrganizeEventUploadImageApiResponse;
import com.velsatia.zgdj.model.app.organizeevent.OrganizeEventEntity;
import com.velsatia.zgdj.model.app.organizeevent.OrganizeEventTypeEntity;
import com.velsatia.zgdj.organizeevent.adapter.ImageListAdapter;
import com.velsatia.zgdj.photopicker.PhotoPicker;
import com.velsatia.zgdj.photopicker.PhotoPreview;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.SelectPicUtil;
import com.velsatia.zgdj.utils.log.MyLog;
import com.velsatia.zgdj.utils.util.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 组织活动编辑
 */
public class OrganizeEventEditActivity extends BaseActivityWithTop {

    /**
     * Values for the "type" extra, which is read into operationType. Only Check changes the
     * layout, by showing the approve and reject buttons, and Editable is the default when no type
     * is given.
     */
    public static final int ReadOnly = 1;
    public static final int Editable = 2;
    public static final int Check = 3;
    /**
     * Request codes for results, three for each image list: camera, gallery picker and preview
     * with delete. They must all differ, because onActivityResult sends a result to a list by its
     * code alone.
     */
    private static final int CODE_SIGN_IN_CAMERA = 557;
    private static final int CODE_RECORD_CAMERA = 558;
    private static final int CODE_VENUE_CAMERA = 625;
    private static final int CODE_SIGN_IN_DELETE = 125;
    private static final int CODE_RECORD_DELETE = 124;
    private static final int CODE_VENUE_DELETE = 123;
    private static final int CODE_SIGN_IN_IMAGE = 622;
    private static final int CODE_RECORD_IMAGE = 621;
    private static final int CODE_VENUE_IMAGE = 620;

    @Bind(R.id.typeSpinner)
    Spinner typeSpinner;
    @Bind(R.id.titleEdit)
    EditText titleEdit;
    @Bind(R.id.descriptionsEdit)
    EditText descriptionsEdit;
    @Bind(R.id.timeButton)
    LinearLayout timeButton;
    @Bind(R.id.timeTextView)
    TextView timeTextView;
    @Bind(R.id.timeTipTextView)
    TextView timeTipTextView;
    @Bind(R.id.addressEdit)
    EditText addressEdit;
    @Bind(R.id.signInRecyclerView)
    RecyclerView signInRecyclerView;
    @Bind(R.id.meetingRecordRecyclerView)
    RecyclerView meetingRecordRecyclerView;
    @Bind(R.id.meetingVenueRecyclerView)
    RecyclerView meetingVenueRecyclerView;
    @Bind(R.id.postButton)
    Button postButton;
    @Bind(R.id.checkActionLayout)
    View checkActionLayout;
    @Bind(R.id.allowButton)
    Button allowButton;
    @Bind(R.id.refuseButton)
    Button refuseButton;

    /**
     * The event being shown. After initData it is not null, because a new event is created when
     * none was passed. afterUploadImage writes the form back into it before sending.
     */
    private OrganizeEventEntity entity;
    private OrganizeEventActionImpl organizeEventAction;

    /**
     * One adapter for each image list. Each holds a mix of local file paths and server paths,
     * which uploadImage(adapter) separates.
     */
    private ImageListAdapter signInAdapter;
    private ImageListAdapter meetingRecordAdapter;
    private ImageListAdapter meetingVenueAdapter;
    /**
     * Upload state for each adapter during a submit, using the codes listed at resetUploadStates.
     * The upload callbacks write to it and the polling thread in uploadImage() reads it.
     */
    private HashMap<ImageListAdapter, Integer> uploadStates;

    /**
     * Items behind the type spinner. The selection listener looks up the chosen type by its
     * position in this list, so it must be the same list that was given to the spinner's adapter.
     */
    private List<OrganizeEventTypeEntity> typePairList;
    /**
     * A failed type list is asked for again until it has failed this many times.
     */
    private static final int TYPE_LIST_TRIES = 3;
    /**
     * Counts failed type-list requests for this activity instance; nothing resets it after a
     * success.
     */
    private int typeListFailures;

    /**
     * Formats the chosen time for timeTextView as year-month-day followed by 24-hour
     * hours:minutes.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;
    /**
     * Shared by both pickers. The date picker writes year, month and day into it, then the time
     * picker adds hour and minute, so the time that is set combines both picks.
     */
    private Calendar calendar = Calendar.getInstance();

    private AppPopupWindow mPopupWindow;

    /**
     * True for a new event, or for one with status 2 that the logged-in user published. It
     * controls which fields are enabled and whether the image preview offers deletion.
     */
    private boolean isEditable;
    private int operationType;
    /**
     * Opens the screen for an existing event. The type argument is one of ReadOnly, Editable or
     * Check and becomes operationType.
     */
    public static void navTo(Context context, OrganizeEventEntity entity,int type) {
        Intent intent = new Intent(context, OrganizeEventEditActivity.class);
        intent.putExtra("data", entity);
        intent.putExtra( "type",type);
        context.startActivity(intent);
    }

    /**
     * Opens the screen without an event, so initData treats it as a new event that can be edited.
     */
    public static void navTo(Context context){
        Intent intent = new Intent(context, OrganizeEventEditActivity.class);
        intent.putExtra( "type",Editable);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oragnize_event_edit;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    public void initWidget() {
        // organizeEventAction must exist before pullTypeList or any button handler runs, because
        // each of them calls through it.
        organizeEventAction = new OrganizeEventActionImpl(this);
        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post();
            }
        });
        allowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allowPost();
            }
        });
        refuseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refusePost();
            }
        });
        // Cancelling the dialog from getDialog finishes the whole activity, not just the dialog.
        getDialog().showCancelButton(true);
        getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        titleEdit.addTextChangedListener(watcher);
        addressEdit.addTextChangedListener(watcher);
        descriptionsEdit.addTextChangedListener(watcher);
        // Picking a date only stores it and opens the time picker; the form changes only in
        // onTimeSet. If the second dialog is cancelled, the shown time stays the same even though
        // calendar already holds the new date.
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The date is read from the picker view rather than from the callback arguments;
                // both carry the chosen date.
                calendar.set(Calendar.YEAR, view.getYear());
                calendar.set(Calendar.MONTH, view.getMonth());
                calendar.set(Calendar.DAY_OF_MONTH, view.getDayOfMonth());
                timePickerDialog.show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                // setTime both shows the value and stores the Date in timeButton's tag, which post
                // checks and afterUploadImage submits.
                setTime(calendar.getTime());
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        // A single tap runs the date picker and then the time picker.
        timeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.show();
            }
        });

    }

    /**
     * Builds the click handler for one image list. It is tied to that list's adapter and its three
     * request codes, so each result comes back to the list that was tapped.
     */
    private ImageListAdapter.OnItemClickListener createImageClickListener(final ImageListAdapter adapter, final int cameraCode, final int imageCode, final int deleteCode) {
        return new ImageListAdapter.OnItemClickListener() {
            @Override
            public void onAddImageClick() {
                // All three lists share one popup. Its listener is replaced on every tap so that
                // its buttons act on the list that was just tapped.
                if (mPopupWindow == null) {
                    mPopupWindow = new AppPopupWindow();
                }
                mPopupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {
                    @Override
                    public void onCancelClick(View view) {
                        // This popup button opens the camera. The photo path is read later from
                        // SelectPicUtil.filePath when cameraCode comes back.
                        SelectPicUtil.getByCamera(OrganizeEventEditActivity.this, cameraCode);
                    }

                    @Override
                    public void onSureClick(View view, String... list) {
                        // Each list holds at most APP_IMAGE_NUM (9) images. For example, with 3
                        // already present the picker allows 6 more.
                        int count=adapter.getFiles().size();
                            // Opens the gallery picker without the camera and without preview. The
                            // chosen paths come back under SELECTED_PHOTOS with imageCode.
                            PhotoPicker.builder()
                                    .setPhotoCount(AppConstants.APP_IMAGE_NUM - count)
                                    .setShowCamera(false)
                                    .setPreviewEnabled(false)
                                    .start(OrganizeEventEditActivity.this, imageCode);

                    }
                });
                mPopupWindow.showSelectPopup(OrganizeEventEditActivity.this);

            }

            @Override
            public void onImageClick(String url,int position) {
                // Opens a preview of the whole list at the tapped image. The delete button shows
                // only when the event is editable, and the paths that remain come back with
                // deleteCode to replace the list.
                PhotoPreview.builder()
                        .setShowDeleteButton(isEditable)
                        .setPhotos(adapter.getFiles())
                        .setCurrentItem(position)
                        .start(OrganizeEventEditActivity.this, deleteCode);
            }
        };
    }

    /**
     * 提交组织活动
     */
    private void post() {
        OrganizeEventTypeEntity selectedType = (OrganizeEventTypeEntity) typeSpinner.getSelectedItem();
        // A submit needs a chosen time, a non-empty address, title and description, and at least
        // one image in each of the three lists. If anything is missing, a toast asks for the rest
        // and nothing is sent.
        if (timeButton.getTag() == null || TextUtils.isEmpty(addressEdit.getText()) || TextUtils.isEmpty(titleEdit.getText()) || TextUtils.isEmpty(descriptionsEdit.getText())
                || meetingVenueAdapter.getFiles().size() < 1 || meetingRecordAdapter.getFiles().size()  < 1 || signInAdapter.getFiles().size()  < 1) {
            ToastUtil.showToast(this, "请完整填写活动信息后再发布");
            return;
        } else {
            // The progress dialog stays up through the uploads. It is dismissed either when an
            // upload fails or after the add or edit request completes.
            showProgressDialog("正在上传图片");
            uploadImage();
        }
    }

    /**
     * 审核组织活动，拒绝
     */
    private void refusePost() {
        // Disabling the button blocks a second review request while this one runs. On failure the
        // button is enabled again with its original label.
        refuseButton.setEnabled(false);
        refuseButton.setText("正在驳回");
        // Passing false rejects the event; on success the screen closes.
        organizeEventAction.check(entity.getID(), false, new IActionCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data, Object... flag) {
                ToastUtil.showToast(OrganizeEventEditActivity.this, "审核驳回完成");
                dismissDialog();
                finish();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                dismissDialog();
                ToastUtil.showToast(OrganizeEventEditActivity.this, errMsg);
                refuseButton.setEnabled(true);
                refuseButton.setText("驳回");
            }
        });
    }

    /**
     * 审核组织活动，通过
     */
    private void allowPost() {
        // Same flow as refusePost, but it passes true to approve the event.
        allowButton.setEnabled(false);
        allowButton.setText("正在提交审核通过");
        organizeEventAction.check(entity.getID(), true, new IActionCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data, Object... flag) {
                ToastUtil.showToast(OrganizeEventEditActivity.this, "审核通过完成");
                dismissDialog();
                finish();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                dismissDialog();
                ToastUtil.showToast(OrganizeEventEditActivity.this, errMsg);
                allowButton.setEnabled(true);
                allowButton.setText("通过");
            }
        });
    }

    /**
     * 上传图片，在新线程中进行
     */
    private void uploadImage() {
        // Runs on a worker thread because it blocks while it waits for the three upload callbacks.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each call starts the upload for one list and returns. The only way to see that
                // an upload has finished is through uploadStates.
                uploadImage(signInAdapter);
                uploadImage(meetingRecordAdapter);
                uploadImage(meetingVenueAdapter);

                // Checks every 500 ms until no list is still 0 (in progress). An interrupt only
                // cuts that sleep short; the loop keeps waiting.
                while (uploadStates.containsValue(0)) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ex) {
                    }
                }

                // If any list failed (state 2), the whole submit stops with a toast and the event
                // is not sent.
                if (uploadStates.containsValue(2)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            ToastUtil.showToast(OrganizeEventEditActivity.this, "有图片上传失败，请稍后再试");
                        }
                    });
                    // The states go back to 0 before returning, so the next submit starts with all
                    // three lists marked in progress.
                    resetUploadStates();
                    return;
                }
                resetUploadStates();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The UI-thread swaps of local files for URLs were posted before their
                        // state became 1. Because the UI thread runs posted work in order, this
                        // runs after them and saves the uploaded URLs, unless the screen was
                        // closed while they uploaded.
                        if (!isFinishing()) {
                            afterUploadImage();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 重置上传状态（0 上传中，1 成功，2 失败）
     */
    private void resetUploadStates() {
        // Sets all three lists to 0 (in progress). uploadImage() needs this before each submit,
        // because it waits for every entry to leave 0.
        uploadStates.put(signInAdapter, 0);
        uploadStates.put(meetingRecordAdapter, 0);
        uploadStates.put(meetingVenueAdapter, 0);
    }

    /**
     * 图片上传后，保存修改数据
     */
    private void afterUploadImage() {
        // Copies every form field into entity. The picture lists come from the adapters, which by
        // now hold the uploaded paths.
        showProgressDialog("正在提交内容");
        entity.setTitle(titleEdit.getText().toString())
                .setDescription(descriptionsEdit.getText().toString())
                .setAddress(addressEdit.getText().toString())
                .setTime((Date)timeButton.getTag())
                .setMeetingRecordPictureList(meetingRecordAdapter.getFiles())
                .setMeetingVenuePictureList(meetingVenueAdapter.getFiles())
                .setSinginFormPictureList(signInAdapter.getFiles());

        // An ID of 0 is treated as a new event and sent with addOrganizeEvent; any other ID goes
        // to editOrganizeEvent. Both close the screen on success, and on failure they keep it open
        // and show the error.
        if (entity.getID() == 0) {
            organizeEventAction.addOrganizeEvent(entity, new IActionCallbackListener<OrganizeEventChangedApiResponse>() {
                @Override
                public void onSuccess(OrganizeEventChangedApiResponse response, Object... flag) {
                    ToastUtil.showToast(OrganizeEventEditActivity.this, response.getCodeDesc());
                    dismissDialog();
                    finish();
                }

                @Override
                public void onFailure(String errCode, String errMsg) {
                    ToastUtil.showToast(OrganizeEventEditActivity.this, errMsg);
                    dismissDialog();
                }
            });
        } else {
            organizeEventAction.editOrganizeEvent(entity, new IActionCallbackListener<OrganizeEventChangedApiResponse>() {
                @Override
                public void onSuccess(OrganizeEventChangedApiResponse response, Object... flag) {
                    ToastUtil.showToast(OrganizeEventEditActivity.this, response.getCodeDesc());
                    dismissDialog();
                    finish();
                }

                @Override
                public void onFailure(String errCode, String errMsg) {
                    ToastUtil.showToast(OrganizeEventEditActivity.this, errMsg);
                    dismissDialog();
                }
            });
        }
    }

    /**
     * Joins strings for the log, each followed by ", ". For example ["a","b"] gives "a, b, " and
     * an empty list gives "".
     */
    private String connectList(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (String str : list) {
            sb.append(str);
            sb.append(", ");
        }
        return sb.toString();
    }

    /**
     * Works like connectList but joins the paths of the files.
     */
    private String connectFiles(List<File> list) {
        StringBuilder sb = new StringBuilder();
        for (File file : list) {
            sb.append(file.getPath());
            sb.append(", ");
        }
        return sb.toString();
    }

    /**
     * 上传图片
     */
    private void uploadImage(final ImageListAdapter adapter) {
        // Splits the adapter's entries into server paths and local files; only the local files are
        // sent. A list with no new images therefore sends an empty file list.
        final ImageList imageList = new ImageList(adapter.getFiles());
        final String filePaths = connectFiles(imageList.getLocalFiles());
        // The start time is logged both with the local paths and with the returned URLs, so the
        // two log lines of one upload can be matched.
        final long millis = System.currentTimeMillis();
        MyLog.d("上传图片", "开始时间：" + millis + "  路径：" + filePaths);
        organizeEventAction.uploadImage(this, imageList.getLocalFiles(), new IActionCallbackListener<OrganizeEventUploadImageApiResponse>() {
            @Override
            public void onSuccess(final OrganizeEventUploadImageApiResponse data, Object... flag) {
                // The swap runs on the UI thread because it replaces the adapter's list and
                // updates the RecyclerView.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Server paths already in the list come first and the new URLs follow, so
                        // the order can change. For example, entries [local b, server a] become
                        // [a, URL for b].
                        imageList.getRemoteFiles().addAll(data.getUrls());
                        imageList.getLocalFiles().clear();
                        final String urls = connectList(data.getUrls());
                        MyLog.d("上传图片", "开始时间：" + millis + "  路径：" + urls);
                        adapter.setFiles(imageList.getRemoteFiles());
                        adapter.notifyDataSetChanged();
                    }
                });
                // The list is marked done only after the swap has been posted. The polling thread
                // then queues afterUploadImage behind that swap.
                uploadStates.put(adapter, 1);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                // A failed list is marked 2, and its adapter keeps its local paths.
                uploadStates.put(adapter, 2);
            }
        });
    }

    /**
     * Decides how the type spinner is filled. A read-only existing event gets a one-item list
     * built from its own type id and name, with no selection listener. Otherwise the full list is
     * fetched.
     */
    private void pullTypeList() {
            // For an event that is not null this is the opposite of isEditable. When no event was
            // passed, entity is still null here, so the full list is fetched.
            if (entity != null && (entity.getStatus() != 2 || entity.getPublisherID() != AppConstants.loginUserEntity.getUserId())) {
                OrganizeEventTypeEntity typeEntity = new OrganizeEventTypeEntity();
                typeEntity.setId(entity.getTypeID());
                typeEntity.setName(entity.getTypeName());
                typePairList = new ArrayList<>();
                typePairList.add(typeEntity);

                ArrayAdapter<OrganizeEventTypeEntity> spinnerAdapter = new ArrayAdapter<>(this, R.layout.item_oragnize_event_type, typePairList);
                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                typeSpinner.setAdapter(spinnerAdapter);
            } else {
                organizeEventAction.getOrganizeEventTypeList(new IActionCallbackListener<OrganizeEventTypeListApiResponse>() {

                    @Override
                    public void onSuccess(OrganizeEventTypeListApiResponse data, Object... flag) {
                        typePairList = data.getTypes();
                        ArrayAdapter<OrganizeEventTypeEntity> spinnerAdapter = new ArrayAdapter<OrganizeEventTypeEntity>(OrganizeEventEditActivity.this, R.layout.item_oragnize_event_type, typePairList);
                        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        typeSpinner.setAdapter(spinnerAdapter);

                        // Choosing a type copies its id and name into entity, so the type that
                        // gets submitted comes from the spinner.
                        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                onTypeSelected(typePairList.get(position));
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        // Looks for the event's current type by id so it can be preselected. An id
                        // of 0 or no match leaves the spinner on its default item, and if several
                        // items share the id the last one is selected.
                        int selectedIndex = -1;
                        if (entity.getTypeID() != 0) {
                            for (int i = 0; i < typePairList.size(); i++) {
                                if (typePairList.get(i).getId() == entity.getTypeID()) {
                                    selectedIndex = i;
                                }
                            }
                        }
                        if (selectedIndex != -1) {
                            typeSpinner.setSelection(selectedIndex);
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        // With TYPE_LIST_TRIES at 3, the first and second failures retry and the
                        // third stops, so at most three requests are made. Every failure is
                        // logged.
                        if (++typeListFailures < TYPE_LIST_TRIES) {
                            pullTypeList();
                        }
                        Log.e("组织活动", "获取类型列表失败：" + errCode + " " + errMsg);
                    }
                });
            }
        }

    /**
     * Called from the spinner listener to keep entity's type id and name in step with the
     * selection.
     */
    private void onTypeSelected(OrganizeEventTypeEntity type) {
        entity.setTypeID(type.getId());
        entity.setTypeName(type.getName());
        onFieldChanged();
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onFieldChanged();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void onFieldChanged() {
    }

    private boolean isContentChanged() {
        OrganizeEventTypeEntity selectedTypeNamePair = (OrganizeEventTypeEntity) typeSpinner.getSelectedItem();
        if (selectedTypeNamePair == null) {
            return true;
        }
        if (entity == null) {
            boolean isNoData = selectedTypeNamePair == null
                    && timeButton.getTag() == null
                    && TextUtils.isEmpty(addressEdit.getText())
                    && TextUtils.isEmpty(titleEdit.getText())
                    && TextUtils.isEmpty(descriptionsEdit.getText());
            return !isNoData;
        }
        if (selectedTypeNamePair.getId() != entity.getTypeID()) {
            return true;
        }
        if ((Date) timeButton.getTag() != entity.getTime()) {
            return true;
        }
        if (!titleEdit.getText().toString().equals(entity.getTitle())) {
            return true;
        }
        if (!descriptionsEdit.getText().toString().equals(entity.getDescription())) {
            return true;
        }
        return false;
    }

    /**
     * Keeps the shown text and the Date in timeButton's tag together. The tag is the value that
     * validation and submission read.
     */
    private void setTime(Date date) {
        timeTextView.setText(simpleDateFormat.format(date));
        timeButton.setTag(date);
    }

    @Override
    public void initData() {
        // A missing "data" extra gives null, which means a new event.
        entity = (OrganizeEventEntity) getIntent().getSerializableExtra("data");
        operationType=getIntent().getIntExtra( "type",Editable);
        // && binds tighter than ||, so this reads: no event, or status 2 and published by the
        // logged-in user.
        isEditable = entity == null || entity.getStatus()==2 && entity.getPublisherID() == AppConstants.loginUserEntity.getUserId();
        if (isEditable){
            setTopBarTitle("编辑组织活动");
        }else {
            setTopBarTitle("组织活动详情");
        }
        if (isEditable) {
            postButton.setVisibility(View.VISIBLE);
            typeSpinner.setEnabled(true);
            titleEdit.setEnabled(true);
            descriptionsEdit.setEnabled(true);
            timeButton.setEnabled(true);
            addressEdit.setEnabled(true);
            timeTipTextView.setText("活动时间 (点击时间可以更改)");
        }else {
            // Read-only mode disables every input, and postButton is left as the layout sets it.
            typeSpinner.setEnabled(false);
            titleEdit.setEnabled(false);
            descriptionsEdit.setEnabled(false);
            timeButton.setEnabled(false);
            addressEdit.setEnabled(false);
            timeTipTextView.setText("活动时间");
        }
        // Whether the approve and reject bar shows depends only on the type extra, not on
        // isEditable.
        if (operationType==Check){
            checkActionLayout.setVisibility(View.VISIBLE);
        }
        // Each adapter is given the editable flag, and each list scrolls horizontally.
        signInAdapter = new ImageListAdapter(isEditable);
        signInRecyclerView.setAdapter(signInAdapter);
        signInRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        meetingRecordAdapter = new ImageListAdapter(isEditable);
        meetingRecordRecyclerView.setAdapter(meetingRecordAdapter);
        meetingRecordRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        meetingVenueAdapter = new ImageListAdapter(isEditable);
        meetingVenueRecyclerView.setAdapter(meetingVenueAdapter);
        meetingVenueRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Each list gets its own listener and its own set of request codes.
        signInAdapter.setOnItemClickListener(createImageClickListener(signInAdapter, CODE_SIGN_IN_CAMERA, CODE_SIGN_IN_IMAGE, CODE_SIGN_IN_DELETE));
        meetingRecordAdapter.setOnItemClickListener(createImageClickListener(meetingRecordAdapter, CODE_RECORD_CAMERA, CODE_RECORD_IMAGE, CODE_RECORD_DELETE));
        meetingVenueAdapter.setOnItemClickListener(createImageClickListener(meetingVenueAdapter, CODE_VENUE_CAMERA, CODE_VENUE_IMAGE, CODE_VENUE_DELETE));

        // Must be filled before any submit, because the polling loop reads it.
        uploadStates = new HashMap<>();
        resetUploadStates();
        pullTypeList();
        if (entity != null) {
            titleEdit.setText(entity.getTitle());
            descriptionsEdit.setText(entity.getDescription());
            setTime(entity.getTime());
            addressEdit.setText(entity.getAddress());

            // The event's existing pictures are appended to each adapter's own list, then the list
            // is redrawn.
            signInAdapter.getFiles().addAll(entity.getSinginFormPictureList());
            signInAdapter.notifyDataSetChanged();

            meetingRecordAdapter.getFiles().addAll(entity.getMeetingRecordPictureList());
            meetingRecordAdapter.notifyDataSetChanged();

            meetingVenueAdapter.getFiles().addAll(entity.getMeetingVenuePictureList());
            meetingVenueAdapter.notifyDataSetChanged();

        } else {
            // A new event starts with the current time and with the logged-in user as its
            // publisher.
            final Date date = new Date();
            setTime(date);
            entity = new OrganizeEventEntity().setPublisherID(AppConstants.loginUserEntity.getUserId()).setPublisherName(AppConstants.loginUserEntity.getUserName()).setTime(date);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Every helper gets the request code and acts only when it matches its own code. Because
        // the codes are distinct, at most one list changes for each result.
        adapterDeleteResult(signInAdapter, requestCode, data, CODE_SIGN_IN_DELETE);
        adapterDeleteResult(meetingRecordAdapter, requestCode, data, CODE_RECORD_DELETE);
        adapterDeleteResult(meetingVenueAdapter, requestCode, data, CODE_VENUE_DELETE);

        adapterAddResult(signInAdapter, requestCode, data, CODE_SIGN_IN_CAMERA, CODE_SIGN_IN_IMAGE);
        adapterAddResult(meetingRecordAdapter, requestCode, data, CODE_RECORD_CAMERA, CODE_RECORD_IMAGE);
        adapterAddResult(meetingVenueAdapter, requestCode, data, CODE_VENUE_CAMERA, CODE_VENUE_IMAGE);
    }

    private void adapterDeleteResult(ImageListAdapter adapter, int requestCode, Intent intent, int deleteCode) {
        if (requestCode == deleteCode) {
            // The preview returns the photos left after deletion, so the list is replaced rather
            // than edited.
            adapter.setFiles(intent.getStringArrayListExtra("SELECTED_PHOTOS"));
            adapter.notifyDataSetChanged();
            onFieldChanged();
        }
    }

    private void adapterAddResult(ImageListAdapter adapter, int requestCode, Intent data, int cameraCode, int imageCode) {
        if (requestCode == cameraCode) {
            // The camera path is read from a static field on SelectPicUtil, and it is added only
            // if that file exists.
            String filePath = SelectPicUtil.filePath;
            if (filePath != null && new File(filePath).exists()) {
                adapter.getFiles().add(filePath);
                adapter.notifyDataSetChanged();
                onFieldChanged();
            }
        } else if (requestCode == imageCode) {
            // A gallery result without data, or without the SELECTED_PHOTOS extra, adds nothing.
            List<String> list = null;
            if (data != null) {
                list = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (list != null) {
                adapter.getFiles().addAll(list);
                adapter.notifyDataSetChanged();
                onFieldChanged();
            }
        }
    }

    @Override
    public void onWidgetClick(View view) {
    }

    /**
     * Splits an adapter's entries into server paths that are kept as they are and local files that
     * still need uploading.
     */
    class ImageList {
        ArrayList<File> localFiles;
        ArrayList<String> remoteFiles;

        public ImageList(List<String> urls) {
            localFiles = new ArrayList<>();
            remoteFiles = new ArrayList<>();
            // 以 resources 开头的路径是已上传到服务器的图片
            for (String url : urls) {
                // Any entry without one of these three prefixes is wrapped as a File and uploaded.
                // For example "/resources/x.jpg" stays remote, while "pics/x.jpg" becomes a local
                // file.
                if (url.startsWith("resources") || url.startsWith("/resources") || url.startsWith("\\resources")) {
                    remoteFiles.add(url);
                } else {
                    localFiles.add(new File(url));
                }
            }
        }

        /**
         * Returns the live list, so clearing it in the upload callback changes this object.
         */
        public List<File> getLocalFiles() {
            return localFiles;
        }

        public ImageList setLocalFiles(ArrayList<File> localFiles) {
            this.localFiles = localFiles;
            return this;
        }

        /**
         * Returns the live remote list. The upload callback appends the returned URLs to it and
         * hands it to the adapter.
         */
        public ArrayList<String> getRemoteFiles() {
            return remoteFiles;
        }

        public ImageList setRemoteFiles(ArrayList<String> remoteFiles) {
            this.remoteFiles = remoteFiles;
            return this;
        }
    }
}
