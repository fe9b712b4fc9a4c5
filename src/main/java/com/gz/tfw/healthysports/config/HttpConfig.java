/*
 * Gathers the full request addresses the app uses: an object storage host for update metadata and
 * media files, and one API host whose paths fall into sleep, meditation, sso and api groups. Each
 * value is written out in full rather than built from a shared base, so moving to another host
 * means editing every constant. Like the other config holders it has no methods or state, and its
 * compile-time constants are copied into the classes that use them, which must be recompiled after
 * a change.
 */
package com.gz.tfw.healthysports.config;

/**
 * Http请求地址配置
 * <p>
 **/
public class HttpConfig {


    /**
     * UPDATE_URL below begins with this same host string but is spelled out in full rather than
     * built from UPDATE_ROOT. The two video constants at the end also repeat the host, so changing
     * the root here does not move any of them.
     */
    public static final String UPDATE_ROOT = "https://example-bucket-0000000000.cos.ap-guangzhou.myqcloud.com";
    // update
    public static final String UPDATE_URL = "https://example-bucket-0000000000.cos.ap-guangzhou.myqcloud.com/app/android/update.json";


    /**
     * Holds only the word sleep. The trailing comment names meditation as the other value, and the
     * endpoints below are likewise split between sleep and meditation path groups.
     */
    public static final String DERON_PAY_TYPE = "sleep";//sleep运动，meditation冥想


    //sleep/banner_list
    public static final String DERON_BANNER_URL = "https://api.example/sleep/banner_list";
    //用户健康数据编辑
    public static final String DERON_HEALTH_EDIT = "https://api.example/sso/health_edit";
    //用户健康数据
    public static final String DERON_HEALTH_LIST = "https://api.example/sso/health_list";
    //用户健康数据详情
    public static final String DERON_HEALTH_DETAIL = "https://api.example/sso/health_detail";
    //app_tags
    public static final String DERON_INDEX_TAG_URL = "https://api.example/sleep/app_tags";
    //健康餐搜索
    public static final String DERON_FOOD_TAG_LIST = "https://api.example/sleep/foods_tags_list";
    //营养详情
    public static final String DERON_FOOD_DETAIL = "https://api.example/sleep/foods_detail";
    //健康餐列表
    public static final String DERON_FOOD_LIST = "https://api.example/sleep/foods_list";
    //我的订单
    public static final String DERON_ORDER_LIST_URL = "https://api.example/sso/order_list";
    //订单支付
    public static final String DERON_ORDER_PAY = "https://api.example/sso/initiate_pay";
    //购物车地址
    public static final String DERON_USER_ADDRESS_URL = "https://api.example/sso/address_list";
    //更新收货地址
    public static final String DERON_ADDRESS_UPDATE = "https://api.example/sso/address_update";
    //地区列表
    public static final String DERON_REGION_LIST = "https://api.example/api/region_list";
    //注册 登陆
    public static final String DERON_URSE_LOGIN_URL = "https://api.example/sso/unite_login";
    //绑定手机号
    public static final String DERON_BIND_PHONE = "https://api.example/sso/unite_bind_phone";
    //发送短信验证码
    public static final String DERON_SEND_SMS = "https://api.example/api/send_sms";
    //提交订单
    public static final String DERON_SUBMIT_ORDER = "https://api.example/sso/order_submit";
    //商品列表
    public static final String DERON_SLEEP_DEVICES_URL = "https://api.example/sso/goods_list";
    //用户信息编辑
    public static final String DERON_URSE_EDIT = "https://api.example/sso/unite_user_edit";
    //用户信息
    public static final String DERON_URSE_INFO_URL = "https://api.example/sso/unite_user_info";
    //睡姿音乐
    public static final String DERON_SLEEP_MUSIC_URL = "https://api.example/sleep/audioList";
    //冥想列表
    public static final String DERON_SLEEP_MEDITATION_LIST = "https://api.example/sleep/meditationAudioList";
    //睡眠冥想列表
    public static final String DERON_MEDITATION_LIST = "https://api.example/meditation/audio_cate_list";
    //睡眠冥想音乐
    public static final String DERON_SLEEP_MEDITATION_MUSIC = "https://api.example/meditation/audio_list";
    //步数列表
    public static final String DERON_STEP_LIST = "https://api.example/sleep/step_list";
    //呼吸列表
    public static final String DERON_RUN_LIST = "https://api.example/sleep/run_list";
    //更新呼吸数据
    public static final String DERON_RUN_UPDATE = "https://api.example/sleep/run_update";

    //视频
    public static final String DERON_MEDITATION_VIDEO =
            "https://example-bucket-0000000000.cos.ap-guangzhou.myqcloud.com/video/aisleep.mp4";
    //视频封面
    public static final String DERON_MEDITATION_VIDEO_IMG =
            "https://example-bucket-0000000000.cos.ap-guangzhou.myqcloud.com/video/img.jpg";

}
