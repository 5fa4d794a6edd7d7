// Stand-in for the AndBase library's list-task listener (com.ab.h.c_2): a() runs in the background, a(list) on the main thread.
package com.ab.h;

import java.util.List;

public abstract class c_2 {
    public abstract List<?> a();

    public abstract void a(List<?> result);
}
