/*
 * Decides whether a collected course, question or note may be opened. When a check fails it shows
 * a toast for the first failing check and returns false; it returns true silently when all checks
 * pass. The two save-status checks return true only for status 0.
 */
package com.velsatia.zgdj.utils;

import android.content.Context;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.model.app.ask.KnowQuestionEntity;
import com.velsatia.zgdj.model.app.mine.MineNoteEntity;
import com.velsatia.zgdj.model.app.study.CourseEntity;
import com.velsatia.zgdj.utils.util.ToastUtil;

public class JumpPermissionUtil {

    /**
     * 判断 专业课程 资源 能否打开
     */
    public static boolean getCoursePermission(Context context, CourseEntity entity) {
        // Checks run in order, so a deleted course reports deletion even if it is also private or
        // closed to learning. Only isDelete == 1 counts as deleted, while isPublic and
        // isAllowLearn fail only on exactly 0.
        if (entity.getIsDelete() == 1) {
            ToastUtil.showToast(context, R.string.hint_collect_course_null);
        } else if (entity.getIsPublic() == 0) {
            ToastUtil.showToast(context, R.string.hint_collect_course_public);
        } else if (entity.getIsAllowLearn() == 0) {
            ToastUtil.showToast(context, R.string.hint_collect_course_allowlearn);
        } else {
            return true;
        }

        return false;
    }

    /**
     * 判断 知识问答 资源 能否打开
     */
    public static boolean getAskPermission(Context context, KnowQuestionEntity entity) {
        if (entity.getIsDelete() == 1) {
            ToastUtil.showToast(context, R.string.hint_collect_ask_null);
        } else {
            return true;
        }

        return false;
    }

    /**
     * 判断 笔记 资源 能否打开
     */
    public static boolean getNotePermission(Context context, MineNoteEntity entity) {
        if (entity.getIsDelete() == 1) {
            ToastUtil.showToast(context, R.string.hint_collect_note_null);
        } else {
            return true;
        }

        return false;
    }

    /**
     * 判断 是否可以 下载添加至手机
     */
    public static boolean getStudyResDownloadPermission(int mSaveStatus) {
        return 0 == mSaveStatus;
    }

    /**
     * 判断 是否可以 进入 下载界面
     */
    public static boolean getStudyResEnterPermission(int mSaveStatus) {
        return 0 == mSaveStatus;
    }
}
