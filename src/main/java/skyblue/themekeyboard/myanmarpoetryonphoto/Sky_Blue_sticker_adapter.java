/*
 * Reuses the gradient adapter on the "sticker" folder and changes only what a tap does.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import android.content.Context;

/**
 * The editor's panel of stickers from the sticker asset folder; a tap adds the tapped one to the picture.
 */
public class Sky_Blue_sticker_adapter extends Sky_Blue_gradient_adapter {

    public Sky_Blue_sticker_adapter(Context c, String[] images) {
        super(c, "sticker", images);
    }

    @Override
    void pick(int position) {
        ((Sky_Blue_editor) context).sticker_image_fill(position);
    }
}
