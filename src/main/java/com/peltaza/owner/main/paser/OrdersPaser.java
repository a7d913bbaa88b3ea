package com.peltaza.owner.main.paser;

import com.google.gson.reflect.TypeToken;
import com.peltaza.owner.main.vo.Orders;

import java.util.ArrayList;

import org.json.JSONException;

public class OrdersPaser implements JsonObjectParserInterface{

	@Override
	public Object parse(String results) throws JSONException {
		
		ArrayList<Object> list = new ArrayList<Object>();
		
		// The TypeToken subclass keeps the element type, so entries become Orders rather than
		// maps.
		list = gson.fromJson(results, new TypeToken<ArrayList<Orders>>() {
		}.getType());

		return list;
	}

}
