/*
 * Holds one process-wide Qiniu UploadManager built from a fixed Configuration. Files larger than
 * 512 KB (524288 bytes) are uploaded in 256 KB (262144-byte) chunks, so a 1 MB file goes up as
 * four chunks. The connect timeout is 10 seconds, the response timeout is 60 seconds, and the
 * region is Zone.zone1. Callers reach the manager through getInstance().getUploadManager().
 */
package com.renritix.sunboyparents.util;

import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

/**
 * 七牛上传类、
 *
 * 描述：单例模式，程序只存在一个实例
 * 优点：在这一个类实例化的时候，只实例化一次，不会出现频繁new配置文件类对象的情况，节约内存
 * config是上传的配置类，五个重要参数:
 * 第一个参数是上传片的大小
 * 第二个参数是文件大于多大时采取什么上传方式（上传策略）
 * 第三个是连接超时时间
 * 第四个是响应超时时间
 * 第五个是指定地区（可以就近入库）
 */
public class QiNiuUploadUtil {

    private static QiNiuUploadUtil qiNiuUploadUtil = null;
    private Configuration config;
    /**
     * Static, yet assigned in the constructor, so each new QiNiuUploadUtil, including one made
     * through the public constructor, replaces the manager that every caller gets.
     */
    private static UploadManager uploadManager;

    /**
     * 构造函数
     */
    public QiNiuUploadUtil() {
        config = new Configuration.Builder()
                .chunkSize(256 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(512 * 1024)    // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时（秒）
                .responseTimeout(60)          // 服务器响应超时（秒）
                .zone(Zone.zone1)             // 指定上传地区
                .build();
        uploadManager = new UploadManager(config);

    }

    /**
     * 加同步锁
     * @return
     */
    public synchronized static QiNiuUploadUtil getInstance(){
        if (qiNiuUploadUtil == null) {
            qiNiuUploadUtil = new QiNiuUploadUtil();
        }
        return qiNiuUploadUtil;
    }

    public UploadManager getUploadManager(){
        return uploadManager;
    }

}
