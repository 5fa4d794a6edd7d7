// Stand-in for the Umeng social SDK's obfuscated exception class (com.umeng.socialize.a.a_2), passed to
// UMAuthListener on an authorisation error.
package com.umeng.socialize.a;

public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
