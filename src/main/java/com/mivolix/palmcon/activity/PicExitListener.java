package com.mivolix.palmcon.activity;

class PicExitListener extends VideoExitListener {
    PicExitListener(PublishOptionActivity activity) {
        super(activity);
    }
}
