package app.util.pool;

import com.camera.function.main.glessential.GLRender;

import java.util.Stack;

public abstract class ObjectPool<T> {
    public final Stack<T> pool;

    public ObjectPool(int size) {
        pool = new Stack<>();
    }

    /**
     * Pops under the pool's lock; an empty stack yields a newly created object instead.
     */
    public T acquire() {
        Object item;
        synchronized (pool) {
            item = pool.size() != 0 ? pool.pop() : null;
        }

        return item != null ? (T) item : (T) new GLRender.PooledObject();
    }

}
