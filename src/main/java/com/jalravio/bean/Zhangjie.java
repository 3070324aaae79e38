/*
 * Represents one node of a section tree. Each node carries its own id, its parent's id and a leaf
 * flag, so a flat list of these can be rebuilt into a tree by grouping on parentSectionId. Both
 * counters are initialised to 0, which is also the int default, so unset counts read as zero.
 * Being Serializable, nodes can be passed between screens.
 */
package com.jalravio.bean;

import java.io.Serializable;

public class Zhangjie implements Serializable {
    public int sectionId;
    public int parentSectionId;
    public String sectionName;
    /**
     * The leaf flag is a string, so it must be compared as text; no particular encoding of true
     * and false is fixed here.
     */
    public String isLeafSection;
    /**
     * The explicit zero makes the starting value visible to a reader; the behaviour would be the
     * same without it.
     */
    public int stnum = 0;
    public int topicCount = 0;
    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getParentSectionId() {
        return parentSectionId;
    }

    public void setParentSectionId(int parentSectionId) {
        this.parentSectionId = parentSectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getIsLeafSection() {
        return isLeafSection;
    }

    public void setIsLeafSection(String isLeafSection) {
        this.isLeafSection = isLeafSection;
    }

    public int getStnum() {
        return stnum;
    }

    public void setStnum(int stnum) {
        this.stnum = stnum;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    @Override
    public String toString() {
        return "Zhangjie{" +
                "sectionId=" + sectionId +
                ", parentSectionId=" + parentSectionId +
                ", sectionName='" + sectionName + '\'' +
                ", isLeafSection='" + isLeafSection + '\'' +
                ", stnum='" + stnum + '\'' +
                ", topicCount=" + topicCount +
                '}';
    }
}
