/*
 * Binds favourite questions to cards that start collapsed, with only the question showing. A tap
 * on the question or on the answer toggles the answer and the star together. A tap on the star
 * passes the row's adapter position to FavoriteActivity.setBookmark. The constructor casts its
 * context to FavoriteActivity, so any other context throws ClassCastException.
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

public class FavoriteQAnsAdapter extends RecyclerView.Adapter<FavoriteQAnsAdapter.FavoriteQAnsViewHolder> {

    /**
     * The empty initial list is replaced by the constructor argument, which is the same object the
     * activity edits.
     */
    ArrayList<QuestionAnswer> adapterList= new ArrayList<>();
    Context ctx;
    FavoriteActivity favoriteActivity;

    public FavoriteQAnsAdapter(ArrayList<QuestionAnswer> adapterList, Context context){
        this.adapterList=adapterList;
        this.ctx=context;
        this.favoriteActivity=(FavoriteActivity)context;
    }

    @Override
    public int getItemCount() {
        return adapterList.size();
    }

    @Override
    public void onBindViewHolder(FavoriteQAnsViewHolder holder, int position) {
        // Matches one or more backticks, then letters and spaces, then a backtick. Linkify turns
        // each match in the answer into a link whose URL is the scheme string followed by the
        // matched text, so `Stack` links to the scheme plus `Stack`.
        Pattern pattern= Pattern.compile("`+[a-z A-Z]+`");
        holder.question.setText("Q."+adapterList.get(position).getQNo()+": "+adapterList.get(position).getQuestion());
        holder.answer.setText(adapterList.get(position).getAnswer());
        Linkify.addLinks(holder.answer, pattern, "com.prabhansh.new://");
        // Every bind collapses the card, because a recycled holder would otherwise keep the
        // expanded state of the row it showed before.
        holder.answer.setVisibility(View.GONE);
        holder.bookmark.setVisibility(View.GONE);
        // A flag of 1 shows the filled star, and any other value shows the outline.
        if(adapterList.get(position).getIsBookmark()==1)
            holder.bookmark.setImageResource(R.drawable.ic_favorite_star_filled);
        else
            holder.bookmark.setImageResource(R.drawable.ic_favorite_star);
    }

    @Override
    public FavoriteQAnsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.q_ans_card_view_layout,parent,false);


        FavoriteQAnsViewHolder holder=new FavoriteQAnsViewHolder(view,favoriteActivity);
        return holder;
    }

    public static class FavoriteQAnsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView question, answer;
        ImageView bookmark;
        FavoriteActivity favoriteActivity;
        CardView cardView;

        public FavoriteQAnsViewHolder(View itemView, FavoriteActivity favoriteActivity) {

            super(itemView);
            question=(TextView)itemView.findViewById(R.id.question);
            answer= (TextView)itemView.findViewById(R.id.answer);
            this.bookmark= (ImageView)itemView.findViewById(R.id.bookmark);
            this.favoriteActivity=favoriteActivity;
            this.cardView= (CardView)itemView.findViewById(R.id.QuesAnsCardView);


            question.setOnClickListener(this);
            answer.setOnClickListener(this);
            bookmark.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {

            if(v.getId()==R.id.bookmark) {
                // The position is read at click time, so it matches the row's current place in the
                // adapter.
                int position= getAdapterPosition();
                favoriteActivity.setBookmark(v,position);
            }
            else{
                // The answer's visibility decides the toggle, and the star always follows it.
                if(answer.getVisibility()==View.VISIBLE) {
                    answer.setVisibility(View.GONE);
                    bookmark.setVisibility(View.GONE);
                }
                else{
                    answer.setVisibility(View.VISIBLE);
                    bookmark.setVisibility(View.VISIBLE);
                }
            }

        }
    }
}
