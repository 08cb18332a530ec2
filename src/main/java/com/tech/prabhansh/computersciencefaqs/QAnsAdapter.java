/*
 * Binds question-answer records to collapsible cards in a RecyclerView. Each card starts with only
 * the question visible. Tapping the question or answer toggles the answer and the bookmark star.
 * Tapping the star passes the adapter position to the hosting QuestionAnswerActivity, which flips
 * the bookmark. The context given to the constructor must be that activity, because the adapter
 * and every holder call back into it. setFilter swaps in a filtered list, so positions then index
 * that list.
 */
package com.tech.prabhansh.computersciencefaqs;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class QAnsAdapter extends RecyclerView.Adapter<QAnsAdapter.QAnsViewHolder> {
    private QuestionAnswerActivity questionAnswerActivity;
    private ArrayList<QuestionAnswer> adapterList = new ArrayList<>();
    private Context ctx;

    public QAnsAdapter(ArrayList<QuestionAnswer> questionAnswers, Context context) {
        this.adapterList = questionAnswers;
        this.ctx = context;
        // Throws ClassCastException if the context is any other kind of activity.
        questionAnswerActivity = (QuestionAnswerActivity) context;
    }

    @Override
    public int getItemCount() {
        return adapterList.size();
    }

    @Override
    public void onBindViewHolder(final QAnsViewHolder holder, int position) {


        // Pattern to link text
        Pattern allPattern = Pattern.compile("`+[a-z A-Z]+`");


        // QNo is the display counter, so the third record shows as "Q.3: " followed by its trimmed
        // question.
        String q_num = "Q."+adapterList.get(position).getQNo() + ": ";
        holder.question.setText(q_num+adapterList.get(position).getQuestion().trim());
        // The answer must be set before Linkify runs, because Linkify scans the text already in
        // the view. The pattern matches backticks, then letters and spaces, then a backtick, so
        // text such as `binary tree` becomes a link. The link's URL is the scheme prefix followed
        // by that text.
        holder.answer.setText(adapterList.get(position).getAnswer().trim());
        // Process text to make link
        Linkify.addLinks(holder.answer, allPattern, "com.prabhansh.new://");

        // Recycled holders may have been expanded for another row, so each bind collapses the card
        // again.
        holder.answer.setVisibility(View.GONE);
        holder.bookmark.setVisibility(View.GONE);

        // A flag of 1 shows the filled star; any other value shows the empty one.
        if(adapterList.get(position).getIsBookmark()==1){
            holder.bookmark.setImageResource(R.drawable.ic_favorite_star_filled);
        }else {
            holder.bookmark.setImageResource(R.drawable.ic_favorite_star);
        }

    }

    @Override
    public QAnsViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view;

        view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.q_ans_card_view_layout,parent,false);

        // Every holder gets the same activity, so its clicks reach setBookmark.
        return new QAnsViewHolder(view,questionAnswerActivity);
    }

    public static class QAnsViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{
        TextView question,answer;
        ImageView bookmark;
        QuestionAnswerActivity questionAnswerActivity;
        CardView cardView;

        public QAnsViewHolder(View view, QuestionAnswerActivity questionAnswerActivity) {
            super(view);

            question = (TextView) view.findViewById(R.id.question);
            answer = (TextView) view.findViewById(R.id.answer);
            bookmark = (ImageView) view.findViewById(R.id.bookmark);
            this.questionAnswerActivity = questionAnswerActivity;
            cardView = (CardView) view.findViewById(R.id.QuesAnsCardView);
            question.setOnClickListener(this);
            answer.setOnClickListener(this);
            bookmark.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is the row's index in the adapter's current list, and the
            // activity must resolve it against that same list.
            if (v.getId() == R.id.bookmark) {
                this.questionAnswerActivity.setBookmark(v, getAdapterPosition());
            } else{
                // Toggle the answer and bookmark visibility
                if(this.answer.getVisibility() == View.VISIBLE){
                    this.answer.setVisibility(View.GONE);
                    this.bookmark.setVisibility(View.GONE);
                }
                else{
                    this.answer.setVisibility(View.VISIBLE);
                    this.bookmark.setVisibility(View.VISIBLE);
                }
            }


        }

    }
    /**
     * Copies the records into a fresh list, so later adds or removes on the caller's list do not
     * change what the adapter shows. notifyDataSetChanged then redraws every row.
     */
    public void setFilter(ArrayList<QuestionAnswer> newList){
        adapterList = new ArrayList<>();
        adapterList.addAll(newList);
        notifyDataSetChanged();
    }




}
