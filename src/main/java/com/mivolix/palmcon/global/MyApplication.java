/*
 * Application subclass of DemoApplication; it adds no members, so all behavior is inherited.
 */
package com.mivolix.palmcon.global;

import com.easemob.chatuidemo.DemoApplication;

public class MyApplication extends DemoApplication {
}
