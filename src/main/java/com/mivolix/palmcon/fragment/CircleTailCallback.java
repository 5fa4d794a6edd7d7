package com.mivolix.palmcon.fragment;

class CircleTailCallback extends CircleAppendCallback {
    CircleTailCallback(ACircleItemFragment fragment) {
        super(fragment);
    }
}
