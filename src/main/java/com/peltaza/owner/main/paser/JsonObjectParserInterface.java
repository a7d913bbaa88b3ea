/*
 * Contract for turning a response string into an object, sharing one Gson.
 */
package com.peltaza.owner.main.paser;

import com.google.gson.Gson;

import org.json.JSONException;

/**
 * JSON解析接口
 */
public interface JsonObjectParserInterface {

    Gson gson = new Gson();

    Object parse(String results) throws JSONException;

}
