package com.mivolix.palmcon.activity;

class TxtExitListener extends VideoExitListener {
    TxtExitListener(PublishOptionActivity activity) {
        super(activity);
    }
}
