/*
 * Holds one question with its answer, a display number, a database question id and a bookmark
 * flag, with plain getters and setters. qNo gives the number shown on screen, qID identifies the
 * stored row, and isBookmark is set to 1 or 0 by the activity.
 */
package com.tech.prabhansh.computersciencefaqs;

public class QuestionAnswer {
    private String question, answer;
    private int qNo, qID, isBookmark;


    public QuestionAnswer(int q_No, int q_ID, String question, String answer, int isBookmark) {
        this.qNo = q_No;
        this.qID = q_ID;
        this.question = question;
        this.answer = answer;
        this.isBookmark = isBookmark;

    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public int getQNo() {
        return qNo;
    }

    public int getIsBookmark() {
        return isBookmark;
    }

    public int getqID() {
        return qID;
    }
    public void setQuestion(String question) {
            this.question = question;
        }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setQNo(int qNo) {
        this.qNo = qNo;
    }

    public void setIsBookmark(int isBookmark) {
        this.isBookmark = isBookmark;
    }

    public void setqID(int qID) {
        this.qID = qID;
    }
}
