/*
 * Keeps customers in one static list shared by every instance. delete removes each customer with
 * the given Id through the iterator, printing a success line per removal, and list returns the
 * live list.
 */
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserIRepository implements IRepository<User> {
    private static List<User> _userList = new ArrayList<>();

    @Override
    public void add(User entity) {
        if (entity != null) {
            _userList.add(entity);
        }

    }
    @Override
    public void delete(int id) {
        Iterator<User> iterator = _userList.iterator();
        while (iterator.hasNext()) {
            User user = iterator.next();
            if (user.Id==id)
            {
                iterator.remove();
                System.out.println("Kullanıcı silme işlemi başarılı");
            }
        }
    }

    @Override
    public List<User> list() {
        return _userList;
    }

}
