package com.rennedex.partner.wallet;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The partner's wallet entry of one transdrvapi/getdrvtrans item (trans_type "CR" or "DR",
 * amount, balance after it). Gson maps the keys to these field names.
 */
public class Transactions implements Serializable {
    private String trans_drv_id, transaction_id, trans_type, amount, current_bal, created;

    /** Null when the item is not parsable. */
    public static Transactions parseJson(String json) {
        try {
            return new Gson().fromJson(json, Transactions.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getTrans_drv_id() { return trans_drv_id; }
    public String getTransaction_id() { return transaction_id; }
    public String getTrans_type() { return trans_type; }
    public String getAmount() { return amount; }
    public String getCurrent_bal() { return current_bal; }
    public String getCreated() { return created; }
}
