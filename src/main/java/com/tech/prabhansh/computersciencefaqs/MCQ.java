package com.tech.prabhansh.computersciencefaqs;

/**
 * One multiple-choice question. q_id is its number within the subject, answer the right option
 * from 1 to 4, and userAnswer the option the user picked, 0 while unattempted.
 */
public class MCQ {
    private String ques, opt_1, opt_2, opt_3, opt_4, explanation;
    private int q_id, answer, userAnswer;

    // mcqNo is the load-order number MCQActivity counts; the card and the drawer show q_id instead.
    public MCQ(int mcqNo, int q_id, String ques, String opt_1, String opt_2, String opt_3, String opt_4, int answer, String explanation, int userAnswer) {
        this.q_id = q_id;
        this.ques = ques;
        this.opt_1 = opt_1;
        this.opt_2 = opt_2;
        this.opt_3 = opt_3;
        this.opt_4 = opt_4;
        this.answer = answer;
        this.explanation = explanation;
        this.userAnswer = userAnswer;
    }

    public int getQ_id() {
        return q_id;
    }

    public String getQues() {
        return ques;
    }

    public String getOpt_1() {
        return opt_1;
    }

    public String getOpt_2() {
        return opt_2;
    }

    public String getOpt_3() {
        return opt_3;
    }

    public String getOpt_4() {
        return opt_4;
    }

    public int getAnswer() {
        return answer;
    }

    public String getExplanation() {
        return explanation;
    }

    public int getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(int userAnswer) {
        this.userAnswer = userAnswer;
    }
}
