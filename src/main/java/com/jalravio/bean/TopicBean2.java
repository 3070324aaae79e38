/*
 * Holds one question record as public fields with matching getters and setters, so it can be
 * filled either by direct field access or through the accessors. It is Serializable, so a whole
 * instance can be passed between components. The content and answer fields hold JSON array text
 * rather than parsed lists, so callers must parse them themselves.
 */
package com.jalravio.bean;

import java.io.Serializable;

public class TopicBean2 implements Serializable{
    public int id;
    public String topicid1;//题目ID
    public String topic_name;// 题目名称
    public String topic_content;// 题目内容(图片地址) json格式 ["",""]
        public String answer_exp;// 答案 json格式 [,""]
    public String is_correct_select;//正确答案
    /**
     * The type is a plain string code; the comment lists the documented codes, but nothing here
     * checks that a stored value is one of them.
     */
    public String topice_type;// 题目类型： ①CHOICE：选择题;
    // ②FILL_BLANK:填空题; ③ANSWER：问答题
    // ④SUBJECTIVE：主观题

    public String getAnswer_exp() {
        return answer_exp;
    }

    public void setAnswer_exp(String answer_exp) {
        this.answer_exp = answer_exp;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIs_correct_select() {
        return is_correct_select;
    }

    public void setIs_correct_select(String is_correct_select) {
        this.is_correct_select = is_correct_select;
    }

    public String getTopic_content() {
        return topic_content;
    }

    public void setTopic_content(String topic_content) {
        this.topic_content = topic_content;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public String getTopice_type() {
        return topice_type;
    }

    public void setTopice_type(String topice_type) {
        this.topice_type = topice_type;
    }

    public String getTopicid1() {
        return topicid1;
    }

    public void setTopicid1(String topicid1) {
        this.topicid1 = topicid1;
    }

    /**
     * Wraps each string field in single quotes and leaves id bare, so a null field prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "TopicBean2{" +
                "id=" + id +
                ", topicid1='" + topicid1 + '\'' +
                ", topic_name='" + topic_name + '\'' +
                ", topic_content='" + topic_content + '\'' +
                ", answer_exp='" + answer_exp + '\'' +
                ", is_correct_select='" + is_correct_select + '\'' +
                ", topice_type='" + topice_type + '\'' +
                '}';
    }
}
