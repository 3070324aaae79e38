/*
 * Serializable record of a subject with two int ids and four String fields, plus accessors and a
 * toString. Nothing is initialized and the only constructor takes no arguments, so ids default to
 * 0 and strings to null.
 */
package com.jalravio.bean;

import java.io.Serializable;

public class Kemu implements Serializable {
    public int subjectId;
    public String subjectName;
    public String subjectType;
    /**
     * Held as a String rather than a boolean, so callers compare its text instead of testing it
     * directly.
     */
    public String isLeafSubject;
    /**
     * An unset value reads as 0, which cannot be told apart from a stored 0.
     */
    public int parentSubjectId;
    public String subjectNameLetter;

    public Kemu() {
    }

    @Override
    public String toString() {
        // Int fields print bare and String fields print in single quotes.
        return "Kemu{" +
                "subjectId=" + subjectId +
                ", subjectName='" + subjectName + '\'' +
                ", subjectType='" + subjectType + '\'' +
                ", isLeafSubject='" + isLeafSubject + '\'' +
                ", parentSubjectId=" + parentSubjectId +
                ", subjectNameLetter='" + subjectNameLetter + '\'' +
                '}';
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public String getIsLeafSubject() {
        return isLeafSubject;
    }

    public void setIsLeafSubject(String isLeafSubject) {
        this.isLeafSubject = isLeafSubject;
    }

    public int getParentSubjectId() {
        return parentSubjectId;
    }

    public void setParentSubjectId(int parentSubjectId) {
        this.parentSubjectId = parentSubjectId;
    }

    public String getSubjectNameLetter() {
        return subjectNameLetter;
    }

    public void setSubjectNameLetter(String subjectNameLetter) {
        this.subjectNameLetter = subjectNameLetter;
    }
}
