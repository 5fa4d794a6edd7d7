package com.mivolix.palmcon.activity;

class VoiceExitListener extends VideoExitListener {
    VoiceExitListener(PublishOptionActivity activity) {
        super(activity);
    }
}
