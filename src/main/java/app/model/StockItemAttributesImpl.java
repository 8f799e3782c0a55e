/*
 * Mutable Purchasable that holds a single availability flag, set through the builder, the copy
 * constructor or setAvailable. StockItemConverter fills it from the is_in_stock key. equals and
 * hashCode depend only on this flag and require exactly the same class.
 */
package app.model;

public class StockItemAttributesImpl implements Purchasable
{
    /**
     * Wraps one StockItemAttributesImpl; withAvailable changes that instance, and build() returns
     * it.
     */
    public static class StockItemAttributesBuilder
    {
        private final StockItemAttributesImpl value;

        public StockItemAttributesBuilder()
        {
            value = new StockItemAttributesImpl();
        }

        public StockItemAttributesImpl build()
        {
            return value.build();
        }

        public StockItemAttributesBuilder withAvailable( final boolean available )
        {
            value.setAvailable( available );
            return this;
        }

        public StockItemAttributesBuilder( final Purchasable purchasable )
        {
            value = new StockItemAttributesImpl( purchasable );
        }
    }

    /**
     * Defaults to false, so a new instance reports not purchasable until a value is set.
     */
    boolean available;

    public StockItemAttributesImpl()
    {
    }

    public StockItemAttributesImpl( final Purchasable purchasable )
    {
        this();

        // Delegates to copyFrom, so the source must not be null.
        copyFrom( purchasable );
    }

    public static StockItemAttributesBuilder builder()
    {
        return new StockItemAttributesBuilder();
    }

    public StockItemAttributesImpl build()
    {
        return this;
    }

    /**
     * Copies the source's isPurchasable result; a null argument throws NullPointerException.
     */
    public void copyFrom( final Purchasable calendar )
    {
        available = calendar.isPurchasable();
    }

    @Override
    public boolean equals( final Object o )
    {
        if ( this == o )
        {
            return true;
        }
        if ( o == null || getClass() != o.getClass() )
        {
            return false;
        }

        final Purchasable that = (Purchasable) o;

        // The cast is to the interface, but the class check above guarantees that the object is a
        // StockItemAttributesImpl.
        return isPurchasable() == that.isPurchasable();
    }

    public void setAvailable( final boolean available )
    {
        this.available = available;
    }

    @Override
    public int hashCode()
    {
        // Gives 1 for available and 0 otherwise, so every instance hashes to one of two values
        // that match equals.
        return isPurchasable() ? 1 : 0;
    }

    @Override
    public boolean isPurchasable()
    {
        return available;
    }

    @Override
    public String toString()
    {
        // toString labels the class and field with names other than the Java ones:
        // MagentoStockItemExtensionAttributes and isAvailableOnline.
        return "MagentoStockItemExtensionAttributes{"
               + "isAvailableOnline=" + available
               + '}';
    }
}
