package com.brinelin.imageeditlibrary.editimage.FilterShop.json;

import java.util.ArrayList;

/** One class of the store's pack groups, with the groups in it. */
public class JsonFilterData {
    public String filterGroupClass;
    public int filterGroupSubClassAmount;
    public ArrayList<JsonFilterGroupData> filterGroupSubClass;
}
