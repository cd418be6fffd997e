/**
 * A customer whose Balance falls by each paid rental.
 */
public class User extends CommonFeature {
    public String SurName;
    public int Balance;

}
