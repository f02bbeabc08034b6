/*
 * Holds a single promocode and the integer success flag of a reply. Setters let the object be
 * built by hand as well as by Gson.
 */
package com.velleren.broker.network.models;

public class PromocodeResponse {

    private int success;
    private Promocode promocode;

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setPromocode(Promocode promocode) {
        this.promocode = promocode;
    }

    public int getSuccess() {
        return success;
    }

    public Promocode getPromocode() {
        return promocode;
    }
}
