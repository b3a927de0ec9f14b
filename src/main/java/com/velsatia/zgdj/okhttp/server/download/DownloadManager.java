package com.velsatia.zgdj.okhttp.server.download;

import android.content.Context;

import com.velsatia.zgdj.okhttp.callback.FileCallback;
import com.velsatia.zgdj.okhttp.request.GetRequest;
import com.velsatia.zgdj.okhttp.server.listener.DownloadListener;
import com.velsatia.zgdj.utils.util.FileUtils;
import com.velsatia.zgdj.utils.util.StrUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The downloads of this process by key, in the order they were added. Call it from the main
 * thread.
 */
public class DownloadManager {

    private final Map<String, DownloadInfo> tasks = new LinkedHashMap<>();
    private final DownloadThreadPool threadPool = new DownloadThreadPool();
    private final File targetFolder;

    DownloadManager(Context context) {
        targetFolder = FileCallback.downloadFolder(context);
    }

    public DownloadThreadPool getThreadPool() {
        return threadPool;
    }

    public List<DownloadInfo> getAllTask() {
        return new ArrayList<>(tasks.values());
    }

    public DownloadInfo getDownloadInfo(String taskKey) {
        return tasks.get(taskKey);
    }

    /**
     * Saves under the file name of the request's url.
     */
    public DownloadInfo addTask(String taskKey, GetRequest request, DownloadListener listener) {
        return addTask(taskKey, null, request.getUrl(), request, listener);
    }

    /**
     * Adds the download, or takes the one already under this key; either way it starts (or
     * continues) unless it is waiting, running or finished. An empty fileName takes the url's.
     */
    public DownloadInfo addTask(String taskKey, String fileName, String url, GetRequest request,
                                DownloadListener listener) {
        DownloadInfo info = tasks.get(taskKey);
        if (info == null) {
            String name = StrUtil.isEmpty(fileName) ? FileUtils.getFileName(url) : fileName;
            info = new DownloadInfo(new File(targetFolder, name).getAbsolutePath(), request);
            tasks.put(taskKey, info);
        }
        if (listener != null) {
            info.setListener(listener);
        }
        int state = info.getState();
        if (state != DownloadInfo.WAITING && state != DownloadInfo.DOWNLOADING && state != DownloadInfo.FINISH) {
            DownloadTask task = new DownloadTask(info);
            info.setTask(task);
            info.setState(DownloadInfo.WAITING);
            task.notifyListener(false, null);
            threadPool.getExecutor().execute(task);
        }
        return info;
    }

    public void pauseTask(String taskKey) {
        DownloadInfo info = tasks.get(taskKey);
        if (info == null) {
            return;
        }
        int state = info.getState();
        if (state == DownloadInfo.WAITING || state == DownloadInfo.DOWNLOADING) {
            stop(info, false);
            info.setState(DownloadInfo.PAUSE);
            info.getTask().notifyListener(false, null);
        }
    }

    public void pauseAllTask() {
        for (String taskKey : new ArrayList<>(tasks.keySet())) {
            pauseTask(taskKey);
        }
    }

    /**
     * Stops the download and forgets it; with deleteFile its file is deleted too.
     */
    public void removeTask(String taskKey, boolean deleteFile) {
        DownloadInfo info = tasks.remove(taskKey);
        if (info == null) {
            return;
        }
        stop(info, deleteFile);
        info.setState(DownloadInfo.NONE);
        info.removeListener();
        if (deleteFile) {
            new File(info.getTargetPath()).delete();
        }
    }

    private void stop(DownloadInfo info, boolean deleteFile) {
        DownloadTask task = info.getTask();
        if (task != null) {
            task.cancel(deleteFile);
            // one that has not started yet never will
            threadPool.getExecutor().remove(task);
        }
    }
}
