/*
 * Keeps one shared, lazily built manager that caches the current user's course and live-playback
 * downloads from DBDownloadController and drives the Download task queue for them. Every download,
 * pause, lookup and removal resolves a resource path to a URL the same way: a path starting with
 * "resources" gets ApiConstants.API_URL put in front, one starting with "http" is used as is. A
 * task-end listener registered once in the constructor matches each finished task to a cached
 * resource by file path, writes its state to the database, reloads the cache and notifies the
 * single DownloadTaskEndListaner. The caches start out loaded for user 0, so getImpl(int) should
 * be called with the real user before lists or db ids are used.
 */
package com.velsatia.zgdj.core.download;

import com.velsatia.zgdj.api.net.Download;
import com.velsatia.zgdj.api.utils.ApiConstants;
import com.velsatia.zgdj.core.db.DBDownloadController;
import com.velsatia.zgdj.model.app.live.LivePlaybackDetailChapterEntity;
import com.velsatia.zgdj.model.app.live.LivePlaybackDetailEntity;
import com.velsatia.zgdj.model.app.study.CourseEntity;
import com.velsatia.zgdj.model.app.study.CourseResEntity;
import com.velsatia.zgdj.okhttp.server.download.DownloadInfo;
import com.velsatia.zgdj.okhttp.server.task.ExecutorWithListener;
import com.velsatia.zgdj.utils.log.MyLog;
import com.velsatia.zgdj.utils.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局下载管理 和 数据库存储管理
 *
 */
public class DownloadTaskManager {

    /**
     * Id of the user whose downloads are cached; it starts at 0 and also prefixes every db id
     * built by the get*DbId methods.
     */
    private int mUserId = 0;

    private DBDownloadController mDBDownloadController;

    /**
     * Cached course downloads for mUserId, each holding its resource list; most writes reload it
     * from the database so lookups by db id and the task-end listener see stored state.
     */
    private List<CourseEntity> mCourseList;

    /**
     * Same cache for live playback entries and their chapter lists.
     */
    private List<LivePlaybackDetailEntity> mLiveList;

    private Download mDownload;

    /**
     * One listener for the whole instance; each getImpl(listener) call replaces it, and it is
     * called after a task ends and after each start.
     */
    private DownloadTaskEndListaner mDownloadTaskListener;

    public static DownloadTaskManager getImpl() {
        return HolderClass.INSTANCE;
    }

    /**
     * Each call reloads both lists from the database for the given id, even when the id is
     * unchanged.
     */
    public static DownloadTaskManager getImpl(int userId) {
        DownloadTaskManager.getImpl().setUserId(userId);
        return HolderClass.INSTANCE;
    }

    /**
     * Replaces the listener set before; passing null stops notifications.
     */
    public static DownloadTaskManager getImpl(DownloadTaskEndListaner listaner) {
        HolderClass.INSTANCE.mDownloadTaskListener = listaner;
        return HolderClass.INSTANCE;
    }


    /**
     * Private because HolderClass builds the only instance on first getImpl call; the lists load
     * for user 0 here and the task-end listener is registered once for the instance's lifetime.
     */
    private DownloadTaskManager() {
        mDBDownloadController = new DBDownloadController();
        mCourseList = mDBDownloadController.getAllCourse(mUserId);
        mLiveList = mDBDownloadController.getAllLive(mUserId);
        mDownload = Download.getInstance();
        mDownload.getDownloadManager().getThreadPool().getExecutor().addOnTaskEndListener(new ExecutorWithListener.OnTaskEndListener() {
            @Override
            public void onTaskEnd(Runnable r) {
                // onTaskEnd receives only the finished Runnable, so the loop finds its
                // DownloadInfo by reference identity with each task's runnable, skipping infos
                // with no task or runnable.
                if (r == null)
                    return;
                DownloadInfo info = null;
                List<DownloadInfo> infos = mDownload.getAllTask();
                for (DownloadInfo in : infos) {
                    if (in.getTask() == null || in.getTask().getRunnable() == null)
                        continue;
                    if (r == in.getTask().getRunnable()) {
                        info = in;
                        break;
                    }
                }
                // A runnable that matches no known DownloadInfo changes nothing.
                if (info == null)
                    return;
                // A resource matches when the info's target path equals its local path, which
                // startDownload set from the same info; the id and state are then stored, the list
                // reloaded and the listener told. The break leaves only the inner loop, so the
                // outer loop keeps scanning the list it started with.
                if (mCourseList != null) {
                    for (CourseEntity courseItem : mCourseList) {
                        for (CourseResEntity item : courseItem.getDownloadResList()) {
                            if (info.getTargetPath().equals(item.getLocalPath())) {
                                item.setDownloadId(info.getId());
                                item.setState(info.getState());
                                mDBDownloadController.addResTask(item);
                                mCourseList = mDBDownloadController.getAllCourse(mUserId);
                                MyLog.e("OnTaskEndListener = " + item.getState() + "    " + item.getDbId());
                                if (mDownloadTaskListener != null)
                                    mDownloadTaskListener.OnTaskEndListener();
                                break;
                            }
                        }
                    }
                }

                // Same matching for chapters, but only the state is copied, not the download id;
                // entries with no chapter list are skipped.
                if (mLiveList != null) {
                    for (LivePlaybackDetailEntity courseItem : mLiveList) {
                        if (courseItem.getChapterList() == null) {
                            continue;
                        }
                        for (LivePlaybackDetailChapterEntity item : courseItem.getChapterList()) {
                            if (info.getTargetPath().equals(item.getLocalPath())) {
                                item.setState(info.getState());
                                mDBDownloadController.addLiveResTask(item);
                                mLiveList = mDBDownloadController.getAllLive(mUserId);
                                MyLog.e("OnTaskEndListener = " + item.getState() + "    " + item.getDbId());
                                if (mDownloadTaskListener != null)
                                    mDownloadTaskListener.OnTaskEndListener();
                                break;
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * Returns this so getImpl(int) can set the id and reload both caches in one step.
     */
    private DownloadTaskManager setUserId(int userId) {
        mUserId = userId;
        mCourseList = mDBDownloadController.getAllCourse(mUserId);
        mLiveList = mDBDownloadController.getAllLive(mUserId);
        return this;
    }

    /**
     * Always reads the database, so the caller gets the latest stored state and the cache is
     * replaced with it.
     */
    public List<CourseEntity> getCourseList() {
        mCourseList = mDBDownloadController.getAllCourse(mUserId);
        return mCourseList;
    }

    public List<LivePlaybackDetailEntity> getLiveList() {
        mLiveList = mDBDownloadController.getAllLive(mUserId);
        return mLiveList;
    }

    /**
     * Sets rather than returns: the db id is the decimal user id followed directly by the course
     * id, e.g. user 7 and course 42 give "742".
     */
    public void getCourseDbId(CourseEntity item) {
        item.setDbId("" + mUserId + item.getCourseId());
        item.setUserId(mUserId);
    }

    /**
     * Same scheme with the playback id in place of the course id.
     */
    public void getLiveDbId(LivePlaybackDetailEntity item) {
        item.setDbId("" + mUserId + item.getPlaybackid());
        item.setUserId(mUserId);
    }

    public void getResDbId(int courseId, CourseResEntity item) {
        // The user, course and resource ids are joined by "_", e.g. user 12, course 3 and resource
        // 45 give "12_3_45", so course 34 and resource 5 ("12_34_5") get an id of their own.
        item.setDbId("" + mUserId + "_" + courseId + "_" + item.getResId());
        item.setUserId(mUserId);
    }

    /**
     * Searches only the cached list, not the database; an id StrUtil.isEmpty accepts returns null,
     * entries without a db id are skipped and the first match wins.
     */
    public CourseEntity getCourseByDBId(String dbId) {
        if (StrUtil.isEmpty(dbId))
            return null;
        for (CourseEntity item : mCourseList) {
            if (item.getDbId() == null)
                continue;
            if (item.getDbId().equals(dbId))
                return item;
        }
        return null;
    }

    public LivePlaybackDetailEntity getLiveByDBId(String dbId) {
        if (StrUtil.isEmpty(dbId))
            return null;
        for (LivePlaybackDetailEntity item : mLiveList) {
            if (item.getDbId() == null)
                continue;
            if (item.getDbId().equals(dbId))
                return item;
        }
        return null;
    }

    /**
     * A path starting with "resources" becomes ApiConstants.API_URL plus the path, one starting
     * with "http" (this includes "https") is used as is, and any other leaves the URL empty before
     * the lookup in Download.
     */
    public DownloadInfo getResDownloadInfo(CourseEntity course, CourseResEntity resEntity) {
        String url = "";
        if(resEntity.getResPath().startsWith("http") || resEntity.getResPath().startsWith("resources")){
            url = resEntity.getResPath().startsWith("resources") ? ApiConstants.API_URL +  resEntity.getResPath() : resEntity.getResPath();
        }
        return mDownload.getDownloadInfo(url);
    }

    /**
     * Applies the same URL rule to the chapter's download URL.
     */
    public DownloadInfo getLiveResDownloadInfo(LivePlaybackDetailEntity course, LivePlaybackDetailChapterEntity resEntity) {
        String url = "";
        if(resEntity.getDownurl().startsWith("http") || resEntity.getDownurl().startsWith("resources")){
            url = resEntity.getDownurl().startsWith("resources") ? ApiConstants.API_URL +  resEntity.getDownurl() : resEntity.getDownurl();
        }
        return mDownload.getDownloadInfo(url);
    }
    
    /**
     * Returns the info only if a cached course resource has a download id equal to the info's id,
     * so a URL Download knows but no course records gives null; an empty course list also gives
     * null and null resource lists are skipped.
     */
    public DownloadInfo getResDownloadInfo(CourseResEntity item) {
        String url = "";
        if(item.getResPath().startsWith("http") || item.getResPath().startsWith("resources")){
            url = item.getResPath().startsWith("resources") ? ApiConstants.API_URL +  item.getResPath() : item.getResPath();
        }
        DownloadInfo info = mDownload.getDownloadInfo(url);
        if (info == null)
            return null;
        if (mCourseList.size() == 0)
            return null;
        for (int i = 0; i < mCourseList.size(); i++) {
            if (mCourseList.get(i).getDownloadResList() == null)
                continue;
            for (int j = 0; j < mCourseList.get(i).getDownloadResList().size(); j++) {
                if (mCourseList.get(i).getDownloadResList().get(j).getDownloadId() == info.getId()) {
                    return info;
                }
            }
        }

        return null;
    }

    /**
     * Sets the chapter's db id and user id in place; startDownloadLive calls it for chapters that
     * have no db id yet.
     */
    public void getLiveResDbId(int liveId, LivePlaybackDetailChapterEntity item) {
        // The user, live and chapter ids are joined the same way as for course resources.
        item.setDbId("" + mUserId + "_" + liveId + "_" + item.getChapterId());
        item.setUserId(mUserId);
    }

    /**
     * Same URL rule for a bare path; isDownloadFinish and the listener-removal methods use it.
     */
    public DownloadInfo getResDownloadInfo(String resPath) {
        String url = "";
        if(resPath.startsWith("http") || resPath.startsWith("resources")){
            url = resPath.startsWith("resources") ? ApiConstants.API_URL +  resPath : resPath;
        }
        return mDownload.getDownloadInfo(url);
    }

    /**
     * 根据资源地址查询下载信息
     * @param resPath
     * @return
     */
    public DownloadInfo getLiveResDownloadInfo(String resPath) {
        String url = "";
        if(resPath.startsWith("http") || resPath.startsWith("resources")){
            url = resPath.startsWith("resources") ? ApiConstants.API_URL +  resPath : resPath;
        }
        return mDownload.getDownloadInfo(url);
    }

    /**
     * 获取下载的资源是否下载完成
     *
     * @param item
     * @return
     */
    public boolean isDownloadFinish(CourseResEntity item) {
        // State 4 is the value both isDownloadFinish methods treat as finished; on a match the
        // item's local path is also set from the info, so callers get the file path in the same
        // call.
        DownloadInfo info = getResDownloadInfo(item.getResPath());
        if (info != null && info.getState() == 4) {
            item.setLocalPath(info.getTargetPath());
            return true;
        }
        return false;
    }

    /**
     * 获取下载的资源是否下载完成
     *
     * @param item
     * @return
     */
    public boolean isDownloadFinish(LivePlaybackDetailChapterEntity item) {
        // Same check for a chapter, resolving its download URL the same way.
        DownloadInfo info = getLiveResDownloadInfo(item.getDownurl());
        if (info != null && info.getState() == 4) {
            item.setLocalPath(info.getTargetPath());
            return true;
        }
        return false;
    }

    /**
     * 添加到本地数据库
     *
     * @param item
     * @return
     */
    public CourseResEntity addResTask(CourseResEntity item) {
        // Writes straight to the database without touching the cached course list; a null result
        // is returned without logging.
        CourseResEntity task = mDBDownloadController.addResTask(item);
        if (task != null)
            MyLog.e("addResTask add model = " + task.getLocalPath());
        return task;
    }

    /**
     * 添加到本地数据库
     *
     * @param item
     * @return
     */
    public LivePlaybackDetailChapterEntity addLiveResTask(LivePlaybackDetailChapterEntity item) {
        // Like addResTask, the cached live list is left as it is.
        LivePlaybackDetailChapterEntity task = mDBDownloadController.addLiveResTask(item);
        if (task != null)
            MyLog.e("addResTask add model = " + task.getLocalPath());
        return task;
    }

    /**
     * Removes the download task of each non-null resource before deleting the course row, and
     * reloads the cache only when the delete succeeds; a null item returns false with nothing
     * removed.
     */
    public boolean deleteCourseTask(CourseEntity item) {
        if (item == null)
            return false;
        List<CourseResEntity> resList = item.getDownloadResList();
        if (resList != null && resList.size() > 0) {
            String url = "";
            for (CourseResEntity res : resList) {
                if (res != null) {
                    if(res.getResPath().startsWith("http") || res.getResPath().startsWith("resources")){
                        url = res.getResPath().startsWith("resources") ? ApiConstants.API_URL +  res.getResPath() : res.getResPath();
                    }
                    mDownload.removeTask(url);
                }
            }
        }
        boolean isDelete = mDBDownloadController.deleteCourse(item);
        if (isDelete)
            mCourseList = mDBDownloadController.getAllCourse(mUserId);
        return isDelete;
    }

    /**
     * Same order for a live entry: chapter tasks are removed first, then the row, and the cache
     * reloads only on success.
     */
    public boolean deleteLiveTask(LivePlaybackDetailEntity item) {
        if (item == null)
            return false;
        List<LivePlaybackDetailChapterEntity> resList = item.getChapterList();
        if (resList != null && resList.size() > 0) {
            String url = "";
            for (LivePlaybackDetailChapterEntity res : resList) {
                if (res != null) {
                    if(res.getDownurl().startsWith("http") || res.getDownurl().startsWith("resources")){
                        url = res.getDownurl().startsWith("resources") ? ApiConstants.API_URL +  res.getDownurl() : res.getDownurl();
                    }
                    mDownload.removeTask(url);
                }
            }
        }
        boolean isDelete = mDBDownloadController.deleteLive(item);
        if (isDelete)
            mLiveList = mDBDownloadController.getAllLive(mUserId);
        return isDelete;
    }


    /**
     * A cached entry with the same db id is removed and the stored result added back, so the cache
     * holds one entry per db id; a new entry is cached only when the database returns non-null. A
     * null item or chapter list gives null.
     */
    public LivePlaybackDetailEntity addLive(LivePlaybackDetailEntity item) {
        if (item == null || item.getChapterList() == null)
            return null;
        LivePlaybackDetailEntity task = getLiveByDBId(item.getDbId());
        if (task != null) {
            mLiveList.remove(task);
            task = mDBDownloadController.addLive(item);
            mLiveList.add(task);
            return task;
        }
        task = mDBDownloadController.addLive(item);
        if (task != null)
            mLiveList.add(task);
        return task;
    }

    /**
     * 添加到本地数据库
     *
     * @param item
     * @return
     */
    public CourseEntity addCourse(CourseEntity item) {
        // Same replace-or-add rule for courses, keyed by db id, with a null item or resource list
        // giving null.
        if (item == null || item.getDownloadResList() == null)
            return null;
        CourseEntity task = getCourseByDBId(item.getDbId());
        if (task != null) {
            mCourseList.remove(task);
            task = mDBDownloadController.addCourse(item);
            mCourseList.add(task);
            return task;
        }
        task = mDBDownloadController.addCourse(item);
        if (task != null)
            mCourseList.add(task);
        return task;
    }

    /**
     * 单个下载，开始 或 暂停
     *
     * @param item
     */
    public void download(CourseEntity course, CourseResEntity item, List<CourseResEntity> allRes, DownloadItemViewHolder holder) {
        // No info on the holder means nothing has started yet, so start; otherwise states 0, 3 and
        // 5 start or resume, state 2 pauses, and any other state, 4 included, does nothing.
        if (holder.downloadInfo == null) {// 开始下载
            startDownload(course, item, allRes, holder);
        } else {// 继续 or  暂停
            switch (holder.downloadInfo.getState()) {
                case 0:
                case 3:
                case 5:
                    startDownload(course, item, allRes, holder);
                    break;
                case 2:
                    pauseDownload(item);
                    break;
            }
        }
    }

    /**
     * 单个下载，开始 或 暂停
     *
     * @param item
     */
    public void downloadLive(LivePlaybackDetailEntity course, LivePlaybackDetailChapterEntity item, List<LivePlaybackDetailChapterEntity> allRes, DownloadItemViewHolder holder) {
        // Same dispatch for a live chapter, using the live start and pause paths.
        if (holder.downloadInfo == null) {// 开始下载
            startDownloadLive(course, item, allRes, holder);
        } else {// 继续 or  暂停
            switch (holder.downloadInfo.getState()) {
                case 0:
                case 3:
                case 5:
                    startDownloadLive(course, item, allRes, holder);
                    break;
                case 2:
                    pauseDownloadLive(item);
                    break;
            }
        }
    }

    /**
     * 开始下载
     *
     * @param course
     * @param item
     * @param allRes
     * @param holder
     */
    public void startDownload(CourseEntity course, CourseResEntity item, List<CourseResEntity> allRes, DownloadItemViewHolder holder) {
        // The course's db id is set first because addCourse looks the course up by it in the
        // cache.
        getCourseDbId(course);
        for (CourseResEntity res : allRes) {
            // Only the resource whose id matches item gets a task; ids are compared, so item need
            // not be the same object as the list element.
            if (res.getResId() == item.getResId()) {// 正在下载的item赋值
                String url = null;
                if(res.getResPath().startsWith("http") || res.getResPath().startsWith("resources")){
                    url = res.getResPath().startsWith("resources") ? ApiConstants.API_URL +  res.getResPath() : res.getResPath();
                }
                // If the returned info is already in state 4, that state is kept and the holder
                // told at once; otherwise the resource is marked 1 until the task-end listener
                // stores the real state.
                DownloadInfo info = mDownload.addTask(url, holder.downloadListener);
                if (info.getState() == 4){
                    res.setState(info.getState());
                    holder.onFinish();
                } else {
                    res.setState(1);
                }
                // This local path is what the task-end listener later compares with the info's
                // target path, so it must come from the same info.
                res.setLocalPath(info.getTargetPath());
                item.setDownloadId(info.getId());
                res.setDownloadId(info.getId());
                MyLog.e("startDownload LocalPath = " + res.getLocalPath());
            }
            // Each resource in allRes, not only the one started, gets a db id if it lacks one, so
            // the whole list can be stored.
            if (StrUtil.isEmpty(res.getDbId())) {// 生成DbId
                getResDbId(course.getCourseId(), res);
            }
        }
        // The course's resource list is replaced by a new list holding allRes before the course is
        // stored and cached.
        course.setDownloadResList(new ArrayList<CourseResEntity>());
        course.getDownloadResList().addAll(allRes);
        addCourse(course);
        if (mDownloadTaskListener != null)
            mDownloadTaskListener.OnTaskEndListener();
    }

    /**
     * 开始下载  直播的结构和课程不同
     *
     * @param course
     * @param item
     * @param allRes
     * @param holder
     */
    public void startDownloadLive(LivePlaybackDetailEntity course, LivePlaybackDetailChapterEntity item, List<LivePlaybackDetailChapterEntity> allRes, DownloadItemViewHolder holder) {
        // Same flow as startDownload, but the chapter's download id is not set and its state is
        // always 1, even if the task has already finished.
        getLiveDbId(course);
        for (LivePlaybackDetailChapterEntity res : allRes) {
            if (res.getChapterId() == item.getChapterId()) {// 正在下载的item赋值
                String url = null;
                if(res.getDownurl().startsWith("http") || res.getDownurl().startsWith("resources")){
                    url = res.getDownurl().startsWith("resources") ? ApiConstants.API_URL +  res.getDownurl() : res.getDownurl();
                }
                DownloadInfo info = mDownload.addTask(url, holder.downloadListener);
                res.setLocalPath(info.getTargetPath());
                res.setState(1);
                MyLog.e("startDownload LocalPath = " + res.getLocalPath());
            }
            if (StrUtil.isEmpty(res.getDbId())) {// 生成DbId
                getLiveResDbId(course.getPlaybackid(), res);
            }
        }
        course.setChapterList(new ArrayList<LivePlaybackDetailChapterEntity>());
        course.getChapterList().addAll(allRes);
        addLive(course);
        if (mDownloadTaskListener != null)
            mDownloadTaskListener.OnTaskEndListener();
    }

    /**
     * Pauses by the URL built with the same rule addTask received, so the key matches the running
     * task.
     */
    public void pauseDownload(CourseResEntity item) {
        String url = "";
        if(item.getResPath().startsWith("http") || item.getResPath().startsWith("resources")){
            url = item.getResPath().startsWith("resources") ? ApiConstants.API_URL +  item.getResPath() : item.getResPath();
        }
        mDownload.pauseTask(url);
    }

    /**
     * Same URL rule applied to the chapter's download URL.
     */
    public void pauseDownloadLive(LivePlaybackDetailChapterEntity item) {
        String url = "";
        if(item.getDownurl().startsWith("http") || item.getDownurl().startsWith("resources")){
            url = item.getDownurl().startsWith("resources") ? ApiConstants.API_URL +  item.getDownurl() : item.getDownurl();
        }
        mDownload.pauseTask(url);
    }

    /**
     * Calls removeListener on the info of each resource Download knows; resources with no info are
     * skipped and a null list does nothing.
     */
    public void removeResListener(List<CourseResEntity> resList) {
        if(resList == null){
            return;
        }
        for (CourseResEntity res : resList) {
            DownloadInfo info = getResDownloadInfo(res.getResPath());
            if(info != null){
                info.removeListener();
            }
        }
    }

    public void removeLiveResListener(List<LivePlaybackDetailChapterEntity> liveResList) {
        if(liveResList == null){
            return;
        }
        for (LivePlaybackDetailChapterEntity chapter : liveResList) {
            // Chapters are looked up through getResDownloadInfo, which applies the same URL rule
            // as the live lookups.
            DownloadInfo info = getResDownloadInfo(chapter.getDownurl());
            if(info != null){
                info.removeListener();
            }
        }
    }

    /**
     * 退出程序，暂停所有下载
     */
    public void pauseAllTask() {
        // Delegates to Download, so tasks outside this user's cached lists are paused too.
        mDownload.pauseAllTask();
    }

    /**
     * Counts every task Download holds, not only this user's.
     */
    public int getAllTaskSize() {
        return mDownload.getAllTask().size();
    }

    /**
     * Class initialization runs once, on first access to HolderClass, so the private constructor
     * runs then and every getImpl returns that one instance.
     */
    private static final class HolderClass {
        private static final DownloadTaskManager INSTANCE = new DownloadTaskManager();
    }
}
