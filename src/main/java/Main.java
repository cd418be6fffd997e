/*
 * Runs a console car rental: main seeds five customers and seven cars into the two repositories,
 * then repeats the menu until option 5 clears dongu. Option 1 passes control from Menu to
 * UserSelect, which finds the customer and hands that customer's balance to RentSelect. RentSelect
 * prices the rental, marks the car rented by clearing Situation, and returns the new balance,
 * which UserSelect writes back. The repositories' lists are shared and changed in place, so the
 * listing options show each rental at once.
 */
import java.util.InputMismatchException;
import java.util.Scanner;

public class Main {
    /**
     * Both repositories keep their lists in static fields, so these instances and any other
     * instance of the same class read and change one list.
     */
    static UserIRepository userIRepository = new UserIRepository();
    static RentIRepository rentIRepository = new RentIRepository();
    /**
     * One Scanner on System.in serves every prompt. nextInt throws InputMismatchException on
     * non-numeric input, and main catches it.
     */
    static Scanner input = new Scanner(System.in);
    /**
     * Loop flag for main and Menu; only option 5 sets it false, which ends every running Menu call
     * and then main's loop.
     */
    static boolean dongu = true;
    public static void main(String[] args) {
        User users = new User();
        users.Id = 1;
        users.Name = "Ali";
        users.SurName = "Demir";
        users.Balance = 1000;
        userIRepository.add(users);

        User users1 = new User();
        users1.Id = 2;
        users1.Name = "Can";
        users1.SurName = "Kaya";
        users1.Balance = 0;
        userIRepository.add(users1);

        User users2 = new User();
        users2.Id = 3;
        users2.Name = "Emre Cem";
        users2.SurName = "Şahin";
        users2.Balance = 2000;
        userIRepository.add(users2);

        User users3 = new User();
        users3.Id = 4;
        users3.Name = "Deniz";
        users3.SurName = "Öztürk";
        users3.Balance = 150;
        userIRepository.add(users3);

        User users4 = new User();
        users4.Id = 5;
        users4.Name = "Elif";
        users4.SurName = "Arslan";
        users4.Balance = 500;
        userIRepository.add(users4);


        Rent rents = new Rent();
        rents.Id = 1;
        rents.Name = "BMW";
        rents.Model = "1 Serisi";
        rents.Color = "Turuncu";
        rents.DailyRentalFee = 50;
        // Situation true marks a car as available: it is listed under option 2 and can be chosen
        // in RentSelect.
        rents.Situation = true;
        rentIRepository.add(rents);

        Rent rents1 = new Rent();
        rents1.Id = 2;
        rents1.Name = "BMW";
        rents1.Model = "X2";
        rents1.Color = "Beyaz";
        rents1.DailyRentalFee = 60;
        rents1.Situation = true;
        rentIRepository.add(rents1);

        Rent rents2 = new Rent();
        rents2.Id = 3;
        rents2.Name = "BMW";
        rents2.Model = "Z4";
        rents2.Color = "Siyah";
        rents2.DailyRentalFee = 70;
        rents2.Situation = true;
        rentIRepository.add(rents2);

        Rent rents3 = new Rent();
        rents3.Id = 4;
        rents3.Name = "BMW";
        rents3.Model = "M8";
        rents3.Color = "Mavi";
        rents3.DailyRentalFee = 150;
        rents3.Situation = true;
        rentIRepository.add(rents3);

        Rent rents4 = new Rent();
        rents4.Id = 5;
        rents4.Name = "TOGG";
        rents4.Model = "T10X";
        rents4.Color = "Kapadokya";
        rents4.DailyRentalFee = 200;
        rents4.Situation = true;
        rentIRepository.add(rents4);

        Rent rents5 = new Rent();
        rents5.Id = 6;
        rents5.Name = "TOGG";
        rents5.Model = "T10X";
        rents5.Color = "Anadolu";
        rents5.DailyRentalFee = 200;
        // Ids 6 and 7 start with Situation false, so they appear only in the rented list of option
        // 3 and cannot be rented.
        rents5.Situation = false;
        rentIRepository.add(rents5);

        Rent rents6 = new Rent();
        rents6.Id = 7;
        rents6.Name = "Volvo";
        rents6.Model = "EX90";
        rents6.Color = "Anadolu";
        rents6.DailyRentalFee = 200;
        rents6.Situation = false;
        rentIRepository.add(rents6);

        // Returns only after option 5 is chosen. A non-numeric answer at any prompt drops that step
        // and shows the menu again.
        while (dongu) {
            try {
                Menu();
            } catch (InputMismatchException e) {
                // The rejected token stays in the Scanner after the exception, so it is consumed
                // here; without this, nextInt would fail on the same token again and again.
                input.next();
                System.out.println("Geçersiz giriş yaptınız lütfen tekrar deneyiniz.");
            }
        }

    }

    /**
     * Lists customers, reads an Id, and lets the matching customer rent a car. An out-of-range Id
     * prompts again by calling itself; an Id in range that matches no customer returns to the menu
     * with nothing done.
     */
    public static void UserSelect() {
        for (User user : userIRepository.list()) {
            System.out.println("Id : " + user.Id + " Müşteri İsmi : " + user.Name + " Soyismi : " + user.SurName + " Bakiye: " + user.Balance);
        }
        System.out.print("Bir müşteri seçiniz :");
        int IdSecim = input.nextInt();
        // The bound is the list size, not the largest Id: with five seeded customers the range is
        // 0 to 5, and 0 passes but matches no Id.
        if (IdSecim >= 0 && IdSecim <= userIRepository.list().size()) {
            for (User user : userIRepository.list()) {
                if (user.Id == IdSecim) {
                    System.out.println("Kullanıcı mevcut");
                    System.out.println("Bakiyeniz: " + user.Balance);
                    // RentSelect returns the balance unchanged when no rental is made, so Balance
                    // changes here only after a paid rental.
                    //eğer para yetersiz değilse bakiyeden düş.
                    user.Balance = RentSelect(user.Balance);
                }
            }
        } else {
            System.out.println("Geçersiz Id girişi tekrar deneyiniz.");
            UserSelect();
        }
    }

    /**
     * Shows the available cars, reads a car Id, a rental unit and a count, and returns the balance
     * left after a paid rental. It returns UserBalance unchanged when the Id names a rented car,
     * the unit is unknown or the balance is short. An out-of-range car Id prompts again through a
     * recursive call whose result is returned.
     */
    public static int RentSelect(int UserBalance) {
        System.out.println("Kiralanabilir Araç Listesi");
        System.out.println("--------------------------");
        for (Rent rent : rentIRepository.list()) {
            if (rent.Situation) {
                System.out.println("Id : " + rent.Id + " Araç Markası :" +
                        rent.Name + " Araç Modeli :" + rent.Model + " Aracın Rengi : " + rent.Color + " Günlük Ücret : " + rent.DailyRentalFee);
            }
        }
        System.out.print("Bir Araç Seçiniz :");
        int IdSecim = input.nextInt();
        // Bounded by the list size of 7: Id 6 passes the check but, being rented, matches nothing,
        // and the balance comes back unchanged.
        if (IdSecim >= 0 && IdSecim <= rentIRepository.list().size()) {
            // Every available entry whose Id matches is visited, and the first paid rental returns
            // at once.
            for (Rent rent : rentIRepository.list()) {
                if (rent.Id == IdSecim && rent.Situation) {
                    RentCreate rentCreate = new RentCreate();
                    // RentCreate's work runs only after a paid rental; cases 1 to 4 call run(),
                    // which executes it on this thread before returning, while case 5 calls
                    // start(), which runs it on a new thread alongside the menu.
                    Thread thread = new Thread(rentCreate);

                    System.out.println("Kiralanacak Yöntem ");
                    System.out.print("(1)Saatlik \n(2) Günlük \n(3) Haftalık \n(4)Aylık \n(5)Yıllık \nSeçim Yapınız: ");
                    int gunsecim = input.nextInt();
                    int amount = 0;
                    switch (gunsecim) {
                        case 1:
                            System.out.println("Kaç Saat Kiralıyacaksınız : ");
                            amount = 0;
                            gunsecim = input.nextInt();
                            // Hours multiplies by 1, so the count stays in hours.
                            gunsecim = gunsecim * RentLength.Hours.getRentLengthSelect();
                            // RentLenght is written before the balance check, so a refused order
                            // still leaves the entered length on the car.
                            rent.RentLenght = gunsecim;
                            // Each hour costs a 24th of the daily fee: 3 hours at fee 50 give 6.
                            amount = gunsecim * rent.DailyRentalFee / 24;
                            // An equal balance is enough; paying exactly the price leaves 0. A
                            // negative count is refused.
                            if (UserBalance >= amount && amount >= 0) {
                                // With a count of 0 the amount is 0, so the check passes and the
                                // car becomes rented with no charge.
                                UserBalance -= amount;
                                //Miktar üzerinden siparişi sahibine oluştur.
                                rent.Situation = false;
                                thread.run();

                                // Returning here stops the scan, so the new balance reaches
                                // UserSelect at once.
                                return UserBalance;
                            } else {
                                System.out.println("Siparişiniz Oluşmadı. Yetersiz bakiye");
                            }
                            // After a refusal the scan goes on over the remaining cars, and then
                            // the balance is returned unchanged.
                            break;
                        case 2:
                            System.out.println("Kaç Günlük Kiralayacaksınız (Orn:1-2-3): ");
                            amount = 0;
                            gunsecim = input.nextInt();
                            // Daily multiplies by 1, so 2 days at fee 60 cost 120.
                            gunsecim = gunsecim * RentLength.Daily.getRentLengthSelect();
                            rent.RentLenght = gunsecim;
                            amount = gunsecim * rent.DailyRentalFee;
                            if (UserBalance >= amount && amount >= 0) {
                                UserBalance -= amount;
                                //Miktar üzerinden siparişi sahibine oluştur.
                                rent.Situation = false;
                                thread.run();

                                return UserBalance;
                            } else {
                                System.out.println("Siparişiniz Oluşmadı. Yetersiz bakiye");
                            }
                            break;
                        case 3:
                            System.out.println("Kaç Haftalık Kiralayacaksınız (Orn:1-2-3): ");
                            amount = 0;
                            gunsecim = input.nextInt();
                            // A week counts as 7 days: 2 weeks at fee 70 become 14 days and cost
                            // 980.
                            gunsecim = gunsecim * RentLength.Weekly.getRentLengthSelect();
                            rent.RentLenght = gunsecim;
                            amount = gunsecim * rent.DailyRentalFee;
                            if (UserBalance >= amount && amount >= 0) {
                                UserBalance -= amount;
                                //Miktar üzerinden siparişi sahibine oluştur.
                                rent.Situation = false;
                                thread.run();

                                return UserBalance;
                            } else {
                                System.out.println("Siparişiniz Oluşmadı. Yetersiz bakiye");
                            }
                            break;
                        case 4:
                            System.out.println("Kaç Aylık Kiralayacaksınız (Orn:1-2-3): ");
                            amount = 0;
                            gunsecim = input.nextInt();
                            // A month counts as 28 days: 1 month at fee 50 costs 1400.
                            gunsecim = gunsecim * RentLength.Monthly.getRentLengthSelect();
                            rent.RentLenght = gunsecim;
                            amount = gunsecim * rent.DailyRentalFee;
                            if (UserBalance >= amount && amount >= 0) {
                                UserBalance -= amount;
                                //Miktar üzerinden siparişi sahibine oluştur.
                                rent.Situation = false;
                                thread.run();

                                return UserBalance;
                            } else {
                                System.out.println("Siparişiniz Oluşmadı. Yetersiz bakiye");
                            }
                            break;
                        case 5:
                            System.out.println("Kaç Yıllık Kiralayacaksınız (Orn:1-2-3): ");
                            amount = 0;
                            gunsecim = input.nextInt();
                            // A year counts as 365 days: 1 year at fee 50 costs 18250, more than
                            // any seeded balance.
                            gunsecim = gunsecim * RentLength.Yearly.getRentLengthSelect();
                            rent.RentLenght = gunsecim;
                            amount = gunsecim * rent.DailyRentalFee;
                            if (UserBalance >= amount && amount >= 0) {
                                UserBalance -= amount;
                                //Miktar üzerinden siparişi sahibine oluştur.
                                rent.Situation = false;
                                thread.start();

                                return UserBalance;
                            } else {
                                System.out.println("Siparişiniz Oluşmadı.Yetersiz bakiye");
                            }
                            break;

                        default:
                            // An unknown unit rents nothing; the scan goes on and the balance is
                            // returned unchanged.
                            System.out.println("Geçersiz Giriş Sağladınız. (Orn:1-2-3)");
                            break;
                    }

                }

            }
        } else {
            System.out.println("Geçersiz Id giriş lütfen tekrar deneyiniz.");
            // Retries with the same balance and returns whatever the retry returns.
            return RentSelect(UserBalance);
        }

        // Reached when no available car with the chosen Id was paid for.
        return UserBalance;
    }

    /**
     * Prints the menu and runs the chosen action in a loop of its own, so main's loop only
     * restarts it after an InputMismatchException.
     */
    public static void Menu() {
        while (dongu) {
            System.out.println("(1)Kiralama İşlemi\n(2)Kiralanabilir Araç Listesi\n" +
                    "(3)Kiralanmış Araç Listesi\n(4)Müşterileri Listele\n(5)Programı Kapat");
            System.out.print("Seçim : ");
            int secim = input.nextInt();
            switch (secim) {
                case 1:
                    UserSelect();
                    break;
                case 2:
                    System.out.println("Kiralanabilir Araç Listesi");
                    System.out.println("--------------------------");
                    // Option 2 shows cars with Situation true and option 3 those with it false, so
                    // every car appears in exactly one of the two lists.
                    for (Rent rent : rentIRepository.list()) {
                        if (rent.Situation) {
                            System.out.println("Id : " + rent.Id + " Araç Markası :" +
                                    rent.Name + " Araç Modeli :" + rent.Model + " Aracın Rengi : " + rent.Color + " Günlük Ücret : " + rent.DailyRentalFee);
                        }
                    }
                    break;
                case 3:
                    System.out.println("Kiralanmış Araç Listesi");
                    System.out.println("-----------------------");
                    for (Rent rent : rentIRepository.list()) {
                        if (!rent.Situation) {
                            System.out.println("Id : " + rent.Id + " Araç Markası :" +
                                    rent.Name + " Araç Modeli :" + rent.Model + " Aracın Rengi : " + rent.Color + " Günlük Ücret : " + rent.DailyRentalFee);
                        }
                    }
                    break;
                case 4:
                    System.out.println("Müşteri Listesi");
                    System.out.println("-----------------------");
                    for (User user : userIRepository.list()) {
                        System.out.println("Id : " + user.Id + " Müşteri İsmi : " + user.Name + " Soyismi : " + user.SurName + " Bakiye: " + user.Balance);
                    }
                    break;
                case 5:
                    System.out.println("Program kapanıyor...");
                    // Clearing the flag ends this loop, any outer Menu calls left by the default
                    // case, and main's loop.
                    dongu = false;
                    break;
                default:
                    System.out.println("Geçersiz giriş yaptınız lütfen tekrar deneyiniz.");
                    // Calls Menu again instead of looping; the nested call keeps running until
                    // option 5, and when it returns the outer loop sees dongu false and ends too.
                    // Each invalid number adds one call to the stack.
                    Menu();
            }
        }
    }
}
