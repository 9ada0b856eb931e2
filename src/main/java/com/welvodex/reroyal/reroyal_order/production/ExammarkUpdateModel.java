package com.welvodex.reroyal.reroyal_order.production;

/** A row of the stage entry screen: item id, item name, quantity and remark. */
public class ExammarkUpdateModel {

    String srno, itemname, qty, remarks;

    public String getSrno() {
        return srno;
    }

    public void setSrno(String srno) {
        this.srno = srno;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
