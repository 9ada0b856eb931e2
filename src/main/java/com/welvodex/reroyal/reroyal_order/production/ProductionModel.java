package com.welvodex.reroyal.reroyal_order.production;

/** One item of a production stage: item id, item name, quantity and remark. */
public class ProductionModel {

    String srno, item, qty, remarks;

    public ProductionModel(String srno, String item, String qty, String remarks) {
        this.srno = srno;
        this.item = item;
        this.qty = qty;
        this.remarks = remarks;
    }

    public void setSrno(String srno) {
        this.srno = srno;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
