/*
 * Request body for ordering one good, holding its price, id, name and description.
 * HttpApi.getAliPayOrder posts it with the token header and gets an order string back in the reply
 * body.
 */
package app.model;

/**
 * Asks the server for an Alipay order string for one VIP good.
 */
public final class OrderRequest {
    private int amount;
    private String goodId;
    private String name;
    private String desc;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
