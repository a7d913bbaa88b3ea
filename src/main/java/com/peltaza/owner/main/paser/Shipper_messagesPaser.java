/*
 * Parses a JSON array string into an ArrayList of Shipper_messages objects, using the Gson
 * instance shared through the parser interface.
 */
package com.peltaza.owner.main.paser;

import com.google.gson.reflect.TypeToken;
import com.peltaza.owner.main.vo.Shipper_messages;

import java.util.ArrayList;

import org.json.JSONException;

public class Shipper_messagesPaser implements JsonObjectParserInterface{

	@Override
	public Object parse(String results) throws JSONException {
		return gson.fromJson(results, new TypeToken<ArrayList<Shipper_messages>>() {
		}.getType());
	}

}
