package app.model;

/**
 * A VIP good as the server lists it. Amounts are in fen (1/100 yuan). Type 2 is a 6-month plan,
 * 3 a 12-month plan, 4 and 5 are time-limited offers, others are monthly.
 */
public final class Product {
    private String uuid;
    private String name;
    private String desc;
    private int amount;
    /**
     * The price before discount, also in fen. Against an amount of 1200, a value of 1800 shows a
     * 6-yuan saving.
     */
    private int originAmount;
    private int type;

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getAmount() {
        return amount;
    }

    public int getOriginAmount() {
        return originAmount;
    }

    public int getType() {
        return type;
    }
}
