/*
 * Holds a question together with one user's state for it: the options, the correct answer, the
 * explanation, the knowledge point, the subject and an error flag. Most fields are strings even
 * where they carry numbers or JSON, so callers must convert them. The JSON objects in
 * topiceSelectInfos use the key selectContent, which matches the field name in TopiceSelectInfos.
 * Being Serializable, a whole record can be handed between screens.
 */
package com.jalravio.bean;

import java.io.Serializable;

public class UserTopicBean implements Serializable {
    public int id;
    /**
     * An int, unlike the string ids elsewhere in this class, and kept separate from id.
     */
    public int topicId;//题目ID
    public String topicName;// 题目名称
    public String topicContent;// 题目内容(图片地址)
    public String topiceType;// 题目类型： ①CHOICE：选择题;
    // ②FILL_BLANK:填空题; ③ANSWER：问答题
    // ④SUBJECTIVE：主观题
    public String answerExp;//答案解析
    public String isCorrectSelect;//正确答案
    public String section_id;//题目知识点
    public String topiceSelectInfos;//选项内容  json格式 [{"selectContent":"222"},{'selectContent':'adsf'}]
    /**
     * Starts as the empty string rather than null, so calling equals on it for a fresh record does
     * not throw; per the comment, "1" marks a wrong answer.
     */
    public String isErr ="";//是否错误  1 错误
    /**
     * Stored as text, so subject codes must be compared as strings, for example "2" rather than 2.
     */
    public String curriculumId;//科目ID  1-politics，2-math，3-english，4-progra
    public String username;

    public String getAnswerExp() {
        return answerExp;
    }

    public void setAnswerExp(String answerExp) {
        this.answerExp = answerExp;
    }

    public String getCurriculumId() {
        return curriculumId;
    }

    public void setCurriculumId(String curriculumId) {
        this.curriculumId = curriculumId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIsCorrectSelect() {
        return isCorrectSelect;
    }

    public void setIsCorrectSelect(String isCorrectSelect) {
        this.isCorrectSelect = isCorrectSelect;
    }

    public String getIsErr() {
        return isErr;
    }

    public void setIsErr(String isErr) {
        this.isErr = isErr;
    }

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopiceSelectInfos() {
        return topiceSelectInfos;
    }

    public void setTopiceSelectInfos(String topiceSelectInfos) {
        this.topiceSelectInfos = topiceSelectInfos;
    }

    public String getTopiceType() {
        return topiceType;
    }

    public void setTopiceType(String topiceType) {
        this.topiceType = topiceType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Prints every field, including the raw option JSON, with strings quoted and the two int
     * fields bare.
     */
    @Override
    public String toString() {
        return "UserTopicBean{" +
                "id=" + id +
                ", topicId=" + topicId +
                ", topicName='" + topicName + '\'' +
                ", topicContent='" + topicContent + '\'' +
                ", topiceType='" + topiceType + '\'' +
                ", answerExp='" + answerExp + '\'' +
                ", isCorrectSelect='" + isCorrectSelect + '\'' +
                ", section_id='" + section_id + '\'' +
                ", topiceSelectInfos='" + topiceSelectInfos + '\'' +
                ", isErr='" + isErr + '\'' +
                ", curriculumId='" + curriculumId + '\'' +
                ", username='" + username + '\'' +
                '}';
    }
}
