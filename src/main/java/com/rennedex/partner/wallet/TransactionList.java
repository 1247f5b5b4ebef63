/*
 * Splits one transaction JSON object into two models: Transactions built from the whole object and
 * PartnerTransactions built from its nested "Transaction" object.
 */
package com.rennedex.partner.wallet;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionList implements Serializable {
    public Transactions transactions;
    public PartnerTransactions partnerTransactions;

    public static TransactionList parseJson(String string) {
        TransactionList transactionList = new TransactionList();
        transactionList.transactions = Transactions.parseJson(string);
        try {
            // Invalid JSON or a missing or non-object "Transaction" entry is caught and leaves
            // partnerTransactions null; WalletActivity drops such entries.
            transactionList.partnerTransactions = PartnerTransactions.parseJson(new JSONObject(string).getJSONObject("Transaction").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return transactionList;
    }
}
