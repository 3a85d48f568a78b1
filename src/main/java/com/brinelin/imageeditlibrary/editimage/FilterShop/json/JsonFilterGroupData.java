package com.brinelin.imageeditlibrary.editimage.FilterShop.json;

/** One pack of the store: its name, its folder (and zip) name, how many filters and its size. */
public class JsonFilterGroupData {
    public String filterGroupName;
    public String filterGroupLocalDirectory;
    public int totalAmount;
    public String size;
}
