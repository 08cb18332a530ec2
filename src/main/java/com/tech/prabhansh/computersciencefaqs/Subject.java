/*
 * Holds a subject's id, name and image resource id, and the constructor routes each value through
 * its setter. SubjectAdapter passes img_id to setImageResource.
 */
package com.tech.prabhansh.computersciencefaqs;

public class Subject {
    String subjectName;

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }
    int subjectId;
    int img_id;

    public Subject(int subjectId, int img_id, String subjectName) {
        setSubjectId(subjectId);
        setImg_id(img_id);
        setSubjectName(subjectName);
    }

    public int getImg_id() {
        return img_id;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setImg_id(int img_id) {
        this.img_id = img_id;
    }

    public void setSubjectName(String name) {
        this.subjectName = name;
    }
}
