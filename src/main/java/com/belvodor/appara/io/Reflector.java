/*
 * Gives access to a named field of one object, including private fields and fields declared by its
 * superclasses. Each get or set looks the field up again. Any failure is rethrown as
 * ApplicationInjectException, so callers can catch that one type.
 */
package com.belvodor.appara.io;

import java.lang.reflect.Field;

/**
 * Reads and writes declared fields of an object, looking through its superclasses.
 */
public final class Reflector {
    private final Object target;

    private Reflector(Object target) {
        this.target = target;
    }

    public static Reflector on(Object target) {
        return new Reflector(target);
    }

    /**
     * Any failure, including a missing field or a null target, surfaces as
     * ApplicationInjectException.
     */
    public Object get(String name) {
        try {
            return findField(name).get(target);
        } catch (Exception e) {
            throw new ApplicationInjectException("Cannot get field " + name + " of " + target, e);
        }
    }

    /**
     * Returns this, so several set calls can be chained on one target.
     */
    public Reflector set(String name, Object value) {
        try {
            findField(name).set(target, value);
        } catch (Exception e) {
            throw new ApplicationInjectException("Cannot set field " + name + " of " + target, e);
        }
        return this;
    }

    private Field findField(String name) throws NoSuchFieldException {
        // Walks up from the runtime class, so a field declared in a subclass hides a same-named
        // field declared higher up.
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                // setAccessible lets private and protected fields be read and written.
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
