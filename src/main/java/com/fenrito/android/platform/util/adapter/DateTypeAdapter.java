/*
 * Adapts Date values for Gson by trying Gson's built-in date adapter first and falling back on
 * errors. When writing fails, it writes the date as a string with the pattern yyyy-MM-dd HH:mm.
 * When reading fails with an I/O or state error, it accepts an object and takes its "time" field
 * as epoch milliseconds. Both methods are synchronized on the adapter instance.
 */
package com.fenrito.android.platform.util.adapter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.fenrito.android.platform.util.DateUtils;

import java.io.IOException;
import java.util.Date;

/**
 * 针对Date类型增加序列化反序列化的时间格式(yyyy-MM-dd HH:mm)的类型兼容，该类重写/注册进GsonBuilder才生效
 * 
 * 示例代码：
 * <code>
 * <pre>
 * Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeAdapter()).create();
 * </pre>
 * </code>
 */
public class DateTypeAdapter extends TypeAdapter<Date> {
	/**
	 * One delegate per adapter; the synchronized methods keep calls on it from overlapping.
	 */
	private com.google.gson.internal.bind.DateTypeAdapter internal = new com.google.gson.internal.bind.DateTypeAdapter();
	@Override
	public synchronized void write(JsonWriter out, Date value) throws IOException {
		try {
			internal.write(out, value);
		} catch (IOException e) {
			String strValue = DateUtils.formatDate(value, "yyyy-MM-dd HH:mm");
			out.value(strValue);
		}
	}

	@Override
	public synchronized Date read(JsonReader in) throws IOException {
		try {
			return internal.read(in);
		} catch(JsonSyntaxException e){
			return DateUtils.parseDate(e.getMessage());
		} catch (IOException | IllegalStateException e) {
			Date date = null;
			// Only an object token is read; any other token yields null and is left unconsumed.
			JsonToken token = in.peek();
			if(token == JsonToken.BEGIN_OBJECT){
				in.beginObject();
				while(in.hasNext()){
					String name = in.nextName();
					// Other fields are skipped, so {"time": 1000, "x": 1} gives the Date 1000 ms
					// after the epoch.
					if("time".equals(name)) date = new Date(in.nextLong());
					else in.skipValue();
				}
				in.endObject();
			}
			return date;
		}
	}
}
