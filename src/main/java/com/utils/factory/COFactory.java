package com.utils.factory;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 反射工具：按泛型参数创建对象，按名字调用方法
 */
public class COFactory {

    /**
     * 创建 owner 直接父类第 index 个泛型参数的实例(如 Presenter、Model)；
     * 父类没有泛型参数、类型不是具体类或无法创建时返回null
     */
    public static Object getT(Object owner, int index) {
        try {
            Type type = owner.getClass().getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                return null;
            }
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (index < 0 || index >= args.length || !(args[index] instanceof Class)) {
                return null;
            }
            return ((Class<?>) args[index]).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 调用 owner 的公共方法 name(参数个数相同、各参数可接收对应实参，装箱值可传给基本类型参数)，返回其结果
     */
    public static Object runMethod(Object owner, String name, Object[] args) throws Exception {
        if (args == null) {
            args = new Object[0];
        }
        for (Method method : owner.getClass().getMethods()) {
            if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                method.setAccessible(true);
                return method.invoke(owner, args);
            }
        }
        throw new NoSuchMethodException(owner.getClass().getName() + "." + name);
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i].isPrimitive() ? box(types[i]) : types[i];
            if (args[i] == null ? types[i].isPrimitive() : !t.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> primitive) {
        if (primitive == int.class) return Integer.class;
        if (primitive == boolean.class) return Boolean.class;
        if (primitive == long.class) return Long.class;
        if (primitive == float.class) return Float.class;
        if (primitive == double.class) return Double.class;
        if (primitive == short.class) return Short.class;
        if (primitive == byte.class) return Byte.class;
        return Character.class;
    }
}
