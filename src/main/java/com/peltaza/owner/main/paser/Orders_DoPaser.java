/*
 * Parses a JSON array string into an ArrayList of Order_Do objects, using the Gson instance shared
 * through the parser interface.
 */
package com.peltaza.owner.main.paser;

import com.google.gson.reflect.TypeToken;
import com.peltaza.owner.main.vo.Order_Do;

import java.util.ArrayList;

import org.json.JSONException;

public class Orders_DoPaser implements JsonObjectParserInterface{

	@Override
	public Object parse(String results) throws JSONException {
		return gson.fromJson(results, new TypeToken<ArrayList<Order_Do>>() {
		}.getType());
	}

}
