/*
 * Defines, as constants only, the command strings for the robot's BLE link and a few arrays that
 * group them. There are no methods or mutable fields, so the order of calls does not matter.
 * Almost every command is a 16-character hex string that starts with AABBCC and ends with CCBBAA,
 * and commands differ only in the four digits between. The battery data constant uses an
 * AACCEE/EECCAA frame instead, and the ROBOT_BIG_ARRAY strings end in 0000FF. The strings are
 * compile-time constants, so the compiler copies them into each class that uses them, and those
 * classes must be recompiled after a value changes.
 */
package com.gz.tfw.healthysports.config;

/**
 * BLE 蓝牙控制指令定义
 *
 */

public class BleCommand {
    /**
     * The four middle digits are hexadecimal text, so within a group the codes run 0709, 070A up
     * to 070F and then 0710. That is why the left eye and right eye commands below sit at 070A and
     * 070B.
     */
    public final static String HEAD_TURN_LEFT = "AABBCC0701CCBBAA";//向左转头
    public final static String HEAD_TURN_RIGHT = "AABBCC0702CCBBAA";//向右转头
    public final static String HEAD_STOP = "AABBCC0703CCBBAA";//停止转头
    /**
     * Holds exactly the same string as HEAD_STOP (0703), so both names produce identical text and
     * an equals comparison against either value matches both names.
     */
    public final static String EYE_UP = "AABBCC0703CCBBAA";//眼睛朝上
    public final static String EYE_DOWN = "AABBCC0704CCBBAA";//眼睛朝下
    /**
     * Left-up uses 0706 while right-up on the next line uses 0705, so these codes run opposite to
     * the declaration order.
     */
    public final static String EYE_LEFT_UP = "AABBCC0706CCBBAA";//眼睛朝左上
    public final static String EYE_RIGHT_UP = "AABBCC0705CCBBAA";//眼睛朝右上
    public final static String EYE_LEFT_DROPS = "AABBCC070ACCBBAA";//左眼运动
    public final static String EYE_RIGHT_DROPS = "AABBCC070BCCBBAA";//右眼运动
    public final static String EYE_BROW_LEFT_DROPS = "AABBCC070CCCBBAA";//左眉毛运动
    public final static String EYE_BROW_RIGHT_DROPS = "AABBCC070DCCBBAA";//右眉毛运动
    public final static String EYE_Z = "AABBCC070ECCBBAA";//眼睛Z字型运动
    /**
     * Same string as EYE_BROW_RIGHT_DROPS (070D), so this name and the right-eyebrow name issue
     * the identical command.
     */
    public final static String EYE_BROW_LEFT_RIGHT_DROPS = "AABBCC070DCCBBAA";//眉毛同时运动
    public final static String FACE_START_SAY = "AABBCC0707CCBBAA";//脸部开始说告
    public final static String FACE_START_SAY_STOP = "AABBCC0708CCBBAA";//脸部停止说话
    public final static String SAY_MOUTH = "AABBCC0709CCBBAA";//说话，嘴巴动
    /**
     * The four SAY_ drop commands are interleaved rather than grouped by side: left eye 070F, left
     * eyebrow 0710, right eye 0711, right eyebrow 0712, even though they are declared eye-first.
     */
    public final static String SAY_EYE_LEFT_DROPS = "AABBCC070FCCBBAA";//左眼下垂
    public final static String SAY_EYE_RIGHT_DROPS = "AABBCC0711CCBBAA";//右眼下垂
    public final static String SAY_EYE_BROW_LEFT_DROPS = "AABBCC0710CCBBAA";//左眉毛下垂
    public final static String SAY_EYE_BROW_RIGHT_DROPS = "AABBCC0712CCBBAA";//右眉毛下垂
    /**
     * Dance uses 0811 and the second dance uses 0816, while the stop command just below is 0810.
     */
    public final static String ACTION_DANCE = "AABBCC0811CCBBAA";//跳舞
    public final static String ACTION_DANCE2 = "AABBCC0816CCBBAA";//跳舞2
    /**
     * Carries 0D09, while ROBOT_DANCE further down carries 0D08 under the same Chinese label, so
     * the two robot dance names are distinct commands.
     */
    public final static String ROBOT_TGHD = "AABBCC0D09CCBBAA";//机器人跳舞
    public final static String STOP_ACTION_DANCE = "AABBCC0810CCBBAA";//停止摇摆
    /**
     * The drawer codes are open 0809, close 080A and stop 080B, so stop and close are declared in
     * the reverse of their code order.
     */
    public final static String OPEN_DRAWER = "AABBCC0809CCBBAA";//打开第1个抽屉
    public final static String STOP_DRAWER = "AABBCC080BCCBBAA";//第1个抽屉停止
    public final static String CLOSE_DRAWER = "AABBCC080ACCBBAA";//关闭第一个抽屉
    /**
     * Uses 0808, which differs from TAKE_THINGS (0805) even though both carry the same Chinese
     * label, so go by the value and not the label.
     */
    public final static String FORWORD_THINGS = "AABBCC0808CCBBAA";//拿东西
    public final static String PUT_DOWN_HANDS = "AABBCC0807CCBBAA";//放下双手
    public final static String SHAKE_HAND = "AABBCC0806CCBBAA";//握手
    /**
     * Unlike the 08-prefixed gestures around it, this uses 060B, inside the range the AIJIA
     * movement commands take from 0601 to 0611.
     */
    public final static String COME_HERE = "AABBCC060BCCBBAA";//过来
    /**
     * The small-range head moves differ from the full ones only in the third middle digit: full up
     * is 080C and down 080D, small up is 081C and down 081D.
     */
    public final static String HEAD_UP = "AABBCC080CCCBBAA";//机械人抬头
    public final static String HEAD_UP_LITTLE = "AABBCC081CCCBBAA";//机械人小范围抬头
    public final static String HEAD_DOWN = "AABBCC080DCCBBAA";//机械人低头
    public final static String HEAD_DOWN_LITTLE = "AABBCC081DCCBBAA";//机械人小范围低头
    public final static String HAPPY = "AABBCC0804CCBBAA";//快乐
    public final static String WELCOM = "AABBCC08EECCBBAA";//欢迎你
    public final static String TAKE_GIFTS = "AABBCC0814CCBBAA";//机器人接球
    public final static String TAKE_GIFTS_DOWNS = "AABBCC0815CCBBAA";//机器人放物品,放下东西
    public final static String TAKE_THINGS = "AABBCC0805CCBBAA";//机器人拿东西
    public final static String TAKE_THINKS_WAKE = "AABBCC0812CCBBAA";
    public final static String TAKE_THINKS_STOP_WAKE = "AABBCC0813CCBBAA";
    public final static String SELF_INTRODUCTION = "AABBCC0803CCBBAA";//自我介绍
    public final static String BYEBYE = "AABBCC0802CCBBAA";//byebye
    /**
     * One of three separate stop codes: 0D02 here, AIJIA_ROBOT_STOP at 0403 and AIJIA_STOP at
     * 060A, and no two of these are equal.
     */
    public final static String ROBOT_STOP = "AABBCC0D02CCBBAA";//机器人停止键
    public final static String NODDING = "AABBCC0801CCBBAA";//机器人点头
    /**
     * Same string as NODDING (0801), so this name sends the nod command text; it is also distinct
     * from LIGHT_ON, which uses 0502.
     */
    public final static String INDUCTION_OPEN_LAMP = "AABBCC0801CCBBAA";//机器人开灯
    public final static String LIGHT_OFF = "AABBCC0501CCBBAA";//关灯
    public final static String LIGHT_ON = "AABBCC0502CCBBAA";//开灯
    public final static String LIGHT_LEFT_RIGHT_ON = "AABBCC0503CCBBAA";//左右开灯
    public final static String LIGHT_TWINKLE = "AABBCC0504CCBBAA";//灯光闪烁

    public final static String STANDBY = "AABBCC0901CCBBAA";//待机
    /**
     * Same string as STANDBY (0901), so standby and this start-introduction name cannot be told
     * apart by value, while SELF_INTRODUCTION uses a different code, 0803.
     */
    public final static String AIDEA_START_INTRODUCE = "AABBCC0901CCBBAA";//机器人人开始自我介绍
    public final static String AIDEA_START_CG_INTRODUCE = "AABBCC0853CCBBAA";//机器人开始介绍

    /*职业角色*/
    public final static String AIDEA_ROBOT_POLICE = "AABBCC0C01CCBBAA";//警察
    /**
     * The five profession commands, from police through chef, are consecutive codes 0C01 to 0C05
     * in declaration order.
     */
    public final static String AIDEA_ROBOT_FIREMEN = "AABBCC0C02CCBBAA";//消防员
    public final static String AIDEA_ROBOT_TEACHER = "AABBCC0C03CCBBAA";//老师
    public final static String AIDEA_ROBOT_DOCTORS = "AABBCC0C04CCBBAA";//医生
    public final static String AIDEA_ROBOT_CHEF = "AABBCC0C05CCBBAA";//厨师

    public final static String ROBOT_WAKE = "AABBCC0854CCBBAA";//唤醒词数据
    public final static String ROBOT_START_HOST = "AABBCC0D01CCBBAA";//开始发送主数据
    /**
     * Three constants share the label for starting the main data, each with its own value:
     * ROBOT_START_HOST 0D01, this one 0852 and AIJIA_HOST1 0404.
     */
    public final static String AIJIA_HOST = "AABBCC0852CCBBAA";//开始发送主数据
    public final static String AIJIA_HOST1 = "AABBCC0404CCBBAA";//开始发送主数据 1
    public final static String AIJIA_OFFLINE_WAKUP = "AABBCC0401CCBBAA";//离线唤醒 1
    public final static String AIJIA_ONLINE_WAKUP = "AABBCC0402CCBBAA";//在线唤醒  2
    public final static String AIJIA_ROBOT_STOP = "AABBCC0403CCBBAA";//停止  3
    public final static String AIJIA_STJDB_YOU_WIN = "AABBCC0405CCBBAA";//石头剪刀布开始刀说获取胜利
    public final static String AIJIA_STJDB_YOU_LOST = "AABBCC0406CCBBAA";//石头剪刀布开始刀说获取失败
    public final static String AIJIA_OPEN_WIFI_SETTING = "AABBCC0201CCBBAA";//开启wifi连接
    public final static String AIJIA_TURN_RIGHT_90_FORWARD = "AABBCC0604CCBBAA";//机器人向右旋转90度停止
    public final static String AIJIA_TURN_LEFT_90_FORWARD = "AABBCC0603CCBBAA";//机器人向左旋转90度停止
    public final static String AIJIA_TURN_LEFT_90_STOP = "AABBCC0605CCBBAA";//机器人向左旋转到90度停止
    public final static String AIJIA_TURN_RIGHT_90_STOP = "AABBCC0608CCBBAA";//机器人向右旋转到90度停止
    public final static String AIJIA_FORWARD = "AABBCC0601CCBBAA";//机器人前进
    public final static String AIJIA_BACK = "AABBCC0602CCBBAA";//机器人后退
    /**
     * Same string as AIJIA_TURN_LEFT_90_STOP (0605), so the forward/back switch and the left
     * 90-degree stop send identical text.
     */
    public final static String AIJIA_GO_BACK_RORWARD = "AABBCC0605CCBBAA";//机器人前后切换
    public final static String AIJIA_STOP = "AABBCC060ACCBBAA";//机器人停止
    public final static String AIJIA_TURN_LEFT_180_STOP = "AABBCC0609CCBBAA";//机器人旋转180度停止
    /**
     * In hex, 0610 is the code after 060F, not after 0609, and no constant here uses 060C to 060F.
     */
    public final static String AIJIA_TURN_LEFT_LITTLE = "AABBCC0610CCBBAA";//机器人向左旋转
    public final static String AIJIA_TURN_RIGHT_LITTLE = "AABBCC0611CCBBAA";//机器人向右旋转
    public final static String AIJIA_SITU_TURN_RIGHT = "AABBCC0606CCBBAA";//机器人原地右转弯
    public final static String AIJIA_SITU_TURN_LEFT = "AABBCC0607CCBBAA";//机器人原地左转弯
    public final static String AIJIA_OPEN_VOICE = "AABBCC0407CCBBAA";//开启语音唤醒
    public final static String AIJIA_CLOSE_VOICE="AABBCC0408CCBBAA";//关闭语音唤醒
    /**
     * Volume up is 0409 and volume down is 0410, which are not adjacent in hex, and no constant
     * here uses 040A to 040F.
     */
    public final static String AIJIA_ADD_VOICE_VOLUME="AABBCC0409CCBBAA";//增加音量
    public final static String AIJIA_MIN_VOICE_VOLUME="AABBCC0410CCBBAA";//减小音量
    public final static String AIJIA_OPEN_TTS="AABBCC0411CCBBAA";//开启语音播报
    public final static String AIJIA_CLOSE_TTS="AABBCC0412CCBBAA";//关闭语音播报
    public final static String AIJIA_AI_MINI="AABBCC0413CCBBAA";//AI MINI 功能
    public final static String AIJIA_AI_MINI_JS="AABBCC0414CCBBAA";//AI MINI 介绍新
    public final static String FINGER_RIGHT = "AABBCC0840CCBBAA";
    public final static String FINGER_LEFT = "AABBCC0841CCBBAA";
    public final static String FINGER_01 = "AABBCC0842CCBBAA";//数字1
    public final static String FINGER_OK = "AABBCC0843CCBBAA";//OK
    public final static String FINGER_10 = "AABBCC0844CCBBAA";//数字 10
    public final static String FINGER_SCISSORS_HAND = "AABBCC0845CCBBAA";//剪刀手势
    public final static String FINGER_NO_ACTION = "AABBCC0846CCBBAA";//无动作
    public final static String FINGER_GINGER = "AABBCC0847CCBBAA";//姜
    public final static String FINGER_THUMB = "AABBCC0848CCBBAA";//大拇指
    public final static String FINGER_HAMMER = "AABBCC0849CCBBAA";//榔头
    /**
     * Piano continues the finger codes in hex at 084A after hammer's 0849, and the run goes on to
     * 084F and then to 0850 and 0851.
     */
    public final static String FINGER_PIANO = "AABBCC084ACCBBAA";//钢琴
    public final static String FINGER_FIST = "AABBCC084BCCBBAA";//拳头
    public final static String FINGER_STONE= "AABBCC084CCCBBAA";//石头
    public final static String FINGER_SCISSORS= "AABBCC084DCCBBAA";//剪子
    public final static String FINGER_CLOTH= "AABBCC084ECCBBAA";//布
    public final static String FINGER_MECHANICAL_DANCE= "AABBCC084FCCBBAA";//机械舞
    public final static String FINGER_MECHANICAL_DANCE2= "AABBCC0850CCBBAA";//机械舞2
    public final static String FINGER_HAND_666= "AABBCC0851CCBBAA";//666 机械跳舞

    /**
     * The 0D group runs 0D01 to 0D09 across constants declared in different places, with
     * rock-paper-scissors at 0D0B and no constant here using 0D0A.
     */
    public final static String ROBOT_KCJS1 = "AABBCC0D03CCBBAA";//机器人课程介绍1
    public final static String ROBOT_KCJS2 = "AABBCC0D04CCBBAA";//机器人课程介绍2
    public final static String ROBOT_DRONE = "AABBCC0D05CCBBAA";//无人机
    public final static String ROBOT_PROJECTION = "AABBCC0D06CCBBAA";//投影仪
    public final static String ROBOT_FUTURE_WORLD = "AABBCC0D07CCBBAA";//未来世界
    public final static String ROBOT_DANCE = "AABBCC0D08CCBBAA";//机器人跳舞
    public final static String ROBOT_STJDB = "AABBCC0D0BCCBBAA";//石头剪刀布
    /**
     * Start 11FB, stop 11FF and the next line's 11FA all carry the same label, so the names, not
     * the comments, distinguish them.
     */
    public final static String ROBOT_START_DH = "AABBCC11FBCCBBAA";//地货播放
    public final static String ROBOT_STOPDH= "AABBCC11FFCCBBAA";//地货播放
    public final static String ROBOT_QD_DH= "AABBCC11FACCBBAA";//地货播放
    public final static String ROBOT_DH_DATA_ORDER="AABBCC1121CCBBAA";//地货数据
    public final static String ROBOT_DH_DATA_STOP="AABBCC1120CCBBAA";//地货数据停止
    public final static String ROBOT_DH_A="AABBCC1111CCBBAA";//地货数据
    public final static String ROBOT_DH_B="AABBCC1112CCBBAA";//地货数据
    public final static String ROBOT_DH_C="AABBCC1113CCBBAA";//地货数据
    public final static String ROBOT_DH_D="AABBCC1114CCBBAA";//地货数据
    public final static String ROBOT_DH_E="AABBCC1115CCBBAA";//地货数据
    public final static String ROBOT_DH_F="AABBCC1116CCBBAA";//地货数据
    public final static String ROBOT_DH_G="AABBCC1117CCBBAA";//地货数据

    /* LED 数据*/
    public final static String LED_NO_ACTION="AABBCC1001CCBBAA";//不跳动
    /**
     * LED effects take one code each in declaration order, from 1001 for no movement through 1005
     * for the right side.
     */
    public final static String LED_ACTION_UP="AABBCC1002CCBBAA";//所有的led上跳动
    public final static String LED_ACTION_AY="AABBCC1003CCBBAA";//随机跳动
    public final static String LED_ACTION_LEFT="AABBCC1004CCBBAA";//左边的led跳动
    public final static String LED_ACTION_RIGHT="AABBCC1005CCBBAA";//右边的led跳动

    /*电量数据*/
    public final static String ELECTRICITY_DATA="AACCEE0100EECCAA";
    /*电量请求，手机申请数据用，获取手机电量*/
    public final static String ELECTRICITY_REQUEST="AABBCC0A01CCBBAA";
    /*低电量*/
    public final static String LOW_BATTERY="AABBCC0A02CCBBAA";


    /**-------------------------宏任务指令----------------------------------*/
    public final static String[] ROBOT_GRIL_ARRAY = {SAY_MOUTH, EYE_LEFT_DROPS,
            EYE_RIGHT_DROPS,
            EYE_BROW_LEFT_DROPS,
            EYE_BROW_RIGHT_DROPS,
            EYE_Z, FACE_START_SAY, FACE_START_SAY_STOP};
    /**
     * Lists all eighteen FINGER_ commands, though not in declaration order, then the six voice and
     * TTS toggles and the two dance-background commands, 26 entries in all. The last two are
     * written with the BleCommand qualifier because they are declared further down. Java accepts a
     * qualified forward reference in a static initializer, and since they are compile-time
     * constants their strings are inlined, so the array receives the real values rather than null.
     */
    public final static String[] ROBOT_FINGER_ARRAY = {FINGER_MECHANICAL_DANCE,
                                                            FINGER_MECHANICAL_DANCE2,
                                                            FINGER_LEFT,
                                                            FINGER_RIGHT,
                                                           FINGER_01,
                                                           FINGER_OK,
                                                           FINGER_10,
                                                           FINGER_SCISSORS_HAND,
                                                           FINGER_NO_ACTION,
                                                           FINGER_GINGER,
                                                            FINGER_THUMB,
                                                            BleCommand.FINGER_HAMMER,
                                                            FINGER_PIANO,
                                                            FINGER_FIST,
                                                            FINGER_STONE,
                                                            FINGER_SCISSORS,
                                                            FINGER_CLOTH,
                                                            FINGER_HAND_666,
                                                            AIJIA_OPEN_VOICE,
                                                            AIJIA_CLOSE_VOICE,
                                                            AIJIA_ADD_VOICE_VOLUME,
                                                            AIJIA_MIN_VOICE_VOLUME,
                                                            AIJIA_OPEN_TTS,
                                                            AIJIA_CLOSE_TTS,
                                                            BleCommand.OPEN_DANCE_BG,BleCommand.CLOSE_DANCE_BG}
            ;
    /**
     * Five literal strings rather than named constants. Their middle digits 0811, 0806, 0808, 0807
     * and 0803 match ACTION_DANCE, SHAKE_HAND, FORWORD_THINGS, PUT_DOWN_HANDS and
     * SELF_INTRODUCTION, but each ends in 0000FF instead of CCBBAA, so none equals those
     * constants.
     */
    public final static String[] ROBOT_BIG_ARRAY = {"AABBCC08110000FF",
                                                    "AABBCC08060000FF",
                                                    "AABBCC08080000FF",
                                                    "AABBCC08070000FF",
                                                    "AABBCC08030000FF"};

    /**
     * Seventeen movement and gesture commands. Because HEAD_STOP equals EYE_UP and NODDING equals
     * INDUCTION_OPEN_LAMP, searching this array for either value finds the same slot as its twin.
     */
    public final static String[] ROBOT_ACTION_ARRAY = {SHAKE_HAND,
            ACTION_DANCE,
            ACTION_DANCE2,
            STOP_ACTION_DANCE,
            HEAD_TURN_LEFT,
            HEAD_TURN_RIGHT,
            HEAD_STOP,
            COME_HERE,
            WELCOM,
            HAPPY,
            BYEBYE,
            TAKE_THINGS,
            HEAD_UP,
            HEAD_DOWN,
            HEAD_UP_LITTLE,
            HEAD_DOWN_LITTLE,
            NODDING};
    /*关闭跳舞背景*/
    public final static String CLOSE_DANCE_BG="AABBCC0418CCBBAA";//CLOSE_DANCE_BG
    /*打开跳舞背景*/
    public final static String OPEN_DANCE_BG="AABBCC0417CCBBAA";//OPEN_DANCE_BG
}
