/*
 * Holds int event codes shared by the SDK's modules, grouped in nested holder classes. Each group
 * uses its own numeric block: Network 1000, Push 2000s, Call 3000s, Business 4000s, UserAction
 * 5000s and SharingModule 15000s. The blocks do not overlap, so a code alone identifies its group.
 * Inside a group, values are neither contiguous nor declared in numeric order. Before adding a
 * code, scan the whole group for the value rather than taking the next number after the last line.
 * NetworkManager posts Network.NETWORK_CHANGED together with a NetworkState payload.
 */
package com.valvirex.shared;

/**
 * 用来定义所有内部模块间的event,
 */
public final class Event {

    /**
     * The private constructor prevents instances, so the class is used only through its constants.
     * They are compile-time constants, and Java copies their values into the code that uses them.
     * Changing a value therefore needs every module that uses it to be recompiled, or old and new
     * numbers will disagree.
     */
    private Event() {
    }

    /**
     * 定义所有外部调用的接口
     */
    public static final class UserAction {

        /**
         * Like the outer class, this group is a holder and is never instantiated.
         */
        private UserAction() {
        }

        /**
         * The UserAction block starts at 5000. Its two codes are consecutive, so the next free
         * value in the block is 5002.
         */
        public static final int REQUEST_MEDIA_MUTE = 5000;

        public static final int REQUEST_QUIT_APP = 5001;

    }

    /**
     * 定义所有业务逻辑的event
     */
    public static final class Business {

        /**
         * This holder is not instantiated, and its members are read as constants only.
         */
        private Business() {
        }

        /**
         * The first Business run covers 4001 to 4007, then 4009 to 4011 and 4016 onward. The
         * values 4008, 4012 to 4015 and 4021 are unassigned here.
         */
        public static final int BS_START_PUSH = 4001;
        public static final int BS_STOP_PUSH = 4002;
        public static final int BS_REAL_NOTIFICATION = 4003;
        public static final int BS_HW_DEVICE_BIND = 4004;
        public static final int BS_HW_DEVICE_UNBIND = 4005;
        public static final int LOGIN_RESPONSE = 4006;
        public static final int BS_QUERY_CYCLE_RESPONSE = 4007;
        public static final int BS_RECORDING_FILE_RESPONSE = 4009;
        public static final int BS_VOD_FILE_SERVER_RESPONSE = 4010;
        public static final int BS_SEND_ACTIVATION_CODE_RESPONSE = 4011;
        /**
         * The run jumps from 4011 to 4016 at this point.
         */
        public static final int BS_CHECK_AUTHORITY_OBSERVER_RESULT = 4016;
        public static final int BS_CHECK_ACTIVATION_CODE_RESPONSE = 4017;
        public static final int BS_CHECK_RECORDING_RESULT = 4018;
        public static final int BS_PROFILE_UPDATED = 4019;
        public static final int BS_VERSION_RESPONSE = 4020;
        /**
         * 4021 is skipped, so this run continues at 4022 after 4020.
         */
        public static final int BS_WS_INVALID_SECURITY_KEY = 4022;
        public static final int BS_REMOTE_BIND_CODE_RESPONSE = 4023;
        public static final int BS_PROFILE_DEVICE_UPDATED = 4024;
        public static final int BS_SERVER_CONFIG_RESPONSE = 4025;
        public static final int BS_CONTACT_LIST_NOTIFICATION = 4026;
        public static final int BS_UNBIND_REQUEST_RESPONSE = 4027;
        public static final int BS_NEMO_AUTHORITY_UPDATED = 4028;
        public static final int BS_USER_AUTHORITY_UPDATED = 4029;
        public static final int BS_AI_SETTING_RECORDING_CHANGED = 4034;
        public static final int BS_USER_OBSERVER_PERMISSION_CHANGE_RESPONSE = 4035;
        /**
         * After 4035 the numbering jumps to 4101. Codes between 4036 and 4100 are not used in this
         * group.
         */
        public static final int BS_RESTAPI_RESPONSE_EXCEPTION = 4101;
        public static final int BS_RESTAPI_RESPONSE_SUCCESS = 4102;
        public static final int BS_RESTAPI_RESPONSE_FAIL = 4103;
        public static final int BS_QUERY_ALBUM_RESPONSE = 4104;
        public static final int BS_GET_AREA_CODE_RESPONSE = 4105;
        public static final int BS_UPDATE_RELAY_CONFIG = 4106;
        public static final int BS_ALBUM_ADD_NOTIFYCATION = 4107;
        public static final int BS_ALBUM_DELETE_NOTIFYCATION = 4108;
        public static final int BS_QUERY_VOD_METADATA_RESPONSE = 4109;
        public static final int BS_NEW_ALBUM_NOTIFICATOIN = 4110;
        public static final int BS_CLEAN_NEW_ALBUM_NOTIFICATOIN = 4111;
        public static final int BS_UPDATE_LOCATION = 4112;
        public static final int BS_GET_PSTN_AVAILABLE_TIME = 4113;
        public static final int BS_CA_RES_OP_NOTIFICATION = 4114;
        public static final int BS_CUSTOMED_FEATURES_RESPONSE = 4115;
        public static final int BS_CUSTOMED_FEATURES_ICON_UPDATE = 4116;
        public static final int BS_UPDATE_MY_INFO = 4117;
        public static final int BS_GET_NEMO_INFO_RESPONSE = 4118;
        public static final int BS_UPATE_NEMO_STATUS_RESPONSE = 4119;
        /**
         * This code has value 4000, the lowest in Business, although it is declared among the 41xx
         * codes. The order of declaration says nothing about numeric order.
         */
        public static final int BS_UPDATE_CALL_CONFIG = 4000;
        public static final int BS_CDR_RESULT = 4120;
        public static final int BS_NEW_ALBUM_COVER_READY = 4121;
        public static final int BS_CLEAN_NEMO_NOTIFICATION = 4122;
        public static final int BS_NEMO_NOTIFICATION_CONSUMED = 4123;
        public static final int BS_NEW_ALBUM_NOTIFICATOIN_CONSUMED = 4124;
        public static final int BS_SET_NEW_FLOW_CONTROL = 4125;
        public static final int BS_NETWORK = 4126;
        public static final int BS_NEW_ALBUM_QUERY_RES = 4127;
        public static final int BS_SHOW_SERVICE_NEMO = 4128;
        /**
         * The four codes 4030 to 4033 fill the gap between 4029 and 4034 declared above. They
         * appear after 4128, so scanning only nearby lines would miss them.
         */
        public static final int BS_GET_NEMONUMBER_RESPONSE = 4030;
        public static final int BS_FEATURE_SETTING_CHANGED = 4031;
        public static final int BS_GET_FEATURE_PROVISION_RESPONSE = 4032;
        public static final int BS_UPLOAD_FEATURE_PROVISION_RESPONSE = 4033;
        public static final int BS_SHOW_PUBLIC_NEMO = 4129;
        public static final int BS_SHOW_YELLOW_0PAGE = 4130;
        public static final int BS_API_REPORT_ASSERT = 4131;
        public static final int BS_UPDATE_RECENTCALL = 4132;
        public static final int BS_GET_CONTACT_INFO_RESPONSE = 4133;
        public static final int BS_CONTENT_START = 4134;
        public static final int BS_CONTENT_STOP = 4135;
        public static final int BS_GET_ENTERPRISE_MODE_RESPONSE = 4136;
        public static final int BS_CHANGE_NEMO_USE_MODE_RESPONSE = 4137;
        public static final int BS_GET_URI_INFO_RESPONSE = 4138;
        public static final int BS_VALIDATE_PWD_RESPONSE = 4139;
        public static final int BS_GET_REMOTE_URI_INFO_RESPONSE = 4140;
        public static final int BS_UPDATE_DORY_CONNECTION_RESULT = 4141;
        public static final int BS_NSD_SERVER_LIST_CHANGED = 4142;
        public static final int BS_SET_ORIENTTATION = 4143;
        public static final int BS_CIRCLE_UPDATED = 4144;

        /**
         * 4145 is not assigned between 4144 above and this 4146.
         */
        public static final int BS_FEEDBACK = 4146;
        public static final int BS_LOGIN_BIND_FAILED = 4148;
        public static final int BS_CHANGE_FEATURE_SETTING = 4149;
        public static final int BS_CHANGE_ADMIN = 4150;

        public static final int BS_NEMO_REQ_REC = 4151;
        public static final int BS_NEMO_REQ_FINISH_REC = 4152;
        /**
         * 4147 is declared after 4152, but it fills the slot between 4146 and 4148 declared above.
         */
        public static final int BS_DO_LOGIN_BIND = 4147;
        public static final int BS_SEND_INVITE_MESSAGE = 4153;
        public static final int BS_DO_LOGIN_WITHOUT_BIND = 4154;
        public static final int BS_CHANGE_NEMO_NAME_RESPONSE = 4155;
        public static final int BS_HAND_UP = 4156;
        public static final int BS_HAND_DOWN = 4157;
        public static final int BS_WS_CONNECTED = 4158;
        /**
         * 4159 is skipped between 4158 and this 4160.
         */
        public static final int BS_SWITCH_CAMERA = 4160;
        public static final int BS_SET_SAVE_NET_MODE = 4161;
        /**
         * 4162 is the highest Business code, and every value from 4101 to 4162 is used except 4145
         * and 4159.
         */
        public static final int CONF_MGM_STATE_CHANGED = 4162;}

    /**
     * 定义所有呼叫相关的event
     */
    public static final class Call {

        /**
         * Instances are blocked in the same way as for the other groups.
         */
        private Call() {
        }

        /**
         * The Call block spans 3000 to 3101. The codes are declared in mixed order, with 3076 and
         * 3101 near the top.
         */
        public static final int MAKE_CALL_REQUST = 3000;
        public static final int CA_CALL_MSG_SEND_REQUEST = 3001;
        public static final int CA_CALL_STATE_CHANGED = 3004;
        public static final int CA_CALL_REPLACE = 3076;
        /**
         * 3101 is the highest Call code, even though it appears fifth in the list.
         */
        public static final int CA_CONF_MGMT = 3101;

        public static final int CA_CALL_EXCEPTION = 3024;
        public static final int CA_CALL_EVNET_REPORT = 3034;
        public static final int CA_CHECK_RECORDING_REQUEST = 3020;
        public static final int CA_LAYOUT_CHANGED = 3025;
        public static final int CA_INCOMMING_CALL = 3003;
        public static final int CA_VIDEO_STREAM_RELEASED = 3011;
        public static final int CA_MOTION_DETECTED = 3054;
        public static final int CA_VIDEO_STREAM_RECEIVED = 3012;
        public static final int CA_AUDIO_STREAM_REMOVED = 3017;
        public static final int CA_MAKE_CALL_RESULT = 3002;
        public static final int CA_RECORDING_STATE_CHANGED = 3005;
        public static final int CA_ROSTER_RECV = 3007;
        public static final int CA_FACE_DETECTED = 3021;
        public static final int CA_CONFEREE_STATE_CHANGED = 3006;
        public static final int CA_RECORD_EXPIRED = 3023;
        public static final int CA_OBSERVERED_TO_MUTUAL = 3022;
        public static final int CA_VIDEO_STREAM_REQUESTED = 3010;
        public static final int CA_AUDIO_STREAM_REQUESTED = 3014;
        public static final int CA_AUDIO_STREAM_RELEASED = 3015;
        public static final int CA_VIDEO_STREAM_REMOVED = 3013;
        public static final int CA_AUDIO_STREAM_RECEIVED = 3016;
        public static final int CA_ACTIVE_SPEAKER_CHANGED = 3009;
        public static final int CA_RECORDING_FILE_READY = 3019;
        public static final int CA_OBSERVER_LIST_CHANGED = 3018;
        public static final int CA_REPORT_CALL_EVENT = 3008;
        public static final int CA_START_MOTOR = 3026;
        public static final int CA_STOP_MOTOR = 3027;
        public static final int CA_ENABLE_AEC = 3028;
        public static final int CA_INCOMING_CALL_OUT = 3031;
        public static final int CA_IN_CALL = 3030;
        public static final int CA_ON_EVENT_REPORT = 3029;
        public static final int CA_PENDING_SURFACE_READY = 3032;
        public static final int CA_CYCLE_CALL_NOTIFICATION = 3033;
        public static final int CA_UPLOAD_LOG_FILE = 3035;
        public static final int CA_SET_AUDIO_FEATUROE = 3036;
        public static final int CA_SPECCH_TEXT_UNDERSTAND = 3037;
        public static final int CA_SCREEN_SAVER_ON = 3038;
        public static final int CA_SCREEN_SAVER_OFF = 3039;
        public static final int CA_SCREEN_ANIMATION_START = 3040;
        public static final int CA_SCREEN_ANIMATION_END = 3041;
        public static final int CA_RESET_EVBIAS = 3042;
        public static final int CA_CHANGE_EVBIAS = 3043;
        /**
         * Unlike the earlier codes, 3044 and 3045 are declared with two spaces before the equals
         * sign. Their values still follow 3043 in order.
         */
        public static final int CA_FECC_EVENT  = 3044;
        public static final int CA_SCREENSAVER_QUIT  = 3045;
        /**
         * The values jump from 3045 to 3052 here, so 3046 to 3051 are unassigned in this group.
         */
        public static final int CA_SCREENSAVER_SWITCH_SCENE = 3052;
        public static final int CA_SCREEN_FACE_RESULT = 3053;
        public static final int CA_AUDIO_IN_IDLE = 3055;
        public static final int CA_RELAY_INFO = 3056;
        public static final int CA_NIGHT_MODE_ON = 3057;
        public static final int CA_NIGHT_MODE_OFF = 3058;
        public static final int CA_CONFERENCE_CALL = 3059;
        public static final int CA_BS_REQ_OP_NOTIFICATION = 3060;
        public static final int CA_OUTGOING_CALL_DISCONNECTED = 3061;
        public static final int CA_BS_DEL_OP_NOTIFICATION = 3062;
        public static final int CA_INTELLIGENCE_EVENT_REPORT = 3063;
        public static final int CA_PLAY_MUSIC = 3064;
        public static final int CA_STOP_MUSIC = 3065;
        public static final int CA_STOP_TILT_CAMERA = 3066;
        public static final int CA_CONTENT_STATE_CHANGED = 3067;
        public static final int CA_NEW_ALBUM_QUERY = 3068;
        public static final int CA_VIDEO_AD_SCREEN_SAVER_ON = 3069;
        public static final int CA_ENABLE_DRC = 3070;
        public static final int CA_START_PLAY_FILE_SOUND = 3071;
        public static final int CA_SET_AUDIO_EVENT = 3072;
        /**
         * 3073 is skipped between 3072 and this 3074, and 3076 is declared near the top of the
         * group.
         */
        public static final int CA_VIDEO_STATUS_CHANGE = 3074;
        public static final int CA_CONFERNECE_MUTE_STATE_CHANGED = 3075;
        public static final int CA_ALLOCATE_PORT_EXCEPTION = 3077;
        public static final int CA_SET_CONTENT_SUPPORT = 3078;
        public static final int CA_UPDATE_INCOMMING_RECENT = 3079;
        public static final int CA_CALL_SESSION_CHANGED = 3080;
        public static final int CA_ANSWER_CALL = 3081;
        public static final int CA_DROP_CALL = 3082;
        public static final int CA_LAUNCH_CONFERENCE = 3083;
        public static final int CA_DROP_CURRENT_CALL = 3085;
        public static final int CA_RECORDING_NOTTIFICATION = 3089;
        public static final int CA_CALL_REMOVE_SESSION = 3090;
        public static final int CA_START_WHITE_BOARD = 3092;
        public static final int CA_WHITE_BOARD_STATE_CHANGED = 3093;
        public static final int CA_CALL_ON_INCOMING_CALL_REQUEST = 3094;
        public static final int CA_CALL_IN_INCOMING_CALL_ANSWER = 3095;
        public static final int CA_CALL_REQUEST_FORCE_LAYOUT = 3096;
        public static final int CA_CALL_ON_CONTENT_START = 3097;
        public static final int CA_CALL_ON_CONTENT_STOP = 3098;
        public static final int CA_CALL_ON__RECEIVE_CONTENT = 3099;
        /**
         * The codes 3084 and 3086 to 3088 fill gaps left among the 3080s above. 3085 and 3089 are
         * declared earlier.
         */
        public static final int MEDIA_MUTE_STATE_CHAGED = 3084;
        public static final int STATISTIC_INFO_START = 3086;
        public static final int STATISTIC_INFO_STOP = 3087;
        public static final int STATISTIC_INFO_UPDATE = 3088;
        /**
         * 3091 fills the gap between 3090 and 3092 declared above.
         */
        public static final int CA_CALL_CHANGE_CALL_MODULE = 3091;
        /**
         * 3100 comes between 3099 above and 3101, which is declared at the top of the group.
         */
        public static final int CA_CALL_SWITCH_SPEAKER_ON_MODLUE = 3100;
    }

    /**
     * The sharing codes sit in their own 15000s block. They start at 15001, not at a round number.
     */
    public static final class SharingModule {

        /**
         * The codes 15001 to 15005 are consecutive and declared in order, so the next free value
         * is 15006.
         */
        public static final int RESOURCE_SHARING_WHITEBOARD_MESSAGE = 15001;

        public static final int RESOURCE_SHARING_WHITEBOARD_START = 15002;

        public static final int RESOURCE_SHARING_WHITEBOARD_STOP = 15003;

        public static final int RESOURCE_SHARING_WHITEBOARD_ERROR = 15004;

        public static final int RESOURCE_SHARING_WHITEBOARD_MESSAGES = 15005;


    }


    /**
     * 定义所有外部推送的消息
     */
    public static final class Push {
        /**
         * The Push block starts at 2000. 2001 is unassigned, and the remaining codes run from 2002
         * to 2007 in order.
         */
        public static final int PUSH_STATE_CHANGED = 2000;
        public static final int WS_BUSINESS = 2002;
        public static final int WS_REAL_NOTIFICATION = 2003;
        public static final int WS_BIND = 2004;
        public static final int WS_SIGNALING = 2005;
        public static final int WS_KICKED_OUT = 2006;
        /**
         * 2007 is the highest Push code.
         */
        public static final int WS_TO_SEND = 2007;
    }

    /**
     * 定义所有网络状态相关的event
     */
    public static final class Network {

        /**
         * Instances are blocked, so this group is only a namespace for its constant.
         */
        private Network() {
        }

        /**
         * NetworkManager.postState posts this code through postSticky, with the NetworkState that
         * passed its change filter as the payload.
         */
        public static final int NETWORK_CHANGED = 1000;
    }
}
