package com.peltaza.owner.main.paser;

import com.google.gson.Gson;

import org.json.JSONException;

/**
 * JSON解析接口
 */
public interface JsonObjectParserInterface {

    /**
     * Interface fields are implicitly static and final, so every parser shares this one Gson
     * instance.
     */
    Gson gson = new Gson();

    Object parse(String results) throws JSONException;

}
