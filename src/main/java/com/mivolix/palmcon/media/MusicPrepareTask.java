/*
 * Runnable that loads the MusicView's sourceUrl into its player and, when setSource returns false,
 * restores the poster with a failure toast.
 */
package com.mivolix.palmcon.media;

import android.widget.Toast;

class MusicPrepareTask implements Runnable {
    final MusicView view;

    MusicPrepareTask(MusicView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (!view.player.setSource(view.sourceUrl)) {
            // The source could not be loaded: back to the poster, with the error shown.
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.showPoster();
                    Toast.makeText(view.getContext(), "播放失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
