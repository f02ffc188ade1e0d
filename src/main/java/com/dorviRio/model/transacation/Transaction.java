/*
 * Holds one wallet transaction record: the service, amounts, duration, timestamp and wallet
 * balance, all stored as Strings. Values are set through the constructor or setters and read back
 * through getters, with no parsing or validation.
 */
package com.dorviRio.model.transacation;

public class Transaction {
    /**
     * Amounts, duration and wallet balances are text, so totals or comparisons need parsing first,
     * and a null or non-numeric value is never rejected here.
     */
    private String id, service_type, amount, duration, total_amount, amount_type, astro_id, created_at, current_wallet_amount;
    /**
     * Left out of the constructor, so it stays null until setOld_wallet_amount is called.
     */
    private String old_wallet_amount;

    /**
     * Nine String parameters in a fixed order; since all share one type, a swapped argument
     * compiles and lands in the wrong field.
     */
    public Transaction(String id, String service_type, String amount, String duration, String total_amount, String amount_type, String astro_id, String created_at, String current_wallet_amount) {
        this.id = id;
        this.service_type = service_type;
        this.amount = amount;
        this.duration = duration;
        this.total_amount = total_amount;
        this.amount_type = amount_type;
        this.astro_id = astro_id;
        this.created_at = created_at;
        this.current_wallet_amount = current_wallet_amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getAstro_id() {
        return astro_id;
    }

    public void setAstro_id(String astro_id) {
        this.astro_id = astro_id;
    }

    public String getAmount_type() {
        return amount_type;
    }

    public void setAmount_type(String amount_type) {
        this.amount_type = amount_type;
    }

    /**
     * Returned as stored; nothing here checks that it matches amount and duration.
     */
    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCurrent_wallet_amount() {
        return current_wallet_amount;
    }

    public void setCurrent_wallet_amount(String current_wallet_amount) {
        this.current_wallet_amount = current_wallet_amount;
    }

    public String getOld_wallet_amount() {
        return old_wallet_amount;
    }

    public void setOld_wallet_amount(String old_wallet_amount) {
        this.old_wallet_amount = old_wallet_amount;
    }
}
