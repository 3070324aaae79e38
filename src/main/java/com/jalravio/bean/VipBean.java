/*
 * Describes one membership card offer: the member id it belongs to, a card type code with a
 * readable description, and the price. The price is a double, so sums or comparisons of prices can
 * carry binary rounding error; format it before display. toString prints all four fields.
 */
package com.jalravio.bean;

public class VipBean {
    public int memberId;
    public String cardType;
    public String cardTypeDesc;
    public double cardPrice;

    public double getCardPrice() {
        return cardPrice;
    }

    public void setCardPrice(double cardPrice) {
        this.cardPrice = cardPrice;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardTypeDesc() {
        return cardTypeDesc;
    }

    public void setCardTypeDesc(String cardTypeDesc) {
        this.cardTypeDesc = cardTypeDesc;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    @Override
    public String toString() {
        return "VipBean{" +
                "memberId=" + memberId +
                ", cardType='" + cardType + '\'' +
                ", cardTypeDesc='" + cardTypeDesc + '\'' +
                ", cardPrice=" + cardPrice +
                '}';
    }
}
