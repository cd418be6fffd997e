/**
 * Base of User and Rent: the fields that customers and cars share.
 */
public class CommonFeature {
    public int Id;
    public String Name;
}
