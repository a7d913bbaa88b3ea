package com.peltaza.owner.main.vo;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A phone contact kept by ContactsDao in the xUtils database of MyApplication.daoConfig; rows are
 * found by id for delete and update. The id is the contact's phone row id, so the same contact
 * read again is the same row. sortLetters is the first letter of the name's pinyin ("#" if none).
 */
@Table(name = "contacts")
public class Contacts {
    @Column(name = "id", isId = true, autoGen = false)
    private int id;
    @Column(name = "name")
    private String name;
    @Column(name = "number")
    private String number;
    @Column(name = "sortLetters")
    private String sortLetters;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
