/*
 * Shows list rows that pair an icon resource with a label, read from two parallel arrays at the
 * same position. The row count comes from the label array passed to ArrayAdapter.
 */
package com.tech.prabhansh.computersciencefaqs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MyAdapter extends ArrayAdapter<String> {

    Context context;
    int[] images;
    String[] listTextValues;

    /**
     * images must hold at least as many entries as listTextValues, because getView indexes both
     * arrays with the same position.
     */
    public MyAdapter(Context ctx, int[] images, String[] listTextValues) {
        super(ctx, R.layout.nav_drawer_single_row, R.id.nav_list_text, listTextValues);

        this.context = ctx;
        this.images = images;
        this.listTextValues = listTextValues;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on each call, and convertView is not reused.
        View singleRow = layoutInflater.inflate(R.layout.nav_drawer_single_row, parent, false);

        ImageView myImage = (ImageView) singleRow.findViewById(R.id.nav_list_image);
        TextView myTitle = (TextView) singleRow.findViewById(R.id.nav_list_text);

        myImage.setImageResource(images[position]);
        myTitle.setText(listTextValues[position]);

        return singleRow;

    }
}
