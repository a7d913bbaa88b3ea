package com.peltaza.owner.main.paser;

import com.peltaza.owner.main.vo.Shipper;

import org.json.JSONException;

public class ShipperPaser implements JsonObjectParserInterface{

	@Override
	public Object parse(String results) throws JSONException {
		Object object = new Object();
		
		// Parses a single Shipper object; null or empty input gives null.
		object = gson.fromJson(results, Shipper.class);

		return object;
	}

}
