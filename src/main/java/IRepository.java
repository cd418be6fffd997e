/*
 * Declares adding, deleting by id and listing entities of one type.
 */
import java.util.List;

/**
 * In-memory store of one kind of entity, looked up by Id.
 */
public interface IRepository<T> {
    void add(T entity);

    void delete(int id);

    List<T> list();
}
