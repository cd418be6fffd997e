/**
 * Each constant's value is the number of days one unit is charged as. The cost is count * value *
 * daily fee, except for Hours, whose count is in hours, each charged a 24th of the daily fee.
 */
public enum RentLength {
    Hours(1),
    Daily(1),
    Weekly(7),
    Monthly(28),
    Yearly(365);

    private int RentLengthSelect;

    private RentLength(int rentLengthSelect) {
        this.RentLengthSelect = rentLengthSelect;
    }

    public int getRentLengthSelect() {
        return this.RentLengthSelect;
    }
}
