/*
 * Parses a JSON array string into an ArrayList of Trucks, using the Gson instance shared through
 * the parser interface.
 */
package com.peltaza.owner.main.paser;

import com.google.gson.reflect.TypeToken;
import com.peltaza.owner.main.vo.Trucks;

import java.util.ArrayList;

import org.json.JSONException;

public class TrunksPaser implements JsonObjectParserInterface{

	@Override
	public Object parse(String results) throws JSONException {
		return gson.fromJson(results, new TypeToken<ArrayList<Trucks>>() {
		}.getType());
	}

}
