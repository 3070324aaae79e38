/*
 * Serializable record of a topic: three int ids, five String fields, a list of TopiceSelectInfos
 * and two boolean flags that start false, with getters, setters and a toString. The boolean
 * accessors use the is-prefix form, isSelect() and isEnshrine(), alongside setSelect and
 * setEnshrine.
 */
package com.jalravio.bean;

import java.io.Serializable;
import java.util.ArrayList;

public  class TopicBean implements Serializable {
    public int topicId;                   //题目编号
    public String topicName;              //题目名称
    public String topicContent;           //题目选项内容
    public String topiceType;             //题目类型
    public String answerExp;              //答案解析
    public String isCorrectSelect;        //是否是正确选项
    public int section_id;
    /**
     * Starts as an empty list, so a fresh bean can be iterated without a null check;
     * setTopiceSelectInfos can replace it with any list, null included. Java serialization of this
     * bean also writes the list's elements, so TopiceSelectInfos must be serializable or writing
     * throws NotSerializableException.
     */
    public ArrayList<TopiceSelectInfos> topiceSelectInfos=new ArrayList<>();  //题目信息
    public boolean isEnshrine=false;      //是否被收藏
    /**
     * Separate from topicId; both are plain ints defaulting to 0.
     */
    public int id;
    public boolean isSelect=false;


    @Override
    public String toString() {
        // id and isSelect are not printed, so two beans differing only in those give the same
        // text; the option list prints through its own toString.
        return "TopicBean{" +
                "topicId=" + topicId +
                ", topicName='" + topicName + '\'' +
                ", topicContent='" + topicContent + '\'' +
                ", topiceType='" + topiceType + '\'' +
                ", answerExp='" + answerExp + '\'' +
                ", isCorrectSelect='" + isCorrectSelect + '\'' +
                ", section_id=" + section_id +
                ", topiceSelectInfos=" + topiceSelectInfos +
                ", isEnshrine=" + isEnshrine +

                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isEnshrine() {
        return isEnshrine;
    }

    public void setEnshrine(boolean enshrine) {
        isEnshrine = enshrine;
    }

    public ArrayList<TopiceSelectInfos> getTopiceSelectInfos() {
        return topiceSelectInfos;
    }

    public void setTopiceSelectInfos(ArrayList<TopiceSelectInfos> topiceSelectInfos) {
        this.topiceSelectInfos = topiceSelectInfos;
    }

    public String getIsCorrectSelect() {
        return isCorrectSelect;
    }

    public void setIsCorrectSelect(String isCorrectSelect) {
        this.isCorrectSelect = isCorrectSelect;
    }

    public int getSection_id() {
        return section_id;
    }

    public void setSection_id(int section_id) {
        this.section_id = section_id;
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

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public String getTopiceType() {
        return topiceType;
    }

    public void setTopiceType(String topiceType) {
        this.topiceType = topiceType;
    }

    public String getAnswerExp() {
        return answerExp;
    }

    public void setAnswerExp(String answerExp) {
        this.answerExp = answerExp;
    }

}
