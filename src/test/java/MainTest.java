/*
 * Drives the console rental program from end to end. Each test feeds scripted lines to a Scanner
 * placed in Main.input, runs Main.main or Main.Menu, then checks the captured output and the
 * static repositories. reset empties both repositories, sets dongu back to true and sends
 * System.out into a buffer, and restore puts the console back. start runs main, which seeds 5
 * customers and 7 cars. menu re-enters the menu with new input, so a test can change a balance
 * between seeding and renting.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Types at the menu through Main.input and reads System.out. The repositories are static, so each
 * test starts from empty ones.
 */
class MainTest {
    private final PrintStream stdout = System.out;
    /**
     * JUnit makes a new test instance per test, so this buffer starts empty each time but holds
     * everything printed by both start and menu.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void reset() {
        Main.userIRepository.list().clear();
        Main.rentIRepository.list().clear();
        Main.dongu = true;
        // Autoflush on, and UTF-8 so the Turkish letters in the asserted strings match.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
    }

    @AfterEach
    void restore() {
        System.setOut(stdout);
    }

    /** Starts the program as main does, seeding, and types the given lines at its menu. */
    private String start(String typed) {
        Main.input = new Scanner(typed);
        Main.main(new String[0]);
        // Returns all output captured so far, not just this call's.
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Types at the menu again, after start has seeded and closed it. */
    private String menu(String typed) {
        Main.dongu = true;
        Main.input = new Scanner(typed);
        // Calls Menu directly and skips the seeding that start has already done.
        Main.Menu();
        return out.toString(StandardCharsets.UTF_8);
    }

    private User user(int id) {
        // get throws NoSuchElementException when no entry has that id, which fails the test.
        return Main.userIRepository.list().stream().filter(u -> u.Id == id).findFirst().get();
    }

    private Rent car(int id) {
        return Main.rentIRepository.list().stream().filter(r -> r.Id == id).findFirst().get();
    }

    @Test
    void startSeedsShowsMenuAndCloses() {
        String shown = start("5\n");
        assertEquals(5, Main.userIRepository.list().size());
        assertEquals(7, Main.rentIRepository.list().size());
        assertTrue(shown.contains("(1)Kiralama İşlemi"));
        assertTrue(shown.contains("Program kapanıyor..."));
        assertFalse(Main.dongu);
    }

    @Test
    void rentingChargesTheBalanceAndMarksTheCarRented() {
        // Customer 1, car 1 (fee 50), unit day, count 3.
        String shown = start("1\n1\n1\n2\n3\n5\n");
        // Customer 1 starts with 1000, so 3 days at 50 leaves 850.
        assertEquals(850, user(1).Balance);
        // Situation false marks a rented car, and true marks one still available.
        assertFalse(car(1).Situation);
        assertEquals(3, car(1).RentLenght);
        assertTrue(shown.contains("Siparişiniz Oluşturuldu."));
    }

    @Test
    void yearlyRentalConfirmsOnItsOwnThread() throws InterruptedException {
        start("5\n");
        // A year at 50 a day costs 18250, more than the seeded 1000.
        user(1).Balance = 20000;
        menu("1\n1\n1\n5\n1\n5\n");
        assertEquals(20000 - 365 * 50, user(1).Balance);
        assertFalse(car(1).Situation);
        // The confirmation comes from another thread, so this polls the output for up to 5 seconds
        // before asserting.
        long end = System.currentTimeMillis() + 5000;
        while (!out.toString(StandardCharsets.UTF_8).contains("Oluşturuldu")
                && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(out.toString(StandardCharsets.UTF_8).contains("Siparişiniz Oluşturuldu."));
    }

    @Test
    void unitsMultiplyTheCountByTheirDays() {
        start("5\n");
        // Covers the three rentals below, which total 2806.
        user(3).Balance = 10000;
        // 3 hours of car 1 (50 a day, so 6), 2 weeks of car 2 (60), 1 month of car 3 (70).
        menu("1\n3\n1\n1\n3\n1\n3\n2\n3\n2\n1\n3\n3\n4\n1\n5\n");
        // Hours are stored as given, while weeks and months become 7 and 28 days.
        assertEquals(3, car(1).RentLenght);
        assertEquals(14, car(2).RentLenght);
        assertEquals(28, car(3).RentLenght);
        // Charges 6 (3 × 50 / 24 with the fraction dropped), 2 × 7 × 60 = 840 and 28 × 70 = 1960.
        assertEquals(10000 - 6 - 840 - 1960, user(3).Balance);
    }

    @Test
    void listsReflectRentalsOfTheSameRun() {
        // Rents car 1 for 3 days, then picks options 2, 3 and 4 to print the available, rented and
        // customer lists, then closes.
        String shown = start("1\n1\n1\n2\n3\n2\n3\n4\n5\n");
        // Only output after the confirmation is checked, so the lists shown before the rental
        // cannot match.
        String after = shown.substring(shown.indexOf("Oluşturuldu"));
        int rented = after.indexOf(": Kiralanmış Araç Listesi");
        int customers = after.indexOf(": Müşteri Listesi");
        // Depends on the lists printing in the order available, rented, customers.
        String available = after.substring(after.indexOf(": Kiralanabilir Araç Listesi"), rented);
        assertFalse(available.contains("1 Serisi"));
        assertTrue(available.contains("X2"));
        assertTrue(after.substring(rented, customers).contains("1 Serisi"));
        // EX90 was already rented before this run's rental, so it comes from seeding.
        assertTrue(after.substring(rented, customers).contains("EX90"));
        assertTrue(after.substring(customers).contains("Ali Soyismi : Demir Bakiye: 850"));
    }

    @Test
    void unknownMenuNumberWarnsAndShowsTheMenuAgain() {
        // A letter at the car prompt drops the rental and shows the menu once more.
        String shown = start("9\n1\n1\nx\n5\n");
        // One warning for menu number 9 and one for the letter x.
        assertEquals(2, shown.split("Geçersiz giriş yaptınız", -1).length - 1);
        // The menu is shown at start, after the 9 and after the dropped rental.
        assertEquals(3, shown.split("\\(5\\)Programı Kapat", -1).length - 1);
        assertEquals(1000, user(1).Balance);
        assertFalse(Main.dongu);
    }

    @Test
    void notEnoughBalanceRefusesAndChangesNothing() {
        // Customer 2 has 0; one day of car 1 costs 50. Customer 4 asks for -10 days. Customer 1
        // picks car 6, which is rented.
        String shown = start("1\n2\n1\n2\n1\n1\n4\n1\n2\n-10\n1\n1\n6\n5\n");
        // One refusal for customer 2 and one for customer 4.
        assertEquals(2, shown.split("Siparişiniz Oluşmadı. Yetersiz bakiye", -1).length - 1);
        assertFalse(shown.contains("Oluşturuldu"));
        assertEquals(0, user(2).Balance);
        // The negative count is refused, so 150 does not grow to 650.
        assertEquals(150, user(4).Balance);
        // Choosing the rented car 6 charges nothing.
        assertEquals(1000, user(1).Balance);
        assertTrue(car(1).Situation);
    }

    @Test
    void idsOutsideTheRangeAskAgain() {
        // Customer 9, then 1; car 8, then 1; one day.
        String shown = start("1\n9\n1\n8\n1\n2\n1\n5\n");
        assertTrue(shown.contains("Geçersiz Id girişi tekrar deneyiniz."));
        assertTrue(shown.contains("Geçersiz Id giriş lütfen tekrar deneyiniz."));
        // One day charged once after both retries: 1000 − 50.
        assertEquals(950, user(1).Balance);
    }

    @Test
    void unknownUnitRentsNothing() {
        // Unit 7 matches no unit, so nothing is rented.
        String shown = start("1\n1\n1\n7\n5\n");
        assertTrue(shown.contains("Geçersiz Giriş Sağladınız."));
        assertEquals(1000, user(1).Balance);
        assertTrue(car(1).Situation);
    }

    @Test
    void repositoriesSkipNullAndDeleteEveryEntryWithTheId() {
        start("5\n");
        // Shares Id 5 with a seeded car, so delete(5) must remove both.
        Rent twinCar = new Rent();
        twinCar.Id = 5;
        Main.rentIRepository.add(twinCar);
        Main.rentIRepository.add(null);
        Main.rentIRepository.delete(5);
        // 7 seeded + 1 twin − 2 entries with Id 5 = 6, and the null adds nothing.
        assertEquals(6, Main.rentIRepository.list().size());
        User twin = new User();
        twin.Id = 1;
        Main.userIRepository.add(twin);
        Main.userIRepository.add(null);
        Main.userIRepository.delete(1);
        // 5 seeded + 1 twin − 2 entries with Id 1 = 4.
        assertEquals(4, Main.userIRepository.list().size());
        String shown = out.toString(StandardCharsets.UTF_8);
        // Two messages for two delete calls, although each call removed two entries.
        assertEquals(2, shown.split("Kullanıcı silme işlemi başarılı", -1).length - 1);
    }
}
