/*
 * Serializable pair of an int curriculumId and a String curriculumName with accessors. The id
 * defaults to 0 and the name to null until set.
 */
package com.jalravio.bean;

import java.io.Serializable;

public class KeCheng implements Serializable {
    public int curriculumId;
    public String curriculumName;

    public KeCheng() {
    }

    public int getCurriculumId() {
        return curriculumId;
    }

    public void setCurriculumId(int curriculumId) {
        this.curriculumId = curriculumId;
    }

    public String getCurriculumName() {
        return curriculumName;
    }

    public void setCurriculumName(String curriculumName) {
        this.curriculumName = curriculumName;
    }

    @Override
    public String toString() {
        // The name is quoted and the id is not, so a null name prints as 'null' in quotes.
        return "KeCheng{" +
                "curriculumId=" + curriculumId +
                ", curriculumName='" + curriculumName + '\'' +
                '}';
    }
}
