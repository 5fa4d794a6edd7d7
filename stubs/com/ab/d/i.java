// Stand-in for the AndBase library's result callback (com.ab.d.i): raw text, parsed list, failure.
package com.ab.d;

import java.util.List;

public abstract class i {
    public void onSuccess(int code, String raw) {
    }

    public void onSuccess(int code, List<?> parsed) {
    }

    public abstract void onFailure(int code, String msg);
}
