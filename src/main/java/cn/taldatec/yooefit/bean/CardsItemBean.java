package cn.taldatec.yooefit.bean;

/**
 * One row of the sample card list: gym, card type and period.
 */
public class CardsItemBean {

    private String company;
    private String cardType;
    private String period;

    /**
     * Fields are set only here; the class has no setters.
     */
    public CardsItemBean(String company, String cardType, String period) {
        this.company = company;
        this.cardType = cardType;
        this.period = period;
    }

    public String getCompany() {
        return company;
    }

    public String getCardType() {
        return cardType;
    }

    public String getPeriod() {
        return period;
    }
}
