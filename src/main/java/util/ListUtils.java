package util;

import java.text.DecimalFormat;
import java.util.List;

public class ListUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * A number given as text, with at most two decimals: "85.00001" gives "85", "50.5" stays.
     */
    public static String format(String number) {
        return new DecimalFormat("0.##").format(Double.parseDouble(number));
    }
}
