package com.welvodex.reroyal.interfce;

public interface RequestCallbacks {
    public void success(String response);
}
