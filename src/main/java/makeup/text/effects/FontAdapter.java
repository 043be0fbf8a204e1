/*
 * List adapter that shows the same text once per typeface, each row drawn in its own font. Row i
 * uses typefaces.get(i), and its item id is the position.
 */
package makeup.text.effects;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvolix.makeupcamera.R;

import java.util.ArrayList;

public class FontAdapter extends BaseAdapter {
    public ArrayList<Typeface> typefaces;
    public final String text;
    public TextView fontNameView;
    public LayoutInflater inflater;

    public FontAdapter(Context context, ArrayList<Typeface> typefaces, String text) {
        this.typefaces = typefaces;
        this.text = text;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	}

    public int getCount() {
        return typefaces.size();
    }

    public Object getItem(int position) {
        return typefaces.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position,View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused as is, so the layout is inflated only when the list supplies no
        // old row.
        if (view == null)
            view = inflater.inflate(R.layout.best_item_font, null);

        // fontNameView is overwritten on every bind and so holds only the most recently bound
        // row's TextView.
        fontNameView = view.findViewById(R.id.menu_item_title);

        fontNameView.setText(text);
        // position must be within typefaces, since the same index drives both getCount and this
        // lookup.
        fontNameView.setTypeface(typefaces.get(position));
        System.gc();
        return view;
    }
}
