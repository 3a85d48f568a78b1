package editimage.filter.listener;

/**
 * Any cleanup an implementer needs goes in release; nothing else is defined.
 */
public interface FilterReleasable {

    void release();

}
