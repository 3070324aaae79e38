/*
 * Describes one user's membership: the user name, the membership id and type, and a validity
 * window. The window bounds are raw strings, so any date comparison needs the caller to parse them
 * in whatever format the source supplies. Unlike several of the neighbouring beans this class is
 * not Serializable, so it cannot be put into an Intent extra as it stands.
 */
package com.jalravio.bean;

public class UserSubjectList {
    public int id;
    public String userName;
    public int memberId;
    public String memberType;
    public String validStartTime;
    public String validEndTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getValidStartTime() {
        return validStartTime;
    }

    public void setValidStartTime(String validStartTime) {
        this.validStartTime = validStartTime;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }

    /**
     * Lists all six fields, with string values in single quotes and ints bare.
     */
    @Override
    public String toString() {
        return "UserSubjectList{" +
                "id=" + id +
                ", userName='" + userName + '\'' +
                ", memberId=" + memberId +
                ", memberType='" + memberType + '\'' +
                ", validStartTime='" + validStartTime + '\'' +
                ", validEndTime='" + validEndTime + '\'' +
                '}';
    }
}
