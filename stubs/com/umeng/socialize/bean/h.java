// Stand-in for the Umeng social SDK's obfuscated platform class (com.umeng.socialize.bean.h), the
// platform as passed to the listener callbacks; assignable to SHARE_MEDIA.
package com.umeng.socialize.bean;

public class h extends SHARE_MEDIA {
    h(String name) {
        super(name);
    }
}
