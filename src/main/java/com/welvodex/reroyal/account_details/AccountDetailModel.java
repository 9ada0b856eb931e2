/*
 * Plain holder for one ledger transaction row, with every value kept as a String exactly as
 * received, so no numbers are parsed and no dates are handled here. AccountUpdate.parsefollowup
 * creates one per non-error JSON object, fills it through the setters and passes the list to
 * TrackViewListAdapter. That parser never sets fromdate, todate or particular, so those stay null
 * on rows it builds.
 */
package com.welvodex.reroyal.account_details;

public class AccountDetailModel {
    /**
     * Package-private fields, so classes in this package can read them directly as well as through
     * the getters; debit and credit hold the server's dramount and cramount text unchanged.
     */
    String transid,fromdate,todate, voucherno,voucherType,voucherDate,particular,narration,debit,credit;

    /**
     * totalbal receives the same Totalbalance value on each row built by the parser, unlike
     * balance, which holds the row's own bal field.
     */
    String ledgername,bal_type,int_id,checkno,totalbal;

    public String getVoucherDate() {
        return voucherDate;
    }

    public void setVoucherDate(String voucherDate) {
        this.voucherDate = voucherDate;
    }

    public String getFromdate() {
        return fromdate;
    }

    public void setFromdate(String fromdate) {
        this.fromdate = fromdate;
    }

    public String getTodate() {
        return todate;
    }

    public void setTodate(String todate) {
        this.todate = todate;
    }

    public String getParticular() {
        return particular;
    }

    public void setParticular(String particular) {
        this.particular = particular;
    }

    public String getNarration() {
        return narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public String getVoucherno() {
        return voucherno;
    }

    public void setVoucherno(String voucherno) {
        this.voucherno = voucherno;
    }

    public String getDebit() {
        return debit;
    }

    public void setDebit(String debit) {
        this.debit = debit;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * Declared here among the accessors but it is an ordinary field like the rest: null until
     * setBalance is called.
     */
    String balance;

    public String getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }

    public String getLedgername() {
        return ledgername;
    }

    public void setLedgername(String ledgername) {
        this.ledgername = ledgername;
    }

    public String getBal_type() {
        return bal_type;
    }

    public void setBal_type(String bal_type) {
        this.bal_type = bal_type;
    }

    public String getInt_id() {
        return int_id;
    }

    public void setInt_id(String int_id) {
        this.int_id = int_id;
    }

    public String getTransid() {
        return transid;
    }

    public void setTransid(String transid) {
        this.transid = transid;
    }
    public String getCheckno() {
        return checkno;
    }

    public void setCheckno(String checkno) {
        this.checkno = checkno;
    }

    public String getTotalbal() {
        return totalbal;
    }

    public void setTotalbal(String totalbal) {
        this.totalbal = totalbal;
    }
}
