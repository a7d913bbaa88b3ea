package com.peltaza.owner.main.vo;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A phone contact kept by ContactsDao in the xUtils database of MyApplication.daoConfig; rows are
 * found by id for delete and update.
 */
@Table(name = "contacts")
public class Contacts {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "name")
    private String name;
    @Column(name = "number")
    private String number;
    @Column(name = "sortLetters")
    private String sortLetters;
}
