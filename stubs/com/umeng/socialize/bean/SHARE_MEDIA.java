// Stand-in for the Umeng social SDK's platform type (com.umeng.socialize.bean.SHARE_MEDIA); its
// constants are instances of the obfuscated subtype h that the listener callbacks receive.
package com.umeng.socialize.bean;

public class SHARE_MEDIA {
    public static final h QQ = new h("qq");
    public static final h WEIXIN = new h("weixin");
    private final String name;

    SHARE_MEDIA(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
