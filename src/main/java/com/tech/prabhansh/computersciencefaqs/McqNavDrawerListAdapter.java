/*
 * Renders each string of a fixed array as a single-text row in the question drawer. The array also
 * goes to ArrayAdapter, so getCount and getItem, which the drawer's click handlers read through
 * getItemAtPosition, come from the same values.
 */
package com.tech.prabhansh.computersciencefaqs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class McqNavDrawerListAdapter extends ArrayAdapter<String> {

    Context context;
    String[] listTextValues;

    public McqNavDrawerListAdapter(Context ctx, String[] listTextValues) {
        super(ctx, R.layout.mcq_nav_drawer_single_row, R.id.nav_list_mcq_text, listTextValues);

        this.context = ctx;
        this.listTextValues = listTextValues;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a fresh row on every call without reusing convertView, so subclasses that call
        // super.getView always get a new view.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View singleRow = layoutInflater.inflate(R.layout.mcq_nav_drawer_single_row, parent, false);

        TextView myTitle = (TextView) singleRow.findViewById(R.id.nav_list_mcq_text);

        myTitle.setText(listTextValues[position]);

        return singleRow;

    }
}
