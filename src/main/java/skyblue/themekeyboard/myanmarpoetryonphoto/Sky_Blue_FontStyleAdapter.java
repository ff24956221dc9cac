/*
 * RecyclerView adapter that shows one card per font file name, with its sample text drawn in that
 * font. Tapping a row calls StyleFont with the row index on the context, so the context passed in
 * must be a Sky_Blue_text_activity or the cast fails at click time.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class Sky_Blue_FontStyleAdapter extends RecyclerView.Adapter<Sky_Blue_FontStyleAdapter.ViewHolder> {
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CardView card_font;
        public TextView txtfont;

       public  ViewHolder(View v) {
            super(v);
            card_font = v.findViewById(R.id.cvs);
            txtfont=v.findViewById(R.id.txtfont);
        }
    }
    Context context;
    String[] font_files;
    Bitmap bit = null;
    ArrayList<String> font_images;

    /**
     * Keeps the caller's array; the indexes later passed to StyleFont are indexes into it.
     */
    public Sky_Blue_FontStyleAdapter(Context c, String[] font_files) {
        this.context = c;
        this.font_files = font_files;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sky_blue_fontstyle_card, parent, false);
        // The holder looks up the card and text view once per created view, so each later bind
        // reuses them.
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position)
    {


        // The typeface is loaded from assets on every bind. font_files entries are file names
        // relative to font_style.
        holder.txtfont.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "font_style/" +font_files[position] ));
        // The listener captures the position given at bind time, and that index is what StyleFont
        // receives.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Sky_Blue_text_activity)context).StyleFont(position);
            }
        });

    }


    @Override
    public int getItemCount() {
        // font_files must be non-null; its length sets the row count.
        return font_files.length;
    }
}
