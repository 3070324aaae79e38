/*
 * Serializable record of thirteen String fields with getters, setters and a toString that prints
 * them all in declaration order. Every field starts as an empty string, so a read gives null only
 * if a setter was passed null. All values, including stnum, ChapterExamDone and ChapterExamRight,
 * are kept as text, so any numeric use needs parsing by the caller.
 */
package com.jalravio.bean;

import java.io.Serializable;

/**
 * Every field is a String, so Java serialization of an instance, for example inside an Android
 * Bundle or Intent extra, writes the whole object.
 */
public class Group_KSTKZJList implements Serializable {
    public String id = "";//主键id
    public String tname = "";//章节名称
    public String isleve = "";//是否有子类
    public String tn = "";//所属科目编号
    public String stnum = "";//测试数目
    public String ChapterExamDone = "";//完成测试数目
    public String ChapterExamRight = "";//测试正确数目
    public String indexaz = "";//排序
    public String kstid = "";//考试id
    public String isflag = "";//是否测试用的区分
    public String ts = "";//学生是否试用
    public String ztid = "";//专题id
    public String ztidName = "";//专题名称

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an empty field prints as '' and stays visible
        // in logs.
        return "Group_KSTKZJList{" +
                "id='" + id + '\'' +
                ", tname='" + tname + '\'' +
                ", isleve='" + isleve + '\'' +
                ", tn='" + tn + '\'' +
                ", stnum='" + stnum + '\'' +

                ", ChapterExamDone='" + ChapterExamDone + '\'' +
                ", ChapterExamRight='" + ChapterExamRight + '\'' +
                ", indexaz='" + indexaz + '\'' +
                ", kstid='" + kstid + '\'' +
                ", isflag='" + isflag + '\'' +
                ", ts='" + ts + '\'' +
                ", ztid='" + ztid + '\'' +
                ", ztidName='" + ztidName + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getIsleve() {
        return isleve;
    }

    public void setIsleve(String isleve) {
        this.isleve = isleve;
    }

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public String getStnum() {
        return stnum;
    }

    public void setStnum(String stnum) {
        this.stnum = stnum;
    }

    public String getChapterExamDone() {
        return ChapterExamDone;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare name
     * on the left is the field and no this is needed. The same holds in setChapterExamRight.
     */
    public void setChapterExamDone(String chapterExamDone) {
        ChapterExamDone = chapterExamDone;
    }

    public String getChapterExamRight() {
        return ChapterExamRight;
    }

    public void setChapterExamRight(String chapterExamRight) {
        ChapterExamRight = chapterExamRight;
    }

    public String getIndexaz() {
        return indexaz;
    }

    public void setIndexaz(String indexaz) {
        this.indexaz = indexaz;
    }

    public String getKstid() {
        return kstid;
    }

    public void setKstid(String kstid) {
        this.kstid = kstid;
    }

    public String getIsflag() {
        return isflag;
    }

    public void setIsflag(String isflag) {
        this.isflag = isflag;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getZtid() {
        return ztid;
    }

    public void setZtid(String ztid) {
        this.ztid = ztid;
    }

    public String getZtidName() {
        return ztidName;
    }

    public void setZtidName(String ztidName) {
        this.ztidName = ztidName;
    }
}
