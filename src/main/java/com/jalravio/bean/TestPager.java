/*
 * Plain holder for two int ids and ten String fields, with getters, setters and a toString that
 * prints all twelve. It is not Serializable, so it cannot be put into a Bundle as a Serializable
 * the way Kemu or TopicBean can. No field is initialized, so ints start at 0 and strings at null.
 */
package com.jalravio.bean;

/**
 * 套卷bean
 */
public class TestPager {

    public int id;
    public int tid;
    public String tname;
    public String type;
    public String title;
    public String sj;
    public String kssj;
    public String sjzf;
    /**
     * date and enddate are plain Strings; nothing here parses or checks their format, so any date
     * handling happens in callers.
     */
    public String date;
    public String enddate;
    public String sjtime;
    /**
     * Kept as one String; nothing here splits it.
     */
    public String ids;

    @Override
    public String toString() {
        // id and tid print bare while every String is quoted, so a null field shows as 'null'.
        return "TestPager{" +
                "id=" + id +
                ", tid=" + tid +
                ", tname='" + tname + '\'' +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", sj='" + sj + '\'' +
                ", kssj='" + kssj + '\'' +
                ", sjzf='" + sjzf + '\'' +
                ", date='" + date + '\'' +
                ", enddate='" + enddate + '\'' +
                ", sjtime='" + sjtime + '\'' +
                ", ids='" + ids + '\'' +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSj() {
        return sj;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }

    public String getKssj() {
        return kssj;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public String getSjzf() {
        return sjzf;
    }

    public void setSjzf(String sjzf) {
        this.sjzf = sjzf;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getSjtime() {
        return sjtime;
    }

    public void setSjtime(String sjtime) {
        this.sjtime = sjtime;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
