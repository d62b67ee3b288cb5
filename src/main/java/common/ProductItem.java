package common;

/**
 * One VIP plan: its title, price, original price and the days it adds.
 */
public class ProductItem {
    private final String title;
    private final float price;
    private final float originalPrice;
    private final int days;

    public ProductItem(String title, float price, float originalPrice, int days) {
        this.title = title;
        this.price = price;
        this.originalPrice = originalPrice;
        this.days = days;
    }

    public String getTitle() {
        return title;
    }

    public float getPrice() {
        return price;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public int getDays() {
        return days;
    }
}
