/*
 * Reflection and Gson helpers: loading classes and instances by name, reading and writing fields
 * past access modifiers while walking up the superclass chain, and converting between JSON
 * strings, entities and org.json objects. Every conversion gets its Gson from getGson, which
 * registers adapters for Date, JSONObject and JSONArray, so one mapping serves both directions.
 * Class loading and entity-to-JSON failures are printed and turned into null or an empty array.
 * setFieldValue by name throws when the field is not found.
 */
package com.fenrito.android.platform.util;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenrito.android.platform.util.adapter.DateTypeAdapter;
import com.fenrito.android.platform.util.adapter.JSONArrayTypeAdapter;
import com.fenrito.android.platform.util.adapter.JSONObjectTypeAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 对象及java反射的工具类.
 * 
 * 动态调用类的属性和方法.包含创建类对象，读取类的属性等方法.
 * 
 **/
public class BeanUtil {

	/** load class **/
	public static Class<?> loadClass(String className) {
		// null or empty names return null without a lookup; a class that cannot be loaded is
		// printed and also gives null.
		if (!TextUtils.isEmpty(className)) {
			try {
				return Class.forName(className);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/** load instance from class name **/
	public static <E> E loadInstance(String className) {
		return BeanUtil.<E>loadInstance(BeanUtil.loadClass(className));
	}

	/** load instance from class **/
	public static <E> E loadInstance(Class<?> clazz) {
		if (clazz != null) {
			try {
				// Needs an accessible no-argument constructor; the cast to E is unchecked, so a
				// wrong type shows up only where the caller uses the result.
				return (E) clazz.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * 直接设置对象属性值,无视private/protected修饰符,不经过setter函数.
	 */
	public static void setFieldValue(final Object object, final String fieldName, final Object value) {
		final Field field = getDeclaredField(object, fieldName);

		if (field == null) {
			throw new IllegalArgumentException("Could not find field [" + fieldName + "] on target [" + object + "]");
		}
		// The found field may be declared in a superclass; access checks are lifted in the
		// overload.
		setFieldValue(object,field,value);
	}

	/**
	 * 直接设置对象属性值,无视private/protected修饰符,不经过setter函数.
	 */
	public static void setFieldValue(final Object object,final Field field, final Object value) {
		makeAccessible(field);
		try {
			field.set(object, value);
		} catch (IllegalAccessException e) {
			// An IllegalAccessException is only logged; a value of the wrong type throws
			// IllegalArgumentException from Field.set, which is not caught.
			Log.e("zbkc","",e);
		}
	}
	
	
	/**
	 * 循环向上转型,获取对象的DeclaredField.
	 */
	public static Field getDeclaredField(final Object object, final String fieldName) {
		return getDeclaredField(object.getClass(), fieldName);
	}

	/**
	 * 循环向上转型,获取类的DeclaredField.
	 */
	public static Field getDeclaredField(final Class<?> clazz, final String fieldName) {
		Class<?> superClass = clazz;
		// Walks up until Object, so the nearest declaration wins: a subclass field shadowing a
		// parent field of the same name is the one returned.
		while (superClass != Object.class) {
			try {
				return superClass.getDeclaredField(fieldName);
			} catch (NoSuchFieldException e) {
			}
			superClass = superClass.getSuperclass();
		}
		return null;
	}
	
	/**
	 * 强制转换fileld可访问.
	 */
	public static void makeAccessible(final Field field) {
		// setAccessible is called only when the field or its declaring class is not public.
		if (!Modifier.isPublic(field.getModifiers()) || !Modifier.isPublic(field.getDeclaringClass().getModifiers())) {
			field.setAccessible(true);
		}
	}

	/**
	 * 通过反射, 获得对象的所有Field对象.
	 * 
	 * 包含从父类继承下来的属性.
	 */
	public static List<Field> getDeclaredFields(final Class<?> clazz) {
		final List<Field> fields = new ArrayList<Field>();
		getDeclaredFields(clazz,fields);
		return fields;
	}
	
	/**
	 * 通过反射, 获得对象的所有Field对象.
	 * 
	 * 包含从父类继承下来的属性.
	 */
	public static void getDeclaredFields(final Class<?> clazz,
			final List<Field> fields) {
		// Includes private and static fields of this class only; the recursion below appends
		// superclass fields after them, so shadowed names appear twice.
		final Field[] fieldArr = clazz.getDeclaredFields();
		for(final Field field:fieldArr) {
			fields.add(field);
		}
		// Recursion stops at Object, whose superclass is null.
		if(clazz.getSuperclass() != null) {
			getDeclaredFields(clazz.getSuperclass(), fields);
		}
	}

	public static <E> E convertJsonStr2Entity(String jsonStr,Type typeOfT) {
		// Empty input or a null type gives null; malformed JSON makes Gson throw, which is not
		// caught here.
		if(!TextUtils.isEmpty(jsonStr) && (typeOfT != null)) {
			Gson gson = getGson();
			return gson.<E>fromJson(jsonStr,typeOfT);
		}
		return null;
	}
	
	/**
	 *@param jsonArrayStr json 数组
	 *@param typeOfT     类型
	 *@return 实例对象
	 */
	public static <E> List<E> convertArrayStr2Entitys(String jsonArrayStr,Type typeOfT) {
		if(!TextUtils.isEmpty(jsonArrayStr) && (typeOfT != null)) {
			Gson gson = getGson();
			// typeOfT must describe the whole list, e.g. a TypeToken type for List<Foo>, not the
			// element class.
			return gson.<List<E>>fromJson(jsonArrayStr, typeOfT);
		}
		return null;
	}
	
	/**
	 * 		convert entity to json
	 * @param 	entity Object
	 */
	public static JSONObject entitys2JsonObj(Object entity) {
		JSONObject jsonObj = null;
		if(entity != null) {
			try {
				Gson gson = getGson();
				// Converts through a JSON string because Gson builds a string, which JSONObject
				// then parses.
				String jsonStr = gson.toJson(entity);
				jsonObj = new JSONObject(jsonStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return jsonObj;
	}
	
	public static <T,S> List<T> convertImplToEntity(List<S> sList) {
		List<T> tList = null;
		// A null or empty list gives null, not an empty list.
		if(sList != null && sList.size() > 0) {
			tList = new ArrayList<T>();
			for(S s:sList) {
				 // The cast is erased at runtime, so a wrong element type shows up only when the
				 // caller reads an element as T.
				 tList.add((T)s);
			}
		}
		return tList;
	}
	
	/**
	 * 		convert entitys to json array
	 * @param 	entityList list
	 * @param 	typeOfT List<T>
	 * 		return JSONArray
	 */
	@SuppressWarnings("unchecked")
	public static <T> JSONArray convertEntitys2JsonArr(List<T> entityList,Type typeOfT) {
		// Starts empty, so a null list, an empty list or a failed conversion all return an empty
		// array.
		JSONArray jsonArray = new JSONArray();
		try {
			if(entityList != null) {
				if(entityList.size() > 0) {
					Gson gson = getGson();
					String jsonStr= gson.toJson(entityList,typeOfT);
					jsonArray = new JSONArray(jsonStr);
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return jsonArray;
	}
	
	/**
	 * Builds a new Gson with the three adapters on every call.
	 */
	public static Gson getGson() {
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(Date.class, new DateTypeAdapter());
		builder.registerTypeAdapter(JSONObject.class, new JSONObjectTypeAdapter());
		builder.registerTypeAdapter(JSONArray.class, new JSONArrayTypeAdapter());
		return builder.create();
	}
}
