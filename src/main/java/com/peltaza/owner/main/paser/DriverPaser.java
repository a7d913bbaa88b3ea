/*
 * Parses a JSON object string into a single Driver, using the interface's shared Gson instance.
 */
package com.peltaza.owner.main.paser;

import com.peltaza.owner.main.vo.Driver;

import org.json.JSONException;

public class DriverPaser implements JsonObjectParserInterface{

	@Override
	public Object parse(String results) throws JSONException {
		return gson.fromJson(results, Driver.class);
	}

}
