/*
 * Stores and queries downloaded items through the shared LiteOrm instance in DBHelper, so
 * DBHelper.getLiteOrm must have run before any method here is called. Two record pairs are handled
 * the same way. CourseEntity and LivePlaybackDetailEntity rows are listed per user with the newest
 * download first, get a download time when they lack one, and are deleted one at a time.
 * CourseResEntity and LivePlaybackDetailChapterEntity rows are listed per user without sorting,
 * and before each save their state is copied onto any row with the same local path. A failed save
 * returns null, and a delete reports success only when exactly one row was removed.
 */
package com.velsatia.zgdj.core.db;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.velsatia.zgdj.model.app.live.LivePlaybackDetailChapterEntity;
import com.velsatia.zgdj.model.app.live.LivePlaybackDetailEntity;
import com.velsatia.zgdj.model.app.study.CourseEntity;
import com.velsatia.zgdj.model.app.study.CourseResEntity;
import com.velsatia.zgdj.utils.log.MyLog;
import com.velsatia.zgdj.utils.util.DateUtil;

import java.util.HashMap;
import java.util.List;

public class DBDownloadController {

    /******************************** 专题预习下载 ********************************/

    /**
     * 获取所有专题（预习）
     * @param userId
     * @return
     */
    public List<CourseEntity> getAllCourse(int userId){
        // Only rows whose _userId matches are returned, newest _downloadtime first; these column
        // names must match the entity's mapped columns or the query fails.
        List<CourseEntity> list = DBHelper.liteOrm.query(new QueryBuilder<CourseEntity>(CourseEntity.class)
                .where("_userId = ? ", userId)
                .appendOrderDescBy("_downloadtime")
        );
        return list;
    }

    /**
     * 添加专题（预习）
     * @param item
     * @return
     */
    public CourseEntity addCourse(CourseEntity item){
        // A zero download time counts as unset, so a time the caller supplied is kept and only
        // items without one get the current time.
        if (item.getDownloadTime() == 0l) {
            item.setDownloadTime(DateUtil.getMillis(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss")));
            MyLog.e("addCourse downloadtime = " + item.getDownloadTime());
        }
        // A non-positive id from save means failure; on success the same object is returned, so
        // callers keep the stamped time.
        long id = DBHelper.liteOrm.save(item);
        if(id <= 0){
            return null;
        }
        return item;
    }

    /**
     * 删除专题（预习）
     * @param item
     * @return
     */
    public boolean deleteCourse(CourseEntity item) {
        int res = DBHelper.liteOrm.delete(item);
        // Both zero and several affected rows count as failure, so deleting an item that is no
        // longer stored returns false.
        if(res != 1){
            return false;
        }
        return true;
    }

    /**
     * 获取所有CourseResEntity（专题下载中）
     * @param userId
     * @return
     */
    public List<CourseResEntity> getAllRes(int userId){
        // Unlike the finished-item lists there is no ordering, so rows come back in whatever order
        // the database yields.
        List<CourseResEntity> list = DBHelper.liteOrm.query(new QueryBuilder<CourseResEntity>(CourseResEntity.class)
                .where("_userId = ? ",userId)
        );
        return list;
    }

    /**
     * 添加CourseResEntity（专题下载中）
     * @param item
     * @return
     */
    public CourseResEntity addResTask(CourseResEntity item){
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("_state", item.getState());
        // Before the save, every stored row whose _localPath equals the item's gets the item's
        // state; the update result is ignored, so only the save decides the return value.
        DBHelper.liteOrm.update(new WhereBuilder(CourseResEntity.class).where("_localPath = ? ", item.getLocalPath()),
                new ColumnsValue(map), ConflictAlgorithm.Fail);
        long id = DBHelper.liteOrm.save(item);
        if(id <= 0){
            return null;
        }
        return item;
    }

    /**
     * 获取所有LivePlaybackDetailEntity（直播）
     * @return
     */
    public List<LivePlaybackDetailEntity> getAllLive(int userId){
        // Same user filter and newest-first ordering as getAllCourse, applied to live playback
        // records.
        List<LivePlaybackDetailEntity> list = DBHelper.liteOrm.query(new QueryBuilder<LivePlaybackDetailEntity>(LivePlaybackDetailEntity.class)
                .where("_userId = ? ", userId)
                .appendOrderDescBy("_downloadtime")
        );
        return list;
    }

    /**
     * 添加LivePlaybackDetailEntity（直播）
     * @param item
     * @return
     */
    public LivePlaybackDetailEntity addLive(LivePlaybackDetailEntity item){
        if (item.getDownloadTime() == 0l) {
            item.setDownloadTime(DateUtil.getMillis(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss")));
            MyLog.e("addLive downloadtime = " + item.getDownloadTime());
        }
        long id = DBHelper.liteOrm.save(item);
        if(id <= 0){
            return null;
        }
        return item;
    }

    /**
     * 删除LivePlaybackDetailEntity（直播）
     * @param item
     * @return
     */
    public boolean deleteLive(LivePlaybackDetailEntity item) {
        int res = DBHelper.liteOrm.delete(item);
        if(res != 1){
            return false;
        }
        return true;
    }

    /**
     * 获取所有LivePlaybackDetailChapterEntity（直播下载中）
     * @param userId
     * @return
     */
    public List<LivePlaybackDetailChapterEntity> getAllLiveRes(int userId){
        List<LivePlaybackDetailChapterEntity> list = DBHelper.liteOrm.query(new QueryBuilder<LivePlaybackDetailChapterEntity>(LivePlaybackDetailChapterEntity.class)
                .where("_userId = ? ",userId)
        );
        return list;
    }

    /**
     * 添加LivePlaybackDetailChapterEntity（直播下载中）
     * @param item
     * @return
     */
    public LivePlaybackDetailChapterEntity addLiveResTask(LivePlaybackDetailChapterEntity item){
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("_state", item.getState());
        // Mirrors addResTask for live chapter rows, again matching on _localPath before saving.
        DBHelper.liteOrm.update(new WhereBuilder(LivePlaybackDetailChapterEntity.class).where("_localPath = ? ", item.getLocalPath()),
                new ColumnsValue(map), ConflictAlgorithm.Fail);
        long id = DBHelper.liteOrm.save(item);
        if(id <= 0){
            return null;
        }
        return item;
    }
}
