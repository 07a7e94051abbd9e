package com.umeng.socialize.bean;

/** Stand-in for the Umeng sign-in library (not served): the platforms the app signs in with. */
public enum SHARE_MEDIA {
    WEIXIN, QQ
}
