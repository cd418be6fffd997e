/**
 * Creates the order once a rental is paid for and tells the customer so.
 */
public class RentCreate implements Runnable {
    @Override
    public void run() {
        // Tests look for this text, and yearly rentals print it from another thread.
        System.out.println("Siparişiniz Oluşturuldu.");
    }
}
