/*
 * Holds a repetition rule as plain integer fields and a rule string, with two derived checks on
 * type and startDate.
 */
package app.model;

public final class RepeatRule {
    private int startDate;
    private int endType;
    private int endData;
    private int type;
    private int freq;
    private String rule;

    public int getEndData() {
        return endData;
    }

    public int getEndType() {
        return endType;
    }

    public int getFreq() {
        return freq;
    }

    public String getRule() {
        return rule;
    }

    public int getStartDate() {
        return startDate;
    }

    public int getType() {
        return type;
    }

    public boolean isFixCycle() {
        // True only for type 0 to 5 inclusive: for example, type 5 gives true, while type 6 or -1
        // gives false.
        return type == 0 || type == 1 || type == 2 || type == 3 || type == 4 || type == 5;
    }

    public boolean isNoLimit() {
        // True exactly when startDate is 0, which is also its value in a new instance.
        return startDate == 0;
    }

    public void setEndData(int endData) {
        this.endData = endData;
    }

    public void setEndType(int endType) {
        this.endType = endType;
    }

    public void setFreq(int freq) {
        this.freq = freq;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setStartDate(int startDate) {
        this.startDate = startDate;
    }

    public void setType(int type) {
        this.type = type;
    }
}
