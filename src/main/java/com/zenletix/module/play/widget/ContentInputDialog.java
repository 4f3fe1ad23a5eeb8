package com.zenletix.module.play.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.R;
import com.zenletix.comment.adapter.CommentImageChooseAdapter;
import com.zenletix.comment.bean.CommonImageModule;
import com.zenletix.comment.bean.NoteUpload;
import com.zenletix.comment.utils.CommentNoteUploadImage;
import com.zalterix.base.frame.bean.PhotoInfoSelect;
import com.zalterix.base.frame.photoselect.UploadImgBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.view.CustomLoadMoreView;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatTextView;

/**
 * Bottom sheet for writing a note (type 1), a discussion comment (type 2) or a reply (type 3); any
 * other type leaves the title and button text empty. Only type 1 can show the image entry, and at
 * most MaxNum images are kept. The result reaches the caller only through
 * ContentDialogInterface.commit.
 */
public class ContentInputDialog extends Dialog {

    private EditText et_editComment;
    private Context context;
    private int type = 0; //1：笔记note，2：讨论区comment，3：回复，其他值不显示标题和按钮文字
    private ContentDialogInterface contentDialogInterface;
    private RelativeLayout layout_main;
    private static int MaxNum = 5;
    private List<CommonImageModule> commonImageModules; //相册选中图片
    private CommentImageChooseAdapter commentImageChooseAdapter;
    private RecyclerView noteImagesList;
    private CommentNoteUploadImage commentNoteUploadImage;
    private List<PhotoInfoSelect> photoInfoList;
    private String knowledgeType = ""; //知识类型 DocumentKnowledge 文档 VideoKnowledge 视频 ArticleKnowledge 文章
    private String appId = "note";
    private String fileType;

    public ContentInputDialog(@NonNull Context context, int type, ContentDialogInterface contentDialogInterface, String knowledgeType, String fileType) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.lib_layout_comment_commit);
        this.context = context;
        this.type = type;
        this.contentDialogInterface = contentDialogInterface;
        this.knowledgeType = knowledgeType;
        this.fileType = fileType;
        initDialog();
    }

    private RelativeLayout layout_add_notes;
    private ImageView add_notes;

    /**
     * Repeated calls while showing do nothing. Focus is requested after show() so the keyboard,
     * forced visible by the window's soft input mode, targets the text field.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
            et_editComment.setFocusable(true);
            et_editComment.setFocusableInTouchMode(true);
            et_editComment.requestFocus();
        }
    }

    /**
     * Clears the picked images and the text even when the dialog is not showing. The cancel button
     * only dismisses, so it keeps the draft.
     */
    public void dissmissDialog() {
        if (isShowing()) {
            dismiss();
        }
        commonImageModules.clear();
        et_editComment.setText("");
    }

    public void initDialog() {
        et_editComment = (EditText) findViewById(R.id.edit_comment);
        layout_add_notes = findViewById(R.id.layout_pic);
        commonImageModules = new ArrayList<>();
        photoInfoList = new ArrayList<>();
        noteImagesList = findViewById(R.id.note_image_list);
        // Span count equals MaxNum, so a full selection of 5 images fits in one row.
        GridLayoutManager manager = new GridLayoutManager(context, MaxNum);
        manager.setAutoMeasureEnabled(true);
        noteImagesList.setLayoutManager(manager);
        noteImagesList.setHasFixedSize(true);
        noteImagesList.setNestedScrollingEnabled(false);
        noteImagesList.setItemAnimator(new DefaultItemAnimator());
        commentImageChooseAdapter = new CommentImageChooseAdapter();
        noteImagesList.setAdapter(commentImageChooseAdapter);
        commentImageChooseAdapter.setLoadMoreView(new CustomLoadMoreView());
        commentImageChooseAdapter.setHeaderAndEmpty(true);
        // Hides the image strip once the last picture is deleted.
        commentImageChooseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.img_note_delete){
                commentImageChooseAdapter.remove(position);
                if (commentImageChooseAdapter.getData().isEmpty()) {
                    findViewById(R.id.layout_recycle).setVisibility(View.GONE);
                }
            } else if (view.getId() == R.id.img_note){
                previewPic(position);
            }
        });

        SkinCompatTextView btnCommit = (SkinCompatTextView) findViewById(R.id.btn_commit);
        TextView view = findViewById(R.id.tv_title_center);
        // Only the note type asks the server whether the add-image entry is shown; the other types
        // keep the layout default.
        switch (type) {
            case 1:
                btnCommit.setText(context.getResources().getText(R.string.common_btn_save));
                view.setText(context.getResources().getText(R.string.course_knowledge_notes_write));
                et_editComment.setHint(context.getResources().getText(R.string.course_knowledge_notes_enternotes));
                showNoteImage();
                break;
            case 2:
                btnCommit.setText(context.getResources().getText(R.string.course_package_detail_submit));
                view.setText(context.getResources().getText(R.string.common_write_comment));
                break;
            case 3:
                btnCommit.setText(context.getResources().getText(R.string.course_package_detail_submit));
                view.setText(context.getResources().getText(R.string.common_replycomment));
                break;
            default:
                btnCommit.setText("");
                view.setText("");
                break;
        }

        btnCommit.setOnClickListener(view1 -> {
            // Empty or whitespace-only text is rejected with the hint as a toast, so images alone
            // are never submitted.
            if (!TextUtils.isEmpty(et_editComment.getText().toString().trim())) {

                // The loading dialog is shown before either path; nothing in this class hides it.
                Alert.getInstance().showDialog();
                // Without images the note is committed at once; with images, commit happens only
                // from the upload callback in submitImages.
                if (commonImageModules.isEmpty()) {
                    NoteUpload noteUpload = new NoteUpload();
                    noteUpload.setNoteContents(et_editComment.getText().toString().trim());
                    contentDialogInterface.commit(noteUpload);
                } else {
                    submitImages();
                }

                // Logs run right after the submit starts, not after it succeeds. fileType must be
                // non-null here unless knowledgeType is "VideoKnowledge". Order matters: a
                // "RecordingCourse" file logs as video whatever its knowledge type.
                if (!Utils.isEmpty(knowledgeType)) {
                    if (knowledgeType.equals("VideoKnowledge") || fileType.equals("RecordingCourse")) {
                        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_VIDEO_NOTE);
                    } else if (knowledgeType.equals("DocumentKnowledge") && fileType.equals("Image")) {
                        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_PIC_NOTE);
                    } else if (knowledgeType.equals("DocumentKnowledge") && !fileType.equals("Image")) {
                        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_WORD_NOTE);
                    } else if (knowledgeType.equals("ArticleKnowledge")) {
                        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_ARTICLE_NOTE);
                    } else if (fileType.equals("EBookCourse")) {
                        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_EBOOK_NOTE);
                    } else if (fileType.equals("ScormCourse")) {
                        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_SCORM_NOTE);
                    }
                }
            } else {
                Alert.getInstance().showToast(context.getResources().getString(R.string.course_knowledge_notes_enternotes));
            }


        });

        findViewById(R.id.btn_cancel).setOnClickListener(view12 -> {
            if (isShowing()) {
                dismiss();
            }
        });

        Window window = getWindow();
        if (null != window) {
            // Keyboard always open, window pinned to the bottom at full width.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);

        }

        et_editComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Uses the raw length, so whitespace-only text still colors the button even though
                // a click is rejected.
                if (et_editComment.getText() != null && editable.length() > 0) {
                    btnCommit.setTextColor(SkinCompatResources.getColor(context, R.color.skin_main_color));
                } else {
                    btnCommit.setTextColor(context.getResources().getColor(R.color.gray));
                }
            }
        });
        findViewById(R.id.img_add_notes).setOnClickListener(v -> {
            // Picker is limited to the free slots, e.g. 2 images chosen gives a limit of 3.
            if (commonImageModules.size() < MaxNum) {
                choosePic(MaxNum - commonImageModules.size());
            } else {
                Alert.getInstance().showToast(String.format(context.getString(R.string.course_noteuploadimgnum), "" + MaxNum));
            }
        });
    }

    /**
     * 请求服务器判断是否显示添加图片入口
     */
    private void showNoteImage() {
        HttpUtil.get(String.format(ApiSuffix.GET_SCREENSHOTCOUNT, ZenletixDbUtils.getInstance().getOrgId()), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // A missing "data" field counts as 0, which shows the entry; any count above 0
                // hides it. On a failed request the visibility is left unchanged.
                int count = response.optInt("data", 0);
                if (count > 0) {
                    layout_add_notes.setVisibility(View.GONE);
                } else {
                    layout_add_notes.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 预览图片
     *
     * @param position 当前预览的图片位置
     */
    private void previewPic(int position) {
        // Paths follow commonImageModules order, so position indexes straight into it.
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < commonImageModules.size(); i++) {
            list.add(commonImageModules.get(i).getFilePath());
        }
        PhotoViewerUtils.openPrewiewPic((FragmentActivity) (context), list, position);
    }

    /**
     * 选择图片
     *
     * @param num 最大可选数量
     */
    public void choosePic(int num) {
        // Picker failures are ignored and leave the current selection unchanged.
        PhotoViewerUtils.openMultSelct(true, true, true, 400, num,
                new ArrayList<PhotoInfo>(), new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                        // New picks are appended to the existing ones. Pid restarts at 0 for every
                        // batch, so pids repeat across picks.
                        for (int j = 0; j < resultList.size(); j++) {
                            CommonImageModule module = new CommonImageModule();
                            module.setPid(j);
                            module.setFilePath(resultList.get(j).getPhotoPath());
                            commonImageModules.add(module);
                        }
                        findViewById(R.id.layout_recycle).setVisibility(View.VISIBLE);
                        commentImageChooseAdapter.setNewData(commonImageModules);
                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String errorMsg) {
                    }
                });
    }

    //上传图片
    public void submitImages() {
        // Rebuilt from the current selection on every submit.
        photoInfoList.clear();
        for (CommonImageModule commonImageModule : commonImageModules) {
            PhotoInfoSelect info = new PhotoInfoSelect();
            info.setPhotoPath(commonImageModule.getFilePath());
            info.setConfigKey("ImageConfigKey");
            File file = new File(commonImageModule.getFilePath());
            info.setFileName(file.getName());
            info.setStatus(1);
            info.setFileType("picture");
            photoInfoList.add(info);
        }

        // A new uploader is created for each submit.
        commentNoteUploadImage = new CommentNoteUploadImage(context, photoInfoList);
        commentNoteUploadImage.submitImages();
        commentNoteUploadImage.setUploadServer(new CommentNoteUploadImage.uploadServer() {
            @Override
            public void submit(List<UploadImgBean> uploadImgBeans, List<PhotoInfoSelect> photoInfoSelects) {
                NoteUpload noteUpload = new NoteUpload();
                noteUpload.setNoteContents(et_editComment.getText().toString().trim());
                List<NoteUpload.AttachmentListBean> attachmentList = new ArrayList<>();
                // Preview entries are skipped, but orderIndex keeps the position in
                // uploadImgBeans, so gaps are possible, e.g. 0, 2 when item 1 is a preview.
                for (int i = 0; i < uploadImgBeans.size(); i++) {
                    UploadImgBean uploadImgBean = uploadImgBeans.get(i);
                    if (!uploadImgBean.isPreview()) {
                        NoteUpload.AttachmentListBean attachmentListBean = new NoteUpload.AttachmentListBean();
                        attachmentListBean.setType(1);
                        attachmentListBean.setUrl(uploadImgBean.getPath());
                        attachmentListBean.setFileId(uploadImgBean.getId());
                        attachmentListBean.setFileType("picture");
                        attachmentListBean.setViewUrl(uploadImgBean.getPath());
                        attachmentListBean.setName(uploadImgBean.getFileName());
                        attachmentListBean.setOrderIndex(i);
                        attachmentList.add(attachmentListBean);
                    }
                }
                // The same list is passed as both attachmentList and attachments.
                noteUpload.setAttachmentList(attachmentList);
                noteUpload.setAttachments(attachmentList);
                contentDialogInterface.commit(noteUpload);
            }
        });
    }

    /**
     * Receives the trimmed text. Attachments are set only when images were uploaded.
     */
    public interface ContentDialogInterface {
        void commit(NoteUpload noteUpload);
    }
}
