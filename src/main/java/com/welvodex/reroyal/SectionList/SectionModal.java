package com.welvodex.reroyal.SectionList;

public class SectionModal {
    private int id;
    private String name;

    public SectionModal(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
