/*
 * Copies field values between objects by name via reflection: getFieldValue snapshots an object's
 * own non-static fields into a name-keyed map, and setFieldValue writes matching entries into a
 * target.
 */
package com.lorvevia.flashshoprepair.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 按字段名在两个对象间复制值
 */
public class ReflectGetValueUtils {

    /**
     * 读取对象的全部字段：字段名 → 值
     */
    public static Map<Object, Object> getFieldValue(Object bean) {
        Map<Object, Object> map = new HashMap<>();
        // getDeclaredFields sees only fields declared in this exact class, not inherited ones.
        for (Field field : bean.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // Needed so private fields can be read.
            field.setAccessible(true);
            try {
                map.put(field.getName(), field.get(bean));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    /**
     * 把同名且类型相容的值写入目标对象，目标没有的字段或类型不同的值跳过
     */
    public static void setFieldValue(Map<Object, Object> map, Object target) {
        for (Field field : target.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || !map.containsKey(field.getName())) {
                continue;
            }
            Object value = map.get(field.getName());
            Class<?> type = field.getType();
            // null fits only reference fields; otherwise the value must be an instance of the
            // field type or the matching wrapper for a primitive, e.g. an Integer fits an int
            // field but not a long one.
            boolean fits = value == null ? !type.isPrimitive()
                    : type.isInstance(value) || (type.isPrimitive() && isWrapperOf(type, value));
            if (!fits) {
                continue;
            }
            field.setAccessible(true);
            try {
                field.set(target, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static boolean isWrapperOf(Class<?> primitive, Object value) {
        // Only int, double, long, boolean and float are matched, so fields of other primitive
        // types are never written.
        return (primitive == int.class && value instanceof Integer)
                || (primitive == double.class && value instanceof Double)
                || (primitive == long.class && value instanceof Long)
                || (primitive == boolean.class && value instanceof Boolean)
                || (primitive == float.class && value instanceof Float);
    }
}
