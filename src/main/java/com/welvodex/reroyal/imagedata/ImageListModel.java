package com.welvodex.reroyal.imagedata;

/**
 * The type Image list model.
 */
public class  ImageListModel {
}
