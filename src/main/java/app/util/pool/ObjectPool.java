/*
 * Stack-backed pool whose acquire pops a free item under the stack's lock, or builds one when the
 * stack is empty, so it never returns null.
 */
package app.util.pool;

import com.camera.function.main.glessential.GLRender;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Stack;

public abstract class ObjectPool<T> {
    public final Stack<T> pool;

    public ObjectPool(int size) {
        pool = new Stack<>();
    }

    public T acquire() {
        Object item;
        synchronized (pool) {
            item = pool.size() != 0 ? pool.pop() : null;
        }

        return item != null ? (T) item : (T) newItem();
    }

    private Object newItem() {
        // Reads T from the subclass's generic superclass. For example, class P extends
        // ObjectPool<Foo> yields Foo, which is built through its no-arg constructor. Otherwise, or
        // when T is PooledObject, a PooledObject is created directly.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class && arg != GLRender.PooledObject.class) {
                try {
                    return ((Class<?>) arg).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return new GLRender.PooledObject();
    }

}
