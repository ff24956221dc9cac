/*
 * RecyclerView adapter that decodes assets named in images from one folder into ImageViews, one
 * per item. A tap passes the item's position to the editor through pick. It keeps no state beyond
 * the context, folder and names given at construction.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * The editor's panel of pictures from the gradient asset folder; a tap sets the tapped one as background.
 */
public class Sky_Blue_gradient_adapter extends RecyclerView.Adapter<Sky_Blue_gradient_adapter.ViewHolder> {
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(ImageView v) {
            super(v);
            image = v;
        }
    }
    Context context;
    String folder;
    String[] images;

    public Sky_Blue_gradient_adapter(Context c, String[] images) {
        // The public constructor always reads from the "gradient" folder.
        this(c, "gradient", images);
    }

    Sky_Blue_gradient_adapter(Context c, String folder, String[] images) {
        this.context = c;
        this.folder = folder;
        this.images = images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView v = new ImageView(parent.getContext());
        // Wrap width with full height plus adjustViewBounds makes each item as tall as the list
        // and as wide as its aspect ratio requires.
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        v.setAdjustViewBounds(true);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            InputStream is = context.getAssets().open(folder + "/" + images[position]);
            // Decoded on every bind, on the calling thread. If the asset can't be opened, the
            // holder keeps its previous picture.
            holder.image.setImageBitmap(BitmapFactory.decodeStream(is));
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time. The cast in pick throws
                // ClassCastException if the context is not a Sky_Blue_editor.
                pick(position);
            }
        });
    }

    /**
     * The context must be the editor, as with Sky_Blue_FontStyleAdapter and its screen.
     */
    void pick(int position) {
        ((Sky_Blue_editor) context).gradient_image_fill(position);
    }

    @Override
    public int getItemCount() {
        // One item per asset name, and the names are not checked against the folder.
        return images.length;
    }
}
