package com.mivolix.palmcon.fragment;

class CircleLoadCallback extends CircleFirstPageCallback {
    CircleLoadCallback(ACircleItemFragment fragment) {
        super(fragment);
    }
}
