/*
 * Mutable product record implementing Product, with package-visible fields, setters, a copy
 * constructor and a builder. Values go in through setters or the builder and come out through the
 * interface getters, and copyFrom fills every field from any Product. equals and hashCode cover
 * all eleven fields, so two EcommerceProduct objects with the same values compare equal.
 */
package app.product;

public class EcommerceProduct implements Product {
    String name;
    String id;
    String sku;
    /**
     * A primitive, so it defaults to 0.0 and is never null, unlike reducedPrice below, which may
     * be null.
     */
    double price;
    String brand;
    String category;
    /**
     * quantity and position default to 0 when never set.
     */
    int quantity;
    int position;
    Double reducedPrice;
    String coupon;
    String offers;

    @Override
    public Double getReducedPrice() {
        return reducedPrice;
    }

    public void setReducedPrice(Double reducedPrice) {
        this.reducedPrice = reducedPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getBrand() {
        return brand;
    }

    @Override
    public String getCoupon() {
        return coupon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    @Override
    public String getOffers() {
        return offers;
    }

    /**
     * Returns this without checks; the builder's build goes through here.
     */
    public EcommerceProduct build() {
        return this;
    }

    /**
     * Reads all eleven values through the Product interface, so any implementation can be copied;
     * product must be non-null. Fields are assigned rather than deep-copied, which suffices
     * because they are Strings, primitives or an immutable Double.
     */
    public void copyFrom(Product product) {
        name = product.name();
        id = product.getId();
        sku = product.getSku();
        price = product.getPrice();
        reducedPrice = product.getReducedPrice();
        brand = product.getBrand();
        category = product.category();
        quantity = product.getQuantity();
        position = product.position();
        coupon = product.getCoupon();
        offers = product.getOffers();
    }

    @Override
    public String category() {
        return category;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public double getPrice() {
        return price;
    }

    public void setOffers(String offers) {
        this.offers = offers;
    }

    /**
     * Needs the exact same class. price uses Double.compare, so NaN equals NaN but 0.0 and -0.0
     * differ; reducedPrice uses Double.equals, which gives the same results. quantity and position
     * compare as ints.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Product that = (Product) o;

        if (name() != null ? !name().equals(that.name()) : that.name() != null) return false;
        if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) return false;
        if (getSku() != null ? !getSku().equals(that.getSku()) : that.getSku() != null) return false;
        if (Double.compare(getPrice(), that.getPrice()) != 0) return false;
        if (getReducedPrice() != null ? !getReducedPrice().equals(that.getReducedPrice()) : that.getReducedPrice() != null) return false;
        if (getBrand() != null ? !getBrand().equals(that.getBrand()) : that.getBrand() != null) return false;
        if (category() != null ? !category().equals(that.category()) : that.category() != null) return false;
        if (getQuantity() != that.getQuantity()) return false;
        if (position() != that.position()) return false;
        if (getCoupon() != null ? !getCoupon().equals(that.getCoupon()) : that.getCoupon() != null) return false;
        if (getOffers() != null ? !getOffers().equals(that.getOffers()) : that.getOffers() != null) return false;

        return true;
    }

    @Override
    public String getSku() {
        return sku;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Mirrors equals field for field, using 0 for nulls. price is folded into an int by XORing the
     * high and low halves of its 64-bit pattern. For 0.0 that pattern is all zeros, so the price
     * step adds nothing before the next multiply by 31.
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        result = name() != null ? name().hashCode() : 0;
        result = 31 * result + (getId() != null ? getId().hashCode() : 0);
        result = 31 * result + (getSku() != null ? getSku().hashCode() : 0);
        temp = Double.doubleToLongBits(getPrice());
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (getReducedPrice() != null ? getReducedPrice().hashCode() : 0);
        result = 31 * result + (getBrand() != null ? getBrand().hashCode() : 0);
        result = 31 * result + (category() != null ? category().hashCode() : 0);
        result = 31 * result + (getQuantity());
        result = 31 * result + (position());
        result = 31 * result + (getCoupon() != null ? getCoupon().hashCode() : 0);
        result = 31 * result + (getOffers() != null ? getOffers().hashCode() : 0);
        return result;
    }

    @Override
    public int getQuantity() {
        return quantity;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public int position() {
        return position;
    }

    /**
     * Prints the fields directly, including primitive defaults, e.g. price=0.0 when price was
     * never set.
     */
    @Override
    public String toString() {
        return "EcommerceProduct{" +
                "name=" + name +
                ", id=" + id +
                ", sku=" + sku +
                ", price=" + price +
                ", reducedPrice=" + reducedPrice +
                ", brand=" + brand +
                ", category=" + category +
                ", quantity=" + quantity +
                ", position=" + position +
                ", coupon=" + coupon +
                ", offers=" + offers +
                '}';
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Leaves the strings and reducedPrice null and the numbers at zero.
     */
    public EcommerceProduct() {
    }

    /**
     * Starts empty, then copies every field from product.
     */
    public EcommerceProduct(Product product) {
        this();
        copyFrom(product);
    }

    public static EcommerceProductBuilder builder() {
        return new EcommerceProductBuilder();
    }

    /**
     * Wraps one EcommerceProduct; with-methods mutate it and build returns that same instance, so
     * later builder calls still change the built product. brand, coupon and position have no
     * with-method here and keep their defaults when built this way.
     */
    public static class EcommerceProductBuilder {
        private final EcommerceProduct product;

        public EcommerceProductBuilder() {
            this.product = new EcommerceProduct();
        }

        /**
         * Starts from a copy of product, so the builder never changes the source.
         */
        public EcommerceProductBuilder(Product product) {
            this.product = new EcommerceProduct(product);
        }

        public EcommerceProduct build() {
            return product.build();
        }

        public EcommerceProductBuilder withCategory(String category) {
            this.product.setCategory(category);
            return this;
        }

        public EcommerceProductBuilder withId(String id) {
            this.product.setId(id);
            return this;
        }

        public EcommerceProductBuilder withName(String name) {
            this.product.setName(name);
            return this;
        }

        public EcommerceProductBuilder withOffers(String offers) {
            this.product.setOffers(offers);
            return this;
        }

        public EcommerceProductBuilder withPrice(double price) {
            this.product.setPrice(price);
            return this;
        }

        public EcommerceProductBuilder withQuantity(int quantity) {
            this.product.setQuantity(quantity);
            return this;
        }

        /**
         * null is allowed and kept as null.
         */
        public EcommerceProductBuilder withReducedPrice(Double reducedPrice) {
            this.product.setReducedPrice(reducedPrice);
            return this;
        }

        public EcommerceProductBuilder withSku(String sku) {
            this.product.setSku(sku);
            return this;
        }
    }
}
