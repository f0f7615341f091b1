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

import org.json.JSONObject;

/**
 * 增加对JSONObject类型序列化/反序列化的支持
 * 
 */
public class JSONObjectTypeAdapter implements JsonSerializer<JSONObject>,
		JsonDeserializer<JSONObject>, InstanceCreator<JSONObject> {

	/**
	 * Gson uses this to obtain an empty object when it needs a fresh instance.
	 */
	@Override
	public JSONObject createInstance(Type type) {
		return new JSONObject();
	}

	@Override
	public JSONObject deserialize(JsonElement json, Type type,
			JsonDeserializationContext context) throws JsonParseException {
		JSONObject o = null;
		try {
			// Parses from the text held in a string primitive, or else from the element's JSON text.
			// Any parse failure, including non-object input, gives an empty object instead of an exception.
			o = new JSONObject(json.isJsonPrimitive() ? json.getAsString() : json.toString());
		} catch (Exception e) {
			o = new JSONObject();
		}
		return o;
	}

	@Override
	public JsonElement serialize(JSONObject src, Type type,
			JsonSerializationContext context) {
		// Written as a string primitive holding the object text, so {"a":1} becomes "{\"a\":1}",
		// not a nested object.
		return new JsonPrimitive(src.toString());
	}
	
	public String toString(){
		return JSONObjectTypeAdapter.class.getSimpleName();
	}
}
