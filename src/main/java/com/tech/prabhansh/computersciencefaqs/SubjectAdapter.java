/*
 * Shows subjects as image-and-name cards for MainActivity and animates each card as it is bound. A
 * tap stores the card's adapter position in the activity, then forwards the click to the
 * activity's onClick. The context must be MainActivity. updateAdapter removes the given subjects
 * from the current list, while setFilter replaces that list with a copy.
 */
package com.tech.prabhansh.computersciencefaqs;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.SubjectViewHolder> {
    ArrayList<Subject> adapterList = new ArrayList<Subject>();
    Context ctx;
    MainActivity mainActivity;
    /**
     * Last bound position, used to tell scroll direction for the animation.
     */
    int previousPosition = 0;

    public SubjectAdapter(ArrayList<Subject> subjects, Context context) {
        this.adapterList = subjects;
        this.ctx = context;
        mainActivity = (MainActivity) context;
    }

    @Override
    public int getItemCount() {
        return adapterList.size();
    }

    @Override
    public void onBindViewHolder(SubjectViewHolder holder, int position) {
        holder.img.setImageResource(adapterList.get(position).getImg_id());
        holder.name.setText(adapterList.get(position).getSubjectName());
        // Passes true when binding past the previous position. For example, binding 5 after 4
        // passes true, and binding 3 after 4 passes false.
        AnimationUtil.animate(holder, position > previousPosition);
        previousPosition = position;
    }

    @Override
    public SubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.subject_card_view_layout, parent, false);

        return new SubjectViewHolder(view, mainActivity);
    }

    public static class SubjectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView img;
        TextView name;
        MainActivity mainActivity;
        CardView cardView;

        public SubjectViewHolder(View itemView,MainActivity mainActivity) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img_id);
            name = (TextView) itemView.findViewById(R.id.name);
            this.mainActivity = mainActivity;
            cardView = (CardView) itemView.findViewById(R.id.subjectCardView);
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is stored before onClick, so the activity already has this card's
            // position when it handles the click.
            this.mainActivity.setPosition(getAdapterPosition());
            this.mainActivity.onClick(v);
        }
    }

    /**
     * Subject does not override equals, so only the same objects are removed; subjects not in the
     * list are ignored. Until setFilter runs, adapterList is the constructor's list, so that list
     * shrinks too.
     */
    public void updateAdapter(ArrayList<Subject> list) {
        for (Subject sub : list) {
            adapterList.remove(sub);
        }
        notifyDataSetChanged();
    }

    public void setFilter(ArrayList<Subject> newList){
        adapterList = new ArrayList<>();
        adapterList.addAll(newList);
        notifyDataSetChanged();
    }
}
