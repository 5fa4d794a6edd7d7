package com.mivolix.palmcon.media;

class MusicPrepareTask implements Runnable {
    final MusicView view;

    MusicPrepareTask(MusicView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.player.setSource(view.sourceUrl);
    }
}
