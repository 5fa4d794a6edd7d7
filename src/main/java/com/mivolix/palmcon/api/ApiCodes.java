/*
 * Holds the int constants used as request codes and error codes; every request code is positive
 * and every error code negative. Request codes fall mostly in the 1000s for account and follow
 * calls, the 2000s, and the 3000s for posts and comments, with 5555, 6666 and 8888 standing apart.
 * CommunityApi writes these numbers as literals, for example 3005 rather than CODE_COMMENT_LIST,
 * so editing a value here does not change those requests.
 */
package com.mivolix.palmcon.api;

/** Request codes and error codes. */
public class ApiCodes {
    /**
     * These four are kept apart from the ordered groups below, and CODE_CHANGE_PASSWORD's 1019
     * falls inside the 1000s range.
     */
    public static final int CODE_LIVE_VIDEO_LIST = 6666;
    public static final int CODE_CONTACT_INFO = 8888;
    public static final int CODE_UPLOAD = 5555;
    public static final int CODE_CHANGE_PASSWORD = 1019;

    /**
     * Request values are unique across the class but not listed in numeric order, so check every
     * constant before choosing a new number.
     */
    public static final int CODE_SEND_SMS = 1000;
    public static final int CODE_REGISTER = 1005;
    public static final int CODE_LOGIN = 1006;
    public static final int CODE_THIRD_PARTY_REGISTER = 1050;
    public static final int CODE_USER_INFO = 1007;
    public static final int CODE_UPDATE_PROFILE = 1008;
    public static final int CODE_UPDATE_BABY = 1012;
    public static final int CODE_FOLLOW = 1009;
    public static final int CODE_FOLLOW_LIST = 1010;
    public static final int CODE_RESET_PASSWORD = 1011;
    public static final int CODE_FEEDBACK = 1015;
    public static final int CODE_SEARCH = 1098;
    public static final int CODE_USER_PROFILES = 1099;
    public static final int CODE_FRIEND_REMARK = 1097;

    /**
     * The 2000 range covers the banner and label requests among others.
     */
    public static final int CODE_ANSWER_LIST = 2000;
    public static final int CODE_ANSWER_ADD = 2001;
    public static final int CODE_BANNERS = 2002;
    public static final int CODE_ANSWER_UPDATE = 2003;
    public static final int CODE_VIDEO_PERMISSION = 2004;
    public static final int CODE_LABELS = 2005;

    /**
     * Post and comment requests; related calls share a tens digit, such as 3031 and 3032 for user
     * and favourite lists, and 3020 to 3022 for actions, comments and replies.
     */
    public static final int CODE_POST_CREATE = 3000;
    public static final int CODE_UPLOAD_PICTURE = 3001;
    public static final int CODE_UPLOAD_PICTURES = 3011;
    public static final int CODE_POST_LIST = 3002;
    public static final int CODE_POST_LIST_BY_TYPE = 3003;
    public static final int CODE_USER_POSTS = 3031;
    public static final int CODE_FAVORITE_POSTS = 3032;
    public static final int CODE_RANKED_POSTS = 3010;
    public static final int CODE_COMMENT_LIST = 3005;
    public static final int CODE_POST_ACTION = 3020;
    public static final int CODE_COMMENT_ADD = 3021;
    public static final int CODE_COMMENT_REPLY = 3022;
    public static final int CODE_POST_DELETE = 3040;

    // Errors
    public static final int ERROR_UNKNOWN = -1;
    /**
     * General errors run from -1 to -5, then jump to -10 and -99; nothing here maps a code to a
     * message.
     */
    public static final int ERROR_NETWORK = -2;
    public static final int ERROR_TIMEOUT = -3;
    public static final int ERROR_PARSE = -4;
    public static final int ERROR_AUTH = -5;
    public static final int ERROR_QUOTA = -10;
    public static final int ERROR_SERVER = -99;

    /**
     * Account and permission errors continue from -115 to -120, and ERROR_INVALID_REQUEST jumps to
     * -200.
     */
    public static final int ERROR_LOGIN_REQUIRED = -115;
    public static final int ERROR_BANNED = -116;
    public static final int ERROR_EXPIRED = -117;
    public static final int ERROR_NOT_FOUND = -118;
    public static final int ERROR_FORBIDDEN = -119;
    public static final int ERROR_LIMIT_REACHED = -119;    // shares -119 with ERROR_FORBIDDEN
    public static final int ERROR_INVALID_STATE = -120;
    public static final int ERROR_INVALID_REQUEST = -200;

}
