/*
 * Keeps the logged-in parent's account and profile, the current child with its school and class,
 * location, upload tokens and app flags as key-value pairs in one private SharedPreferences file
 * named user_info_manager. Callers reach it through getInstance, which opens the file once. Every
 * setter writes one key and commits synchronously, and every getter returns a fixed default when
 * its key is absent. UserLoginSuccInit and reFreshUserInfo copy a server user record into the
 * account keys, and SaveFirstStudent fills the current-child keys. LogoutReset clears most
 * per-user keys in a single commit and leaves install-level flags, location, and the job and
 * heading upload tokens and URLs in place.
 */
package com.renritix.sunboyparents.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.renritix.sunboyparents.main.bean.ListStudentBean;
import com.renritix.sunboyparents.main.bean.UserMessageBean;

import java.util.HashMap;

/**
 * 该类的作用使用操作的SharedPreferences来存储数据
 */
public class UserInfoManager {

    /**
     * These strings are the key names in the preferences file. Renaming one makes values saved
     * under the old name unreachable. Each key must also keep one value type, because reading a
     * key with a getter of a different type throws ClassCastException.
     */
    private final static String TOKEN = "token";

    private final static String USER_ID = "user_id";
    private final static String USER_NICK = "user_nick";
    private final static String USER_GENDER = "user_gender";
    private final static String USER_PHONE = "user_phone";
    private final static String USER_NAME = "user_name";
    private final static String SCHOOL_NAME = "school_name";
    private final static String USER_HEAD_URL = "head_url";


    private final static String USER_LOGIN_TYPE = "user_login_type";

    private final static String LOGIN_ACCOUNT = "login_account";

    private final static String PASSWORD = "password";

    private final static String ISLOGIN = "is_login";

    private final static String RONG_IM_TOKEN = "rong_im_token";

    private final static String USER_CUR_SCHOOL_ID = "user_cur_school_id";
    private final static String USER_CUR_SCHOOL_NAME = "user_cur_school_name";
    private final static String USER_CUR_BABY_NAME = "user_cur_baby_name";
    private final static String USER_CUR_BABY_ID = "user_cur_baby_id";
    private final static String USER_CUR_BABY_IMAGE = "user_cur_baby_image";
    private final static String USER_CUR_BABY_CLASS_ID = "user_cur_baby_class_id";
    private final static String USER_CUR_BABY_CLASS_NAME = "user_cur_baby_class_name";
    /**
     * Stored as an int, unlike the string-valued current-child keys around it, and not removed by
     * LogoutReset.
     */
    private final static String CLASS_SIZE = "class_size";
    private final static String USER_CUR_BABY_VIP_FLAG = "user_cur_baby_vip_flag";
    private final static String GRADE_ID= "grade_id";
    private final static String GRADE_NAME= "grade_name";
    private final static String USER_CUR_BABY_BIRTHDAY= "user_cur_baby_birthday";
    private static final String QINIU_TOKEN = "qiniu_token";
    private static final String QINIU_AVATOR_URL = "qiniu_avator_url";
    private static final String BABY_HEIGHT = "baby_height";
    private static final String CHILD_FLAG = "child_flag";
    private static final String FAMILY_GROUP_ID = "family_group_id";
    private static final String USER_MESSAGE_ALARM_SWITCH = "user_message_alarm_switch";
    private static final String WALLET_INSTALLED = "wallet_installed";
    private static final String NOTICE_USER_ID = "notice_user_id";

    private static final String AREA_ID = "area_id";
    /**
     * FIRST_START, VERSION_CODE_GUIDE and WALLET_INSTALLED are not removed by LogoutReset, so
     * their values carry over from one login to the next.
     */
    private static final String FIRST_START = "first_start";
    /**
     * Latitude, longitude, city name and city code are stored as strings and also survive
     * LogoutReset.
     */
    private static final String USER_LAT = "user_lat";
    private static final String USER_LNG = "user_lng";
    private static final String USER_CITY_NAME= "user_city_name";
    private static final String USER_CITY_CODE= "user_city_code";

    /**
     * LogoutReset does not remove the job video, image and voice pairs or the heading pair,
     * whereas it does remove QINIU_TOKEN and QINIU_AVATOR_URL.
     */
    private static final String QINIU_JOBVIDEO_TOKEN = "qiniu_jobvideo_token";
    private static final String QINIU_JOBVIDEO_URL = "qiniu_jobvideo_url";

    private static final String QINIU_JOBIMAGE_TOKEN = "qiniu_jobimg_token";
    private static final String QINIU_JOBIMAGE_URL = "qiniu_jobimg_url";

    private static final String QINIU_JOBVOICE_TOKEN = "qiniu_jobvoice_token";
    private static final String QINIU_JOBVOICE_URL = "qiniu_jobvoice_url";

    private static final String QINIU_HEADING_TOKEN = "qiniu_heading_token";
    private static final String QINIU_HEADING_URL = "qiniu_heading_url";
    private static final String VERSION_CODE_GUIDE = "version_code_guide";
    private static final String USER_ONCE_VIDEO_DATE = "user_once_video_date";
    private static final String CHILD_POSITION = "child_position";


    /**
     * Opened once, in the constructor. Every getter and setter goes through this single handle.
     */
    private SharedPreferences sharedPreference;

    /**
     * Created lazily by getInstance and then kept for the life of the process.
     */
    private static UserInfoManager userInfoManager = null;

    /**
     * 构造函数
     */
    public UserInfoManager(Context context) {
        //传入一个SharedPreferences的数据文件名称，如果不存在，则创建它
        sharedPreference = context.getSharedPreferences("user_info_manager", Context.MODE_PRIVATE);
    }

    /**
     * 单例模式，程序只存在一个实例
     * 优点：在这一个类实例化的时候，只实例化一次，不会出现频繁new配置文件类对象的情况，节约内存
     *
     * 加同步锁
     * @return
     */
    public synchronized static UserInfoManager getInstance(Context context) {
        // Only the first call's context is used to open the file, and later calls ignore their
        // argument. The method is synchronized, so two threads calling at once still get one
        // instance. The context is not stored; only the preferences handle is kept.
        if (userInfoManager == null) {
            userInfoManager = new UserInfoManager(context);
        }
        return userInfoManager;
    }

    /**
     * 记录是哪个孩子
     * @return
     */
    public int getChildPosition(){
        // Returns 0 when nothing is stored, including right after LogoutReset, which removes this
        // key.
        return sharedPreference.getInt(CHILD_POSITION, 0);
    }

    /**
     * 记录是哪个孩子
     */
    public void setChildPosition(int  position){
        // commit() writes to disk on the caller's thread before it returns, and its boolean result
        // is not passed back. Every setter below follows this same edit, put, commit pattern.
        sharedPreference.edit().putInt(CHILD_POSITION, position).commit();
    }

    /**
     * 记录第一次播放视频日期
     */
    public String getUserOnceVideoDate(){
        // An empty string means no date has been stored. LogoutReset returns the key to that
        // state.
        return sharedPreference.getString(USER_ONCE_VIDEO_DATE, "");
    }

    /**
     * 记录第一次播放视频日期
     */
    public void setUserOnceVideoDate(String date){
        sharedPreference.edit().putString(USER_ONCE_VIDEO_DATE, date).commit();
    }

    /**
     * 记录进入app时的新手指导版本号
     * @return
     */
    public int getVersionCodeGuide() {
        // Defaults to 0 on a fresh install. Because LogoutReset keeps this key, the stored value
        // carries over between users.
        return sharedPreference.getInt(VERSION_CODE_GUIDE, 0);
    }

    /**
     * 记录进入app时的新手指导版本号
     */
    public void setVersionCodeGuide(int versionCode) {
        sharedPreference.edit().putInt(VERSION_CODE_GUIDE, versionCode).commit();
    }

    public String getQiniuToken() {
        return sharedPreference.getString(QINIU_TOKEN, "");
    }

    public void setQiniuToken(String token) {
        // Writes QINIU_TOKEN. This key is separate from TOKEN, which setUserToken writes, and from
        // the per-type job tokens below.
        sharedPreference.edit().putString(QINIU_TOKEN, token).commit();
    }

    /**
     * 获取七牛头像URL
     *
     * @return
     */
    public String getQiniuAvatorUrl() {
        // Empty until set, and empty again after LogoutReset.
        return sharedPreference.getString(QINIU_AVATOR_URL, "");
    }

    /**
     * 七牛头像URL
     *
     * @param qiniuAvatorUrl
     */
    public void setQiniuAvatorUrl(String qiniuAvatorUrl) {
        sharedPreference.edit().putString(QINIU_AVATOR_URL, qiniuAvatorUrl).commit();
    }

    /**
     * 获取七牛视频token
     * @return
     */
    public String getQiNiuJobVideoToken() {
        // Returns an empty string until a token is saved. LogoutReset leaves this key alone, so an
        // earlier user's token stays readable until it is overwritten.
        return sharedPreference.getString(QINIU_JOBVIDEO_TOKEN, "");
    }

    /**
     *设置七牛视频token
     * @param token
     */
    public void setQiNiuJobVideoToken(String token) {
        sharedPreference.edit().putString(QINIU_JOBVIDEO_TOKEN, token).commit();
    }

    /**
     * 获取七牛视频URL
     * @return
     */
    public String getQiNiuJobVideoUrl() {
        return sharedPreference.getString(QINIU_JOBVIDEO_URL, "");
    }

    /**
     * 七牛视频URL
     * @param qiniuAvatorUrl
     */
    public void setQiNiuJobVideoUrl(String qiniuAvatorUrl) {
        // Writes QINIU_JOBVIDEO_URL even though the parameter is named qiniuAvatorUrl. The image
        // and voice URL setters below share that parameter name and likewise write their own keys.
        sharedPreference.edit().putString(QINIU_JOBVIDEO_URL, qiniuAvatorUrl).commit();
    }

    /**
     * 获取七牛图片token
     * @return
     */
    public String getQiNiuJobImageToken() {
        return sharedPreference.getString(QINIU_JOBIMAGE_TOKEN, "");
    }

    /**
     *设置七牛图片token
     * @param token
     */
    public void setQiNiuJobImageToken(String token) {
        // Each token setter replaces only its own key, so the image token is independent of the
        // video and voice tokens.
        sharedPreference.edit().putString(QINIU_JOBIMAGE_TOKEN, token).commit();
    }

    /**
     * 获取七牛图片URL
     * @return
     */
    public String getQiNiuJobImageUrl() {
        return sharedPreference.getString(QINIU_JOBIMAGE_URL, "");
    }

    /**
     * 七牛图片URL
     * @param qiniuAvatorUrl
     */
    public void setQiNiuJobImageUrl(String qiniuAvatorUrl) {
        sharedPreference.edit().putString(QINIU_JOBIMAGE_URL, qiniuAvatorUrl).commit();
    }

    /**
     * 获取七牛语音token
     * @return
     */
    public String getQiNiuJobVoiceToken() {
        return sharedPreference.getString(QINIU_JOBVOICE_TOKEN, "");
    }

    /**
     *设置七牛语音token
     * @param token
     */
    public void setQiNiuJobVoiceToken(String token) {
        sharedPreference.edit().putString(QINIU_JOBVOICE_TOKEN, token).commit();
    }

    /**
     * 获取七牛语音URL
     * @return
     */
    public String getQiNiuJobVoiceUrl() {
        return sharedPreference.getString(QINIU_JOBVOICE_URL, "");
    }

    /**
     * 七牛语音URL
     * @param qiniuAvatorUrl
     */
    public void setQiNiuJobVoiceUrl(String qiniuAvatorUrl) {
        sharedPreference.edit().putString(QINIU_JOBVOICE_URL, qiniuAvatorUrl).commit();
    }

    /**
     * 获取七牛头像token
     * @return
     */
    public String getQiNiuHeadingToken() {
        // The heading token and URL use keys distinct from QINIU_TOKEN and QINIU_AVATOR_URL and,
        // unlike those, are kept at logout.
        return sharedPreference.getString(QINIU_HEADING_TOKEN, "");
    }

    /**
     *设置七牛头像token
     * @param token
     */
    public void setQiNiuHeadingToken(String token) {
        sharedPreference.edit().putString(QINIU_HEADING_TOKEN, token).commit();
    }

    /**
     * 获取七牛头像URL
     * @return
     */
    public String getQiNiuHeadingUrl() {
        return sharedPreference.getString(QINIU_HEADING_URL, "");
    }

    /**
     * 七牛头像URL
     * @param qiniuAvatorUrl
     */
    public void setQiNiuHeadingUrl(String qiniuAvatorUrl) {
        sharedPreference.edit().putString(QINIU_HEADING_URL, qiniuAvatorUrl).commit();
    }

    /**
     * 获取用户所在纬度
     * @return
     */
    public String getUserLat() {
        // Returns the stored text as-is. A caller that needs a number must parse it, and the empty
        // default cannot be parsed as a number.
        return sharedPreference.getString(USER_LAT, "");
    }

    /**
     * 设置用户所在纬度
     * @param user_lat
     */
    public void setUserLat(String user_lat) {
        sharedPreference.edit().putString(USER_LAT, user_lat).commit();
    }

    /**
     * 获取用户所在经度
     * @return
     */
    public String getUserLng() {
        return sharedPreference.getString(USER_LNG, "");
    }

    /**
     * 设置用户所在经度
     * @param user_lng
     */
    public void setUserLng(String user_lng) {
        sharedPreference.edit().putString(USER_LNG, user_lng).commit();
    }

    /**
     * 获取用户所在城市名字
     *
     * @return
     */
    public String getUserCityName() {
        // Empty until set. The value persists across LogoutReset along with the coordinates.
        return sharedPreference.getString(USER_CITY_NAME, "");
    }

    /**
     * 用户所在城市名字
     *
     * @param cityName
     */
    public void setUserCityName(String cityName) {
        sharedPreference.edit().putString(USER_CITY_NAME, cityName).commit();
    }

    /**
     * 获取用户所在城市编码
     *
     * @return
     */
    public String getUserCityCode() {
        return sharedPreference.getString(USER_CITY_CODE, "");
    }

    /**
     * 用户所在城市编码
     *
     * @param cityCode
     */
    public void setUserCityCode(String cityCode) {
        sharedPreference.edit().putString(USER_CITY_CODE, cityCode).commit();
    }

    /**
     * 获取年级id
     * @return
     */
    public String getGradeId() {
        // SaveFirstStudent fills this from the gradeid entry, and LogoutReset clears it.
        return sharedPreference.getString(GRADE_ID, "");
    }

    /**
     * 记录年级id
     */
    public void setGradeId(String gradeId) {
        sharedPreference.edit().putString(GRADE_ID, gradeId).commit();
    }

    /**
     * 获取年级名字
     * @return
     */
    public String getGradeNmae() {
        // Reads the same GRADE_NAME key that setGradeName writes, despite the spelling of this
        // method's name.
        return sharedPreference.getString(GRADE_NAME, "");
    }

    /**
     * 记录年级名字
     */
    public void setGradeName(String name) {
        sharedPreference.edit().putString(GRADE_NAME, name).commit();
    }
    /**
     * 获取当前宝宝生日
     * @return
     */
    public String getUserCurBabyBirth() {
        // Holds whatever text was stored; SaveFirstStudent takes it from the babybirthday entry.
        return sharedPreference.getString(USER_CUR_BABY_BIRTHDAY, "");
    }

    /**
     * 记录当前宝宝生日
     */
    public void setUserCurBabyBirth(String birthday) {
        sharedPreference.edit().putString(USER_CUR_BABY_BIRTHDAY, birthday).commit();
    }

    /**
     * 获取通知用户id
     *
     * @return
     */
    public String getNoticeUserId() {
        // Empty until set and removed by LogoutReset.
        return sharedPreference.getString(NOTICE_USER_ID, "");
    }

    /**
     * 设置通知用户id
     */
    public void setNoticeUserId(String userId) {
        sharedPreference.edit().putString(NOTICE_USER_ID, userId).commit();
    }
    /**
     * 当前宝宝VIP标识
     */
    public void setUserCurBabyVipFlag(boolean vipFlag) {
        sharedPreference.edit().putBoolean(USER_CUR_BABY_VIP_FLAG, vipFlag).commit();
    }

    public boolean getUserCurBabyVipFlag() {
        // Reads false until a value is stored. LogoutReset removes the key, which restores that
        // false default.
        return sharedPreference.getBoolean(USER_CUR_BABY_VIP_FLAG, false);
    }

    /**
     * 记录身高
     */
    public void setBabyHeight(String height) {
        sharedPreference.edit().putString(BABY_HEIGHT, height).commit();
    }

    public String getBabyHeight() {
        // Holds text, filled by SaveFirstStudent from the babyheight entry; it is empty when never
        // set.
        return sharedPreference.getString(BABY_HEIGHT, "");
    }

    /**
     * 宝宝标识符
     */
    public void setChildFlag(String flag) {
        sharedPreference.edit().putString(CHILD_FLAG, flag).commit();
    }

    public String getChildFlag() {
        // SaveFirstStudent fills this from the map's flag entry.
        return sharedPreference.getString(CHILD_FLAG, "");
    }


    /**
     * 设置家庭群id
     */
    public void setFamilyGroupId(String familyGroupId) {
        sharedPreference.edit().putString(FAMILY_GROUP_ID, familyGroupId).commit();
    }

    public String getFamilyGroupId() {
        // Written by both login-data methods from the server record's family group id, and removed
        // by LogoutReset.
        return sharedPreference.getString(FAMILY_GROUP_ID, "");
    }

    /**
     * 钱包是否安装
     */
    public void setWalletInstalled(boolean installed) {
        sharedPreference.edit().putBoolean(WALLET_INSTALLED, installed).commit();
    }

    public boolean getWalletInstalled() {
        // Defaults to true. LogoutReset leaves this key, so its last value carries over between
        // users.
        return sharedPreference.getBoolean(WALLET_INSTALLED, true);
    }

    /**
     * 消息提醒开关
     */
    public void setAlarmSwitch(boolean onOrOff) {
        sharedPreference.edit().putBoolean(USER_MESSAGE_ALARM_SWITCH, onOrOff).commit();
    }

    public boolean getAlarmSwitch() {
        // Defaults to true. Because LogoutReset removes the key, the switch reads as on again
        // after logout even if the user had stored false.
        return sharedPreference.getBoolean(USER_MESSAGE_ALARM_SWITCH, true);
    }


    /**
     * 获取宝宝班级名字
     * @return
     */
    public String getUserCurBabyClassName() {
        return sharedPreference.getString(USER_CUR_BABY_CLASS_NAME, "");
    }

    /**
     * 记录宝宝班级名字
     */
    public void setUserCurBabyClassName(String className) {
        sharedPreference.edit().putString(USER_CUR_BABY_CLASS_NAME, className).commit();
    }

    /**
     * 获取宝宝班级id
     * @return
     */
    public String getUserCurBabyClassId() {
        // Filled by SaveFirstStudent from the classid entry, and cleared by LogoutReset.
        return sharedPreference.getString(USER_CUR_BABY_CLASS_ID, "");
    }

    /**
     * 记录宝宝班级id
     */
    public void setUserCurBabyClassId(String classId) {
        sharedPreference.edit().putString(USER_CUR_BABY_CLASS_ID, classId).commit();
    }

    /**
     * 获取宝宝头像
     * @return
     */
    public String getUserCurBabyImage() {
        return sharedPreference.getString(USER_CUR_BABY_IMAGE, "");
    }

    /**
     * 记录宝宝的头像
     */
    public void setUserCurBabyImage(String imgUrl) {
        sharedPreference.edit().putString(USER_CUR_BABY_IMAGE, imgUrl).commit();
    }

    /**
     * 获取宝宝名字
     * @return
     */
    public String getCurBabyName() {
        return sharedPreference.getString(USER_CUR_BABY_NAME, "");
    }

    /**
     * 记录宝宝的名字
     */
    public void setUserCurBabyName(String babyName) {
        sharedPreference.edit().putString(USER_CUR_BABY_NAME, babyName).commit();
    }

    /**
     * 获取宝宝id
     *
     * @return
     */
    public String getCurBabyId() {
        // Filled by SaveFirstStudent from the babyid entry. An empty result means no current child
        // is stored.
        return sharedPreference.getString(USER_CUR_BABY_ID, "");
    }

    /**
     * 记录当前宝宝的ID
     */
    public void setUserCurBabyId(String babyId) {
        sharedPreference.edit().putString(USER_CUR_BABY_ID, babyId).commit();
    }

    /**
     * 是否是第一次启动app
     * @return
     */
    public boolean getFirstStart() {
        // Defaults to true until setFirstStart(false) is stored, and LogoutReset does not touch
        // it.
        return sharedPreference.getBoolean(FIRST_START, true);
    }

    public void setFirstStart(boolean flag) {
        sharedPreference.edit().putBoolean(FIRST_START, flag).commit();
    }

    /**
     * 获取地区ID
     * @return
     */
    public String getAreaId() {
        // Removed by LogoutReset, after which it returns an empty string.
        return sharedPreference.getString(AREA_ID, "");
    }

    public void setAreaId(String areaId) {
        sharedPreference.edit().putString(AREA_ID, areaId).commit();
    }

    /**
     * 记录融云Token
     * @param rongToken
     */
    public void setRongImToken(String rongToken) {
        sharedPreference.edit().putString(RONG_IM_TOKEN, rongToken).commit();
    }

    public String getRongImToken() {
        // Empty until setRongImToken stores a value, and cleared by LogoutReset.
        return sharedPreference.getString(RONG_IM_TOKEN, "");
    }

    /**
     * 记录当前选中宝宝所在学校
     */
    public void setCurSchoolName(String schoolName) {
        sharedPreference.edit().putString(USER_CUR_SCHOOL_NAME, schoolName).commit();
    }

    public String getCurSchoolName() {
        return sharedPreference.getString(USER_CUR_SCHOOL_NAME, "");
    }

    /**
     * 记录选中宝宝的学校ID
     */
    public void setCurSchoolId(String schoolId) {
        sharedPreference.edit().putString(USER_CUR_SCHOOL_ID, schoolId).commit();
    }


    public String getCurSchoolId() {
        // Filled by SaveFirstStudent from the schoolid entry. This key is separate from
        // SCHOOL_NAME, which holds the user's own school.
        return sharedPreference.getString(USER_CUR_SCHOOL_ID, "");
    }

    /**
     * 记录当前选中宝宝的班级人数
     */
    public void setCurClassSize(int classSize) {
        sharedPreference.edit().putInt(CLASS_SIZE, classSize).commit();
    }

    public int getCurClassSize() {
        // Returns 0 when unset. SaveFirstStudent is the method in this class that fills it, by
        // parsing stuCount.
        return sharedPreference.getInt(CLASS_SIZE, 0);
    }

    /**
     * 用户姓名
     */
    public void setUserName(String userName) {
        sharedPreference.edit().putString(USER_NAME, userName).commit();
    }

    public String getUserName() {
        return sharedPreference.getString(USER_NAME, "");
    }


    /**
     * 记录用户学校
     */
    public void setSchoolName(String schoolName) {
        sharedPreference.edit().putString(SCHOOL_NAME, schoolName).commit();
    }

    public String getSchoolName() {
        return sharedPreference.getString(SCHOOL_NAME, "");
    }

    /**
     * 获取当前登录账号
     */
    public String getLoginAccount() {
        // Both login-data methods store the server username here. They put the same value in
        // USER_NAME and USER_PHONE.
        return sharedPreference.getString(LOGIN_ACCOUNT, "");
    }

    /**
     * 记录当前登录的账号
     */
    public void SetLoginAccount(String loginName) {
        sharedPreference.edit().putString(LOGIN_ACCOUNT, loginName).commit();
    }

    /**
     * 获取当前登录的密码
     */
    public String getPassword() {
        // Returns the text that SetPassword stored, or an empty string after LogoutReset.
        return sharedPreference.getString(PASSWORD, "");
    }

    /**
     * 记录当前登录的密码
     */
    public void SetPassword(String password) {
        sharedPreference.edit().putString(PASSWORD, password).commit();
    }

    /**
     * 获取当前登录的状态、
     * @return
     */
    public boolean getIsLogin() {
        // False by default and after LogoutReset. Both login-data methods set it to true before
        // copying the other fields.
        return sharedPreference.getBoolean(ISLOGIN, false);
    }

    /**
     * 记录当前的登录状态
     */
    public void setIsLogin(boolean isLogin) {
        sharedPreference.edit().putBoolean(ISLOGIN, isLogin).commit();
    }

    /**
     * 用户id
     */
    public void setUserId(String userId) {
        sharedPreference.edit().putString(USER_ID, userId).commit();
    }

    public String getUserId() {
        // Empty when logged out, because LogoutReset removes USER_ID.
        return sharedPreference.getString(USER_ID, "");
    }

    /**
     * 用户昵称
     */
    public void setUserNick(String userNick) {
        sharedPreference.edit().putString(USER_NICK, userNick).commit();
    }

    public String getUserNick() {
        return sharedPreference.getString(USER_NICK, "");
    }

    /**
     * 用户性别
     */
    public void setUserGender(String userGender) {
        sharedPreference.edit().putString(USER_GENDER, userGender).commit();
    }

    public String getUserGender() {
        return sharedPreference.getString(USER_GENDER, "");
    }


    /**
     * 用户手机号
     */
    public void setUserPhone(String userPhone) {
        sharedPreference.edit().putString(USER_PHONE, userPhone).commit();
    }

    public String getUserPhone() {
        return sharedPreference.getString(USER_PHONE, "");
    }


    /**
     * 保存用户头像Url
     */
    public void setUserHeaderUrl(String userIconUrl) {
        sharedPreference.edit().putString(USER_HEAD_URL, userIconUrl).commit();
    }

    public String getUserHeaderUrl() {
        return sharedPreference.getString(USER_HEAD_URL, "");
    }

    /**
     * 用户登录标识
     * @param userLoginType
     */
    public void setUserLoginType(String userLoginType){
        sharedPreference.edit().putString(USER_LOGIN_TYPE, userLoginType).commit();
    }

    public String getUserLoginType(){
        // Stores whatever string the caller passes; both login-data methods pass the server
        // record's usertype cast to String.
        return sharedPreference.getString(USER_LOGIN_TYPE, "");
    }

    /**
     * 记录用户token
     * @param qiNiuToken
     */
    public void setUserToken(String qiNiuToken){
        // Writes the TOKEN key, not QINIU_TOKEN, despite the parameter name.
        sharedPreference.edit().putString(TOKEN, qiNiuToken).commit();
    }

    public String getUserToken() {
        return sharedPreference.getString(TOKEN, "");
    }

    /**
     * 退出登录，恢复登录前状态
     */
    public void LogoutReset() {
        // All removals go through one editor and a single commit, so they are applied together
        // rather than key by key.
        SharedPreferences.Editor editor = sharedPreference.edit();

        editor.remove(LOGIN_ACCOUNT);
        editor.remove(ISLOGIN);
        editor.remove(PASSWORD);

        editor.remove(USER_ID);
        editor.remove(USER_NICK);
        editor.remove(USER_GENDER);
        editor.remove(USER_PHONE);
        editor.remove(USER_NAME);
        editor.remove(SCHOOL_NAME);
        editor.remove(USER_HEAD_URL);

        editor.remove(USER_LOGIN_TYPE);
        // TOKEN is cleared here while QINIU_TOKEN is cleared further down. The two keys are
        // independent.
        editor.remove(TOKEN);

        editor.remove(RONG_IM_TOKEN);
        editor.remove(USER_CUR_SCHOOL_ID);
        editor.remove(USER_CUR_SCHOOL_NAME);
        editor.remove(USER_CUR_BABY_NAME);
        editor.remove(USER_CUR_BABY_ID);
        editor.remove(USER_CUR_BABY_IMAGE);
        editor.remove(USER_CUR_BABY_CLASS_ID);
        editor.remove(USER_CUR_BABY_CLASS_NAME);
        editor.remove(USER_CUR_BABY_VIP_FLAG);

        editor.remove(AREA_ID);

        editor.remove(USER_MESSAGE_ALARM_SWITCH);

        editor.remove(NOTICE_USER_ID);

        editor.remove(GRADE_NAME);
        editor.remove(GRADE_ID);
        editor.remove(USER_CUR_BABY_BIRTHDAY);

        editor.remove(QINIU_TOKEN);
        editor.remove(QINIU_AVATOR_URL);

        editor.remove(BABY_HEIGHT);
        editor.remove(CHILD_FLAG);
        editor.remove(FAMILY_GROUP_ID);
        editor.remove(USER_ONCE_VIDEO_DATE);
        editor.remove(CHILD_POSITION);

        // Keys not removed above keep their values for the next login: FIRST_START,
        // VERSION_CODE_GUIDE, WALLET_INSTALLED, CLASS_SIZE, the location and city keys, and the
        // job and heading upload tokens and URLs.
        editor.commit();
    }

    /**
     * 登陆成功后都刷新数据，存储到本地
     *
     * @param userInfoBean
     */
    public void UserLoginSuccInit(ListStudentBean.ResultBean.UserInfoBean userInfoBean) {
        // Each setter below commits on its own, so this method writes the file ten times. If a
        // step fails partway, the keys written before it stay saved, with ISLOGIN already true.
        setIsLogin(true);
        setUserId(userInfoBean.getUserid());
        // The username value feeds three keys: login account here, user name next, and the phone
        // number below.
        SetLoginAccount(userInfoBean.getUsername());
        setUserName(userInfoBean.getUsername());
        SetPassword(userInfoBean.getUserpassword());

        setUserHeaderUrl(userInfoBean.getHeadimg());
        setUserPhone(userInfoBean.getUsername());
        // getUsertype's result is cast to String. A non-String value throws ClassCastException
        // here, after the first seven keys are already stored; a null value passes the cast.
        setUserLoginType((String) userInfoBean.getUsertype());
        setUserNick(userInfoBean.getNickname());
        setFamilyGroupId(userInfoBean.getFamilyGroupId());
    }

    /**
     * 刷新用户数据，存储到本地
     *
     * @param userInfoBean
     */
    public void reFreshUserInfo(UserMessageBean.ResultBean.UserInfoBean userInfoBean) {
        // Performs the same ten writes as UserLoginSuccInit, reading from a UserMessageBean
        // record. It does not touch the current-child keys.
        setIsLogin(true);
        setUserId(userInfoBean.getUserid());
        SetLoginAccount(userInfoBean.getUsername());
        setUserName(userInfoBean.getUsername());
        SetPassword(userInfoBean.getUserpassword());

        setUserHeaderUrl(userInfoBean.getHeadimg());
        setUserPhone(userInfoBean.getUsername());
        // Same cast as in UserLoginSuccInit: a non-String usertype throws ClassCastException at
        // this point.
        setUserLoginType((String) userInfoBean.getUsertype());
        setUserNick(userInfoBean.getNickname());
        setFamilyGroupId(userInfoBean.getFamilyGroupId());
    }

    /**
     * 登陆成功后将自己拥有的第一个学生存储到本地
     *
     * @param firstStudent
     */
    public void SaveFirstStudent(HashMap<String, String> firstStudent) {

        // A key missing from the map yields null. SharedPreferences treats putString with a null
        // value as a removal, so the matching getter then returns its empty default. For example,
        // with no schoolname entry, getCurSchoolName returns an empty string.
        setCurSchoolId(firstStudent.get("schoolid"));
        setCurSchoolName(firstStudent.get("schoolname"));

        setUserCurBabyClassId(firstStudent.get("classid"));
        setUserCurBabyClassName(firstStudent.get("classname"));

        setUserCurBabyId(firstStudent.get("babyid"));
        setUserCurBabyName(firstStudent.get("childname"));
        setUserCurBabyImage(firstStudent.get("babyheadimg"));

        setGradeId(firstStudent.get("gradeid"));
        setGradeName(firstStudent.get("gradename"));

        setUserCurBabyBirth(firstStudent.get("babybirthday"));

        setBabyHeight(firstStudent.get("babyheight"));
        setChildFlag(firstStudent.get("flag"));

        // parseInt runs last. A missing or non-numeric stuCount throws NumberFormatException after
        // every string field above is already committed, and CLASS_SIZE keeps its old value. For
        // example, "32" stores 32, while null throws.
        setCurClassSize(Integer.parseInt(firstStudent.get("stuCount")));
    }
}
