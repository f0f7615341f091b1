package com.fenrito.android.platform.util.adapter;

import com.google.gson.InstanceCreator;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.json.JSONArray;

/**
 * 增加对JSONArray类型序列化/反序列化的支持
 * 
 */
public class JSONArrayTypeAdapter implements JsonSerializer<JSONArray>,
		JsonDeserializer<JSONArray>, InstanceCreator<JSONArray> {

	/**
	 * Gson uses this to obtain an empty array when it needs a fresh instance.
	 */
	@Override
	public JSONArray createInstance(Type type) {
		return new JSONArray();
	}

	@Override
	public JSONArray deserialize(JsonElement json, Type type,
			JsonDeserializationContext context) throws JsonParseException {
		JSONArray a = null;
		try {
			// Parses from the string value, or from the element's JSON text when it is not a
			// primitive. Any parse failure gives an empty array instead of an exception.
			a = new JSONArray(json.isJsonPrimitive() ? json.getAsString() : json.toString());
		} catch (Exception e) {
			a = new JSONArray();
		}
		return a;
	}

	@Override
	public JsonElement serialize(JSONArray src, Type type,
			JsonSerializationContext context) {
		// Written as a string primitive holding the array text, so [1,2] becomes "[1,2]", not a
		// nested array.
		return new JsonPrimitive(src.toString());
	}
	
	public String toString(){
		return JSONArrayTypeAdapter.class.getSimpleName();
	}
}
