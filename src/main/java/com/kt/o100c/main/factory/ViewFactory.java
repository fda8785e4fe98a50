/*
 * Creates views by reflection. A subclass maps an integer type to a View class through
 * getClass(int), and create invokes that class's one-argument Context constructor.
 */
package com.kt.o100c.main.factory;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class ViewFactory<T extends View> {
    /**
     * Overloads Object.getClass() by its parameter. Returning null for a type makes create throw
     * IllegalArgumentException.
     */
    protected abstract Class getClass(int i);

    public T create(Context context, int type) {
        View view = null;

        Class clazz = this.getClass(type);
        if (clazz != null) {
            try {
                // setAccessible allows non-public constructors to be used. Any reflective failure
                // is only printed, and create then returns null instead of throwing.
                Constructor constructor = clazz.getDeclaredConstructor(new Class[] { Context.class });
                constructor.setAccessible(true);
                view = (View) constructor.newInstance(new Object[] { context });
            }
            catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            catch (InstantiationException e) {
                e.printStackTrace();
            }
            catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            throw new IllegalArgumentException("type is not valid : " + type);
        }

        return (T) view;
    }
}
