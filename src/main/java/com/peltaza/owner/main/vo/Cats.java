package com.peltaza.owner.main.vo;

/**
 * A truck category from the cached "cats" list.
 */
public class Cats {
    private String id;
    private String category_name;

    public String getId() {
        return id;
    }

    public String getCategory_name() {
        return category_name;
    }
}
