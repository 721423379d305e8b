/*
 * Serialises all work on a cached statistics table through one Handler. Callers post coded
 * messages: 101 resets upload state and purges uploaded rows, 102 marks listed session ids
 * uploaded, 103 counts pending rows and uploads them once there are enough, and 104 inserts a
 * stat. handleMessage installs a one-time wrapper around Room's invalidation runnable, dispatches
 * the message, and re-posts it after a delay when the database is locked. For uploads,
 * runInTransaction(this) reaches collectStats through call, so purging, reading and marking rows
 * as uploading happen in one transaction.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.cache.repository.Stat;
import com.xm.ark.statistics.cache.repository.StatDatabaseHolder;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

final class StatSyncHandler implements Handler.Callback, Callable {

    /**
     * Stays false, so installing the wrapper is retried on every message, until a non-null
     * runnable has been wrapped.
     */
    private volatile boolean registered = false;
    private final Handler handler;
    private final StatUploader uploader;
    private final StatListener listener;

    StatSyncHandler(JsonResultCallback resultCallback, StatListener listener) {
        uploader = new StatUploader(resultCallback);
        this.listener = listener;
        // This object is passed as the handler's callback, so messages posted by the methods below
        // are meant to reach handleMessage.
        handler = StatUtils.createHandlerWithCallback(StringDecoder.decode(""), this);
    }

    /**
     *  锁定队列的重试处理
     * @param msg
     * @param exception
     */
    private void retryOnLocked(Message msg, SQLiteDatabaseLockedException exception) {
        // A first lock failure wraps the payload in a type-1 MessageBody and retries after 3000
        // ms; any later lock failure on that message takes the type-1 branch and retries every
        // 5000 ms.
        Object obj = msg.obj;
        if (obj instanceof MessageBody) {
            int type = ((MessageBody) obj).type;
            switch (type) {
                case 1:
                    // Ends a transaction left open by the failed attempt so that the retry starts
                    // outside it.
                    if (StatDatabaseHolder.getDatabase().inTransaction()) {
                        StatDatabaseHolder.getDatabase().endTransaction();
                    }
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    //延迟后重新发送该消息
                    handler.sendMessageDelayed(msg, 5000);
                    break;
                default:
                    throw exception;
            }
        } else {
            // Wrapping is safe because every case in dispatchMessage that reads obj unwraps a
            // MessageBody.
            MessageBody body = new MessageBody();
            body.type = 1;
            body.payload = obj;
            msg.obj = body;
            StringDecoder.decode("");
            StringDecoder.decode("");
            //延迟后重新发送该消息
             handler.sendMessageDelayed(msg, 3000);
        }
    }

    /**
     * 通过反射包装InvalidationTracker中的Runnable，捕获其异常
     */
    private void hookInvalidationTracker() {
        if (registered) {
            return;
        }
        try {
            InvalidationTracker tracker = StatDatabaseHolder.getDatabase().getInvalidationTracker();
            Field field = tracker.getClass().getDeclaredField(StringDecoder.decode(""));
            field.setAccessible(true);
            final Runnable old = (Runnable) field.get(tracker);
            if (old != null) {
                //需要通过反射实现
                field.set(tracker, new Runnable() {
                    @Override
                    public void run() {
                        try {
                            old.run();
                        } catch (Exception e) {
                            StringDecoder.decode("");
                        }
                    }
                });
                registered = true;
            }
        } catch (Exception e) {
            StringDecoder.decode("");
        }
    }

    /**
     * 核心方法 通讯 分发接收到的消息 根据不同状态走不同路径
     * @param msg
     */
    private void dispatchMessage(Message msg) {
        Object obj = msg.obj;
        final int what = msg.what;
        switch (what) {
            case 101: {
                //初始化操作
                StatDatabaseHolder.getDao().resetUploadState();
                StatDatabaseHolder.getDao().deleteUploaded();
                StatUtils.log(StringDecoder.decode(""));
                break;
            }
            case 102: {
                //解析数据并写入数据库
                JSONObject json = (obj instanceof MessageBody) ? (JSONObject) ((MessageBody) obj).payload : (JSONObject) obj;
                List<String> stats = StatUtils.parseStringList(json);
                // A null or empty id list changes nothing.
                if (stats != null && !stats.isEmpty()) {
                    StatDatabaseHolder.getDao().markUploaded(stats);
                    StatUtils.log(StringDecoder.decode("") + stats);
                }
                break;
            }
            case 103: {
                //上报操作
                StatUtils.log(StringDecoder.decode(""));
                // The payload is the minimum pending count needed to upload; flush passes 0.
                int minSize = (obj instanceof MessageBody) ? (int) ((MessageBody) obj).payload : (int) obj;
                int howMany = 0;
                try {
                    // If counting fails, howMany stays 0, so neither the listener nor an upload is
                    // triggered.
                    howMany = StatDatabaseHolder.getDao().countPending();
                } catch (Exception e) {
                    StringDecoder.decode("");
                }
                if (listener != null && howMany != 0) {
                    // The listener is notified whenever rows are pending, even when there are too
                    // few to upload.
                    listener.schedule(2);
                }
                // With minSize 10 and 7 pending, nothing is uploaded; with minSize 0, any non-zero
                // count uploads.
                if (howMany != 0 && howMany >= minSize) {
                    // When the disable flag is set, rows stay pending and nothing is uploaded.
                    if(ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId()){
                        StatUtils.log(StringDecoder.decode(""));
                    }else{
                        try {
                            // A lock exception thrown here escapes to handleMessage and triggers
                            // the delayed retry.
                            List<Stat> stats = (List<Stat>) StatDatabaseHolder.getDatabase().runInTransaction(this);
                            uploader.upload(stats);
                            StatUtils.log(StringDecoder.decode("") + stats);
                        } catch (SQLiteFullException full) {
                            full.printStackTrace();
                        }
                    }
                }
                break;
            }
            case 104: {
                Stat stat = (obj instanceof MessageBody) ? (Stat) ((MessageBody) obj).payload : (Stat) obj;
                try {
                    StatDatabaseHolder.getDao().insertStat(stat);
                } catch (SQLiteFullException full) {
                    full.printStackTrace();
                }
                StatUtils.log(StringDecoder.decode("") + stat);
                break;
            }
        }
    }

    /**
     * 请求上报全部缓存数据
     */
    void flush() {
        // Passing 0 uploads as soon as at least one row is pending.
        requestUpload(0);
    }

    /**
     * 收集统计数据
     */
    public List<Stat> collectStats() throws Exception {
        // Rows already confirmed through message 102 are purged before pending rows are read.
        StatDatabaseHolder.getDao().deleteUploaded();
        List<Stat> stats;
        try {
            stats = StatDatabaseHolder.getDao().getPendingStats();
        } catch (Exception e) {
            // A failed read becomes an empty list, which returns early without marking anything.
            stats = new ArrayList<Stat>();
            StringDecoder.decode("");
        }
        List<String> list = new ArrayList<String>();
        if (stats.isEmpty()) {
            return stats;
        }
        for (Stat stat : stats) {
            list.add(stat.sessionId);
        }
        // The returned stats are marked uploading by session id before they are handed to the
        // uploader.
        StatDatabaseHolder.getDao().markUploading(list);
        return stats;
    }

    /**
     * 在事务中收集待上报的数据
     */
    @Override
    public Object call() throws Exception {
        return collectStats();
    }

    /**
     * 处理消息
     * @param msg
     * @return true if no further handling is desired
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg == null) {
            return false;
        }
        //注册钩子
        hookInvalidationTracker();
        try {
            dispatchMessage(msg);
        } catch (SQLiteDatabaseLockedException e) {
            //处理锁定问题
            retryOnLocked(Message.obtain(msg), e);
        } catch (SQLiteFullException full) {
            //数据库空间已满
            full.printStackTrace();
        } catch (SQLiteDiskIOException ioException) {
            ioException.printStackTrace();
        }
        // Always false, so the Handler's own handleMessage still runs after this callback.
        return false;
    }

    /**
     * 入队过程
     * @param param
     */
    void enqueueEvent(JSONObject param) {
        JSONObject json = NetSeverUtils.parseParamJsonObject(param);
        // Sent as code 102, which marks the session ids parsed from the JSON as uploaded.
        Message msg = handler.obtainMessage(102, json);
        handler.sendMessage(msg);
    }

    /**
     * 初始化过程
     */
    void requestInit() {
        Message msg = handler.obtainMessage(101);
        handler.sendMessage(msg);
    }

    /**
     * 请求上报
     * @param size
     */
    void requestUpload(int size) {
        Message msg = handler.obtainMessage(103, size);
        handler.sendMessage(msg);
    }

    void enqueueStat(String status, JSONObject stat) {
        Stat stats = StatUtils.createStat(status, stat);
        Message message = handler.obtainMessage(104, stats);
        handler.sendMessage(message);
    }

    /**
     *  消息实体
     */
    private static class MessageBody {
        /**
         * Only the value 1 is set here, marking a message that has already been retried once.
         */
        int type;
        Object payload;
    }

}
