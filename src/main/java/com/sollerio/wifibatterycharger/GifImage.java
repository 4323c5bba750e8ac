/*
 * ImageView that plays a drawable resource: ImageDecoder decodes it, the view shows it, and it is
 * started only when the result can animate.
 */
package com.sollerio.wifibatterycharger;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

public class GifImage extends ImageView {

    public GifImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifImageResource(int id) {        // PLAY A GIF RESOURCE
        try {
            Drawable gif = ImageDecoder.decodeDrawable(ImageDecoder.createSource(getResources(), id));
            setImageDrawable(gif);
            // A still image decodes to a drawable that is not Animatable, so only animated
            // resources get started.
            if (gif instanceof Animatable) {
                ((Animatable) gif).start();
            }
        } catch (IOException e) {
            // On an IOException from decoding, the plain resource is shown instead, so the view
            // still gets a static picture.
            setImageResource(id);
        }
    }
}
