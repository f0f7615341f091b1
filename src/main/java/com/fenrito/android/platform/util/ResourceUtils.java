/*
 * Finds resource ids in the app's own package by name, either through Resources.getIdentifier or
 * by reflecting over the generated R nested classes. The enum's lowercased constant serves both as
 * the getIdentifier type argument and as the R$type class suffix. The styleable lookup tries the
 * app package's R first, then falls back to this library's R, and gives -1 when neither has the
 * field.
 */
package com.fenrito.android.platform.util;

import android.content.Context;

import com.fenrito.android.platform.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 按名称查找资源 id（应用包内的资源）
 */
public class ResourceUtils {

    /**
     * 资源类型，小写名即资源类型名（array、drawable）
     */
    public enum ResoureType {
        ARRAY, DRAWABLE;

        public String typeName() {
            // Locale.ENGLISH makes lowercasing independent of the device locale, so DRAWABLE
            // becomes "drawable" on every device.
            return name().toLowerCase(Locale.ENGLISH);
        }
    }

    /**
     * 按类型和名称取应用包内的资源 id，没有时为 0
     */
    public static int getResourcesId(Context context, ResoureType type, String name) {
        // getIdentifier returns 0 when nothing matches. Android never uses 0 as a valid resource
        // id.
        return context.getResources().getIdentifier(name, type.typeName(), context.getPackageName());
    }

    /**
     * 按名称和类型取应用包内的资源 id，没有时为 0
     */
    public static int findResId(Context context, String name, ResoureType type) {
        return getResourcesId(context, type, name);
    }

    /**
     * 找出应用 R 类中该类型下名称以 prefix 开头的全部资源 id（反射 包名.R$类型），找不到时为空列表
     */
    public static List<Integer> findResIdsByNamePrefix(Context context, String prefix, ResoureType type) {
        List<Integer> ids = new ArrayList<>();
        try {
            // For package com.example and DRAWABLE this loads com.example.R$drawable. A missing
            // class is printed, and the empty list is returned.
            Class<?> rClass = Class.forName(context.getPackageName() + ".R$" + type.typeName());
            for (Field field : rClass.getFields()) {
                // Only static int fields count, so int[] fields are skipped, and an empty prefix
                // matches every int field. Result order follows getFields, which has no guaranteed
                // order.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class
                        && field.getName().startsWith(prefix)) {
                    // getInt(null) is allowed because the field is static; the receiver argument
                    // is ignored.
                    ids.add(field.getInt(null));
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return ids;
    }

    /**
     * 取 styleable 中属性的下标（如 "BindableEditText_dbField"），先查应用包的 R.styleable，
     * 再查本库的 R.styleable，都没有时为 -1
     */
    public static int getStyleableInt(Context context, String name) {
        try {
            // R$styleable holds both int index fields and int[] attribute arrays, and
            // readStyleableInt accepts only the int ones.
            Class<?> appStyleable = Class.forName(context.getPackageName() + ".R$styleable");
            int index = readStyleableInt(appStyleable, name);
            if (index != -1) {
                return index;
            }
        } catch (ClassNotFoundException e) {
            // 应用包下没有 R 类时只查本库的 R
        }
        // Also reached when the app's R exists but lacks the field, because a -1 result falls
        // through to here.
        return readStyleableInt(R.styleable.class, name);
    }

    private static int readStyleableInt(Class<?> styleable, String name) {
        try {
            Field field = styleable.getField(name);
            // A field with the requested name but of type int[] yields -1 rather than an error.
            if (field.getType() == int.class) {
                return field.getInt(null);
            }
        } catch (NoSuchFieldException e) {
            // 没有该属性
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
