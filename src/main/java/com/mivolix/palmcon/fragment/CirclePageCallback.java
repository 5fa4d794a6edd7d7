package com.mivolix.palmcon.fragment;

class CirclePageCallback extends CircleAppendCallback {
    CirclePageCallback(ACircleItemFragment fragment) {
        super(fragment);
    }
}
