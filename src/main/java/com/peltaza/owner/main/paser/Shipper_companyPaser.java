/*
 * Parses a JSON object string into a single Shipper_company_auth_info, using the interface's
 * shared Gson instance.
 */
package com.peltaza.owner.main.paser;

import com.peltaza.owner.main.vo.Shipper_company_auth_info;

import org.json.JSONException;

public class Shipper_companyPaser implements JsonObjectParserInterface{

	@Override
	public Object parse(String results) throws JSONException {
		return gson.fromJson(results, Shipper_company_auth_info.class);
	}

}
