/*
 * Supplies cells for a home-screen grid from two parallel arrays. Each cell shows name[i] as text
 * and Imageid[i] as its image.
 */
package com.dorviRio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorviRio.R;

public class HomeGridAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The arrays are parallel: Imageid must be at least as long as name, since the count comes
     * from name alone.
     */
    private final String[] name;
    private final int[] Imageid;

    public HomeGridAdapter(Context c,String[] name,int[] Imageid) {
        mContext = c;
        this.Imageid = Imageid;
        this.name = name;

    }

    @Override
    public int getCount() {
        return name.length;
    }

    @Override
    public Object getItem(int i) {
        // Neither getItem nor getItemId carries data; callers work with positions into the arrays.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }



    @Override
    public View getView(int position, View view, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled view is reused as is. Inflation happens only when the grid has no view to
        // recycle.
        if (view == null) {
            view = new View(mContext);
            // Inflating with a null parent means the item root's layout attributes are not turned
            // into LayoutParams.
            view = inflater.inflate(R.layout.home_single_grid_item, null);
        }
        TextView textView= view.findViewById(R.id.gridTextView);
        ImageView imageView = view.findViewById(R.id.gridImageView);
        textView.setText(name[position]);
        imageView.setImageResource(Imageid[position]);
        return view;
    }
}
