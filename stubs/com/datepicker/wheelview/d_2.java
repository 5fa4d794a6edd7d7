// Stand-in for the wheel date picker's obfuscated listener (com.datepicker.wheelview.d_2): d = the
// current item changed, a/b = a user scroll started/finished; all with default bodies.
package com.datepicker.wheelview;

public interface d_2 {
    default void a(WheelView wheel) {
    }

    default void b(WheelView wheel) {
    }

    default void d(WheelView wheel, int oldValue, int newValue) {
    }
}
