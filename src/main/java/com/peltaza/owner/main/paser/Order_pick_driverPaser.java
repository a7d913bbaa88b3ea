/*
 * Parses a JSON array string into an ArrayList of Driver_receive_order objects, using the Gson
 * instance shared through the parser interface.
 */
package com.peltaza.owner.main.paser;

import com.google.gson.reflect.TypeToken;
import com.peltaza.owner.main.vo.Driver_receive_order;

import java.util.ArrayList;

import org.json.JSONException;

public class Order_pick_driverPaser implements JsonObjectParserInterface {

    @Override
    public Object parse(String results) throws JSONException {
        return gson.fromJson(results, new TypeToken<ArrayList<Driver_receive_order>>() {
        }.getType());
    }

}
