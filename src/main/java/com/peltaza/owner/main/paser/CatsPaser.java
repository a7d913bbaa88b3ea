/*
 * Parses a JSON array string into an ArrayList of Cats, using the Gson instance shared through the
 * parser interface.
 */
package com.peltaza.owner.main.paser;

import com.google.gson.reflect.TypeToken;
import com.peltaza.owner.main.vo.Cats;

import java.util.ArrayList;

import org.json.JSONException;

public class CatsPaser implements JsonObjectParserInterface{

	@Override
	public Object parse(String results) throws JSONException {
		return gson.fromJson(results, new TypeToken<ArrayList<Cats>>() {
		}.getType());
	}

}
