package app.shopping.list;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the dates and prices that the screens show and store.
 */
public class ConfigHelper {

    /**
     * Today's date, stored as a list's creation date and as the banner day.
     */
    public String getCurrentDate() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }

    /**
     * At least one and at most two decimals, so 0 reads "0.0" and 2.5f reads "2.5".
     */
    public String formatPrice(float price) {
        return new DecimalFormat("0.0#").format(price);
    }
}
