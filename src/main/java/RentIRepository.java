/*
 * Keeps cars in one static list shared by every instance; add skips null, delete drops each car
 * with the given Id through the iterator, and list returns the live list itself, which callers
 * change.
 */
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RentIRepository implements IRepository<Rent> {
    private static List<Rent> _rentList = new ArrayList<>();
    @Override
    public void add(Rent entity) {
        if (entity != null) {
            _rentList.add(entity);
        }
        }

    @Override
    public void delete(int id) {
        Iterator<Rent> iterator = _rentList.iterator();
        while (iterator.hasNext()) {
            Rent rent = iterator.next();
            if (rent.Id==id){
                iterator.remove();
            }

        }
    }

    @Override
    public List<Rent> list() {
        return _rentList;
    }



}
