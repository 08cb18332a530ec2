/*
 * Shows a list of four-option multiple-choice questions in a RecyclerView and records the user's
 * pick for each one. onBindViewHolder copies the question, its options, the correct answer, the
 * explanation and any saved answer from the shared MCQ list into a holder. The holder's
 * radio-group listener then colors the chosen option, fills in and reveals the explanation text,
 * reports the choice to MCQActivity through setUserAnswer and locks the group. A stored answer is
 * replayed through radioGroup.check, so the same listener runs for fresh and restored answers, and
 * the holder fields must be set before that call.
 */
package com.tech.prabhansh.computersciencefaqs;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class MCQAdapter extends RecyclerView.Adapter<MCQAdapter.MCQViewHolder> {
    private Context ctx;
    /**
     * This is the same object as ctx, cast once so holders can report answers; the cast throws
     * ClassCastException if the context is not an MCQActivity.
     */
    MCQActivity mcqActivity;

    private ArrayList<MCQ> adapterList = new ArrayList<>();

    public MCQAdapter(ArrayList<MCQ> mcqs, Context context) {
        this.adapterList = mcqs;
        this.ctx = context;
        mcqActivity = (MCQActivity) context;
    }

    @Override
    public int getItemCount() {
        return adapterList.size();
    }

    @Override
    public void onBindViewHolder(MCQViewHolder holder, int position) {
        // Holders keep per-question state (answer fields, disabled buttons, background colors)
        // that binding never resets, so each holder is kept out of the recycle pool instead of
        // being reused for another question.
        holder.setIsRecyclable(false);

        // Shows q_id over the total count; for example, q_id 3 in a list of 20 gives "Question No.
        // 3/20".
        holder.tvQnumber.setText("Question No.  " + adapterList.get(position).getQ_id() + "/" + adapterList.size());
        holder.tvQuestion.setText("Q. " + adapterList.get(position).getQues().trim());
        holder.rbOpt1.setText("1. " + adapterList.get(position).getOpt_1().trim());
        holder.rbOpt2.setText("2. " + adapterList.get(position).getOpt_2().trim());
        holder.rbOpt3.setText("3. " + adapterList.get(position).getOpt_3().trim());
        holder.rbOpt4.setText("4. " + adapterList.get(position).getOpt_4().trim());

        // These must be assigned before radioGroup.check below, because check fires the listener,
        // and the listener reads answer and explaination to color and describe the pick.
        holder.answer = adapterList.get(position).getAnswer();
        holder.explaination = adapterList.get(position).getExplanation();
        holder.userAnswer = adapterList.get(position).getUserAnswer();

        // A userAnswer of 0 means unattempted. Values 1 to 4 name the option picked earlier, which
        // is re-checked and colored green if it matches answer, or with the fixed error color
        // otherwise.
        if (holder.userAnswer != 0) {
            switch (holder.userAnswer) {
                case 1:
                    holder.radioGroup.check(R.id.radioButton1);
                    if (holder.answer == 1) {
                        holder.rbOpt1.setBackgroundColor(Color.GREEN);
                    } else {
                        holder.rbOpt1.setBackgroundColor(0xffef5350);
                    }
                    break;
                case 2:
                    holder.radioGroup.check(R.id.radioButton2);
                    if (holder.answer == 2) {
                        holder.rbOpt2.setBackgroundColor(Color.GREEN);
                    } else {
                        holder.rbOpt2.setBackgroundColor(0xffef5350);
                    }
                    break;
                case 3:
                    holder.radioGroup.check(R.id.radioButton3);
                    if (holder.answer == 3) {
                        holder.rbOpt3.setBackgroundColor(Color.GREEN);
                    } else {
                        holder.rbOpt3.setBackgroundColor(0xffef5350);
                    }
                    break;
                case 4:
                    holder.radioGroup.check(R.id.radioButton4);
                    if (holder.answer == 4) {
                        holder.rbOpt4.setBackgroundColor(Color.GREEN);
                    } else {
                        holder.rbOpt4.setBackgroundColor(0xffef5350);
                    }
                    break;
                default:
                    break;
            }

            // Disables every option so a restored answer cannot be changed, the same lock the
            // listener applies after a fresh pick.
            for (int i = 0; i < holder.radioGroup.getChildCount(); i++) {
                holder.radioGroup.getChildAt(i).setEnabled(false);
            }
        }
    }

    @Override
    public MCQViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder receives the activity, which it needs to report answers by position.
        return new MCQViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mcq_cardview_layout, parent, false), mcqActivity);
    }


    /**
     * Holds one question card's views and the state the listener works on: answer is the correct
     * option number, userAnswer is the picked one (0 until picked), and explaination may be null.
     */
    public static class MCQViewHolder extends RecyclerView.ViewHolder {
        TextView tvQnumber;
        TextView tvQuestion;
        RadioGroup radioGroup;
        RadioButton rbOpt1;
        RadioButton rbOpt2;
        RadioButton rbOpt3;
        RadioButton rbOpt4;
        TextView tvExplanation;
        MCQActivity mcqActivity;
        StringBuffer sb;

        int answer;
        String explaination;
        int userAnswer;


        public MCQViewHolder(View itemView, MCQActivity mcqActivity) {
            super(itemView);

            tvQnumber = (TextView) itemView.findViewById(R.id.tv_mcq_number);
            tvQuestion = (TextView) itemView.findViewById(R.id.tv_mcq_question);
            radioGroup = (RadioGroup) itemView.findViewById(R.id.mcq_radiogroup);
            rbOpt1 = (RadioButton) itemView.findViewById(R.id.radioButton1);
            rbOpt2 = (RadioButton) itemView.findViewById(R.id.radioButton2);
            rbOpt3 = (RadioButton) itemView.findViewById(R.id.radioButton3);
            rbOpt4 = (RadioButton) itemView.findViewById(R.id.radioButton4);
            tvExplanation = (TextView) itemView.findViewById(R.id.tv_explanation);

            // The explanation stays hidden until an option is checked.
            tvExplanation.setVisibility(View.GONE);
            this.mcqActivity = mcqActivity;
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                    // Each branch maps the checked button id to option number 1 to 4 and colors
                    // only that button; an id outside the four leaves userAnswer unchanged.
                    RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                    if (checkedId == R.id.radioButton1) {
                        if (answer == 1) {
                            checkedRadioButton.setBackgroundColor(Color.GREEN);
                        } else {
                            checkedRadioButton.setBackgroundColor(0xffef5350);
                        }
                        userAnswer = 1;
                    } else if (checkedId == R.id.radioButton2) {
                        if (answer == 2) {
                            checkedRadioButton.setBackgroundColor(Color.GREEN);
                        } else {
                            checkedRadioButton.setBackgroundColor(0xffef5350);
                        }
                        userAnswer = 2;
                    } else if (checkedId == R.id.radioButton3) {
                        if (answer == 3) {
                            checkedRadioButton.setBackgroundColor(Color.GREEN);
                        } else {
                            checkedRadioButton.setBackgroundColor(0xffef5350);
                        }
                        userAnswer = 3;
                    } else if (checkedId == R.id.radioButton4) {
                        if (answer == 4) {
                            checkedRadioButton.setBackgroundColor(Color.GREEN);
                        } else {
                            checkedRadioButton.setBackgroundColor(0xffef5350);
                        }
                        userAnswer = 4;
                    }

                    // Builds the feedback text; for example, answer 2 and pick 3 give
                    // "Wrong!!\nCorrect answer: 2\nYour selection: 3". The explanation paragraph
                    // is added only when it is non-null.
                    sb = new StringBuffer("");
                    if (answer == userAnswer) {
                        sb.append("Correct!!\nAnswer: ").append(answer);

                    } else {
                        sb.append("Wrong!!\nCorrect answer: ").append(answer).append("\nYour selection: ").append(userAnswer);
                    }
                    if (explaination != null) sb.append("\n\nExplanation: ").append(explaination);
                    tvExplanation.setText(sb.toString());
                    tvExplanation.setVisibility(View.VISIBLE);

                    // Stores the pick by adapter position so it survives rebinding, then disables
                    // all options, so each question accepts one answer.
                    mcqActivity.setUserAnswer(getAdapterPosition(),userAnswer);
                    for(int i=0;i<group.getChildCount();i++){
                        group.getChildAt(i).setEnabled(false);
                    }

                }
            });
        }
    }
}
