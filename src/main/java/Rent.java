/**
 * A car offer. RentLenght holds the rented length in days (in hours for an hourly rental), and
 * DailyRentalFee is charged for each day (a 24th of it for each hour).
 */
public class Rent extends CommonFeature {
    public String Model;
    public String Color;
    public int DailyRentalFee;
    public int RentLenght;
    public boolean Situation;
}
