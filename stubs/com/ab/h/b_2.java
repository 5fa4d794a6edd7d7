// Stand-in for the AndBase library's task item (com.ab.h.b_2): carries its listener.
package com.ab.h;

public class b_2 {
    c_2 listener;

    public void a(c_2 l) {
        listener = l;
    }
}
