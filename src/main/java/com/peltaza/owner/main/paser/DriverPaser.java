package com.peltaza.owner.main.paser;

import com.peltaza.owner.main.vo.Driver;

import org.json.JSONException;

public class DriverPaser implements JsonObjectParserInterface{

	@Override
	public Object parse(String results) throws JSONException {
		Object object = new Object();
		
		// Parses a single Driver object; null or empty input gives null.
		object = gson.fromJson(results, Driver.class);
		
		return object;
	}

}
