package com.rennedex.partner.wallet;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The "Transaction" object of a wallet item: what the entry was for (trans_type "job", "trip" or
 * another kind), its job_id and its pay mode.
 */
public class PartnerTransactions implements Serializable {
    private String transaction_id, job_id, trans_type, trans_pay_mode;

    public static PartnerTransactions parseJson(String json) {
        return new Gson().fromJson(json, PartnerTransactions.class);
    }

    public String getTrans_type() { return trans_type; }
    public String getJobId() { return job_id; }
    public String getTrans_pay_mode() { return trans_pay_mode; }
}
