package com.mivolix.palmcon.fragment;

class CircleReloadCallback extends CircleFirstPageCallback {
    CircleReloadCallback(ACircleItemFragment fragment) {
        super(fragment);
    }
}
