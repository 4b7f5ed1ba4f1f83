/*
 * Carries one body assessment result: its date, the coach's name, eight float measurements such as
 * weight, body fat, BMI and basal metabolism, and a creation date. It is a plain holder with a
 * getter and setter per field and no computation. Derived-looking values like BMI are stored as
 * given, not recalculated from weight.
 */
package cn.taldatec.yooefit.bean;

public class AssessBean {
    /**
     * Both dates are kept as raw Strings; no parsing or format check happens here.
     */
    private String AssessmentDate;
    private String CoachName;
    /**
     * Unset floats stay 0.0f, which cannot be told apart from a real zero reading.
     */
    private float BodyWeight;
    private float BodyFat;
    private float Muscle;
    private float WaistToHipratio;
    private float BMI;
    private float BodyFatPercentage;
    private float BodyWaterPercentage;
    private float BasalMetabolism;
    private String CreateDate;

    public String getAssessmentDate() {
        return AssessmentDate;
    }

    public void setAssessmentDate(String assessmentDate) {
        AssessmentDate = assessmentDate;
    }

    public String getCoachName() {
        return CoachName;
    }

    public void setCoachName(String coachName) {
        CoachName = coachName;
    }

    public float getBodyWeight() {
        return BodyWeight;
    }

    public void setBodyWeight(float bodyWeight) {
        BodyWeight = bodyWeight;
    }

    public float getBodyFat() {
        return BodyFat;
    }

    public void setBodyFat(float bodyFat) {
        BodyFat = bodyFat;
    }

    public float getMuscle() {
        return Muscle;
    }

    public void setMuscle(float muscle) {
        Muscle = muscle;
    }

    public float getWaistToHipratio() {
        return WaistToHipratio;
    }

    public void setWaistToHipratio(float waistToHipratio) {
        WaistToHipratio = waistToHipratio;
    }

    public float getBMI() {
        return BMI;
    }

    /**
     * The parameter has the same name as the field, hence the this. qualifier.
     */
    public void setBMI(float BMI) {
        this.BMI = BMI;
    }

    public float getBodyFatPercentage() {
        return BodyFatPercentage;
    }

    public void setBodyFatPercentage(float bodyFatPercentage) {
        BodyFatPercentage = bodyFatPercentage;
    }

    public float getBodyWaterPercentage() {
        return BodyWaterPercentage;
    }

    public void setBodyWaterPercentage(float bodyWaterPercentage) {
        BodyWaterPercentage = bodyWaterPercentage;
    }

    public float getBasalMetabolism() {
        return BasalMetabolism;
    }

    public void setBasalMetabolism(float basalMetabolism) {
        BasalMetabolism = basalMetabolism;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }
}
