/*
 * Reads a sync XML file with a pull parser and streams its contents into a fresh SyncDaoAdapter:
 * the <table> text sets the target table name, each <data-item> becomes a JSONObject of string
 * values passed to saveData, and end() is called once the document is fully read. <field> tags
 * collect column definitions, and <response-time> sets a long read through getResponseTime.
 * parseXml returns true only when the file is non-null, exists and parses without an exception.
 */
package com.alrolix.supervise.gty.special201806.sync;

import android.util.Xml;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class SyncXmlParser implements ISyncXmlParser{

	private static final String TAG_TABLE = "table";

	private static final String TAG_FIELD = "field";

	// 数据项中的字段
	private static final String TAG_DATA_FIELD = "data-field";

	private static final String TAG_DATA_ITEM = "data-item";
	
	private static final String TAG_REP_TIME = "response-time";

	/**
	 * Encoding handed to the parser for the input stream.
	 */
	private String encode = "UTF-8";
	/**
	 * Reset to an empty list at the start of each document; parseTableFields appends to it.
	 */
	private List<DataSyncField> fields = null;
	private SyncDaoAdapter mDataSaver;
	private long responseTime;
	
	@Override
	public String getTableName() {
		// Null before the first parseXml call; afterwards, the name from the last <table> tag, if
		// there was one.
		return mDataSaver == null ? null : mDataSaver.getTableName();
	}

	@Override
	public boolean parseXml(File xmlFile) {
		boolean result = true;
		// A new adapter on each call, so a previous parse's table name does not carry over.
		mDataSaver = new SyncDaoAdapter();
		if(xmlFile != null){
			try {
				if (xmlFile.exists()) {
					// 进行解析
					XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
					InputStream inputStream = null;
					try {
						inputStream = new BufferedInputStream(new FileInputStream(xmlFile));
						parser.setInput(inputStream, encode); // 设置输入流 并指明编码方式
						int eventType = parser.getEventType();
						while (eventType != XmlPullParser.END_DOCUMENT) {
							switch (eventType) {
							case XmlPullParser.START_DOCUMENT:
								fields = new ArrayList<DataSyncField>();
								break;
							case XmlPullParser.START_TAG:
								parseTag(parser);
								break;
							case XmlPullParser.END_TAG:
								break;
							}
							eventType = parser.next();
						}
						// Reached only when the whole document parsed; an exception in any tag
						// returns false before end().
						mDataSaver.end();
					} catch (Exception e) {
						e.printStackTrace();
						return false;
					} finally {
						try {
							inputStream.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}else{
			result = false;
		}
		return result;
	}

	/**
	 * @Title parseTag
	 * @Description 标签解析
	 * @param parser void
	 */
	private void parseTag(XmlPullParser parser) throws Exception {
		try {
			String tagName = parser.getName();
			if (TAG_TABLE.equals(tagName)) {
				String tableName = parser.nextText();
				mDataSaver.setTableName(tableName);
			} else if(TAG_REP_TIME.equals(tagName)){
				// A non-numeric value throws and fails the whole parse.
				responseTime = Long.parseLong(parser.nextText());
			}else if (TAG_FIELD.equals(tagName)) {
				parseTableFields(parser);
			} else if (TAG_DATA_ITEM.equals(tagName)) {
				JSONObject objectData = parseDataItem(parser);
				mDataSaver.saveData(objectData);
			}
		} catch (Exception e) {
			// A tag that fails to parse fails the whole document, so nothing is written.
			throw e;
		}
	}

	/**
	 * @Title parseTableFields
	 * @Description 解析表的字段
	 * @param parser void
	 */
	private void parseTableFields(XmlPullParser parser) {
		String name = parser.getAttributeValue("", "name");
		String type = parser.getAttributeValue("", "type");
		// A missing attribute, or any value other than "true" in any case, gives false.
		boolean primaryKey = Boolean.parseBoolean(parser.getAttributeValue("", "primary_key"));
		DataSyncField field = new DataSyncField();
		field.setName(name);
		field.setType(type);
		field.setPrimaryKey(primaryKey);
		fields.add(field);
	}
	
	/**
	 * @Description 解析实际数据
	 * @param parser
	 */
	private JSONObject parseDataItem(XmlPullParser parser) throws Exception {
		JSONObject object = null;
		try {
			// Moves to the first child tag; an empty <data-item></data-item> lands on its end tag
			// and yields an empty object.
			int eventType = parser.nextTag(); // 2 field
			String tagName = parser.getName();
			object = new JSONObject();
			while (TAG_DATA_FIELD.equals(tagName)&&eventType == XmlPullParser.START_TAG) {
				String field = parser.getAttributeValue("", "field");
				// Values are stored as strings, e.g. <data-field field="id">7</data-field> puts
				// "id":"7".
				String value = parser.nextText();
				object.put(field, value);
				// 下一个节点
				parser.nextTag();
				tagName = parser.getName();
			}
		} catch (Exception e) {
			throw e;
		}
		return object;
	}

	public long getResponseTime() {
		return responseTime;
	}

}
