/*
 * Wraps the download manager obtained from DownloadService in one lazily created shared instance,
 * so callers queue, pause, look up and remove downloads by a string tag. Each addTask overload
 * builds a GET request through OkHttpUtils and hands it, with the tag and listener, to the
 * manager; the other methods forward straight to that same manager.
 */
package com.velsatia.zgdj.api.net;

import com.velsatia.zgdj.okhttp.OkHttpUtils;
import com.velsatia.zgdj.okhttp.request.GetRequest;
import com.velsatia.zgdj.okhttp.server.download.DownloadInfo;
import com.velsatia.zgdj.okhttp.server.download.DownloadManager;
import com.velsatia.zgdj.okhttp.server.download.DownloadService;
import com.velsatia.zgdj.okhttp.server.listener.DownloadListener;

import java.util.List;

public class Download {

    private static Download instance ;
    private DownloadManager downloadManager;


    /**
     * The first call creates the instance and binds it to DownloadService's manager; later calls
     * return that same object, so every caller works against one manager.
     */
    public static Download getInstance() {
        if(instance == null) {
            instance = new Download();
            instance.downloadManager = DownloadService.getDownloadManager();
        }
        return instance;
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    public List<DownloadInfo> getAllTask() {
        return downloadManager.getAllTask();
    }


    /**
     * The tag also serves as the URL fetched here.
     */
    public DownloadInfo addTask(String tag, DownloadListener listener) {
      GetRequest request =  OkHttpUtils.get(tag);
       return downloadManager.addTask( tag , request , listener );
    }

    /**
     * Unlike the two-argument form, the GET request is built from url, and the tag only identifies
     * the task.
     */
    public DownloadInfo addTask(String tag, String name, String url, DownloadListener listener) {
        GetRequest request =  OkHttpUtils.get(url);
        return downloadManager.addTask( tag , name, url , request , listener );
    }

    public void pauseTask(String tag) {
        downloadManager.pauseTask(tag);
    }

    public DownloadInfo getDownloadInfo(String tag) {
       return downloadManager.getDownloadInfo(tag);
    }

    public void removeTask(String tag) {
        downloadManager.removeTask(tag,true);
    }

    public void pauseAllTask(){
        downloadManager.pauseAllTask();
    }


}
