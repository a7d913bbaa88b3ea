/*
 * Parses a JSON object string into a single Shipper, using the interface's shared Gson instance.
 */
package com.peltaza.owner.main.paser;

import com.peltaza.owner.main.vo.Shipper;

import org.json.JSONException;

public class ShipperPaser implements JsonObjectParserInterface{

	@Override
	public Object parse(String results) throws JSONException {
		return gson.fromJson(results, Shipper.class);
	}

}
