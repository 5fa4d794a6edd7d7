/*
 * ImageView subclass adding no behavior; it has only the attribute-set constructor used by layout
 * inflation.
 */
package com.mivolix.palmcon.media.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FocusImageView extends ImageView {
    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
