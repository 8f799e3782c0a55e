/*
 * Mutable ItemGroup holding a list of ProductSummary entries. PromotionContainerConverter fills it
 * with setPromotions; another route is copying an existing ItemGroup. ensureDefaults replaces a
 * null list with one read from ListAdapter, and validate then rejects a list that is still null.
 * For this reason, callers run ensureDefaults before validate.
 */
package app.model;

import app.data.adapters.ListAdapter;
import app.util2.MapBuilder;
import app.util2.StringUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import app.validation.ValidationException;

/**
 * Mutable ItemGroup whose equality and hash depend only on getItems(); toString prints
 * the same list.
 */
public class MutablePromotionContainer extends ItemGroup
{
    List<ProductSummary> promotions;

    /**
     * Package-private, so only code in app.model, such as the converter, can create an empty
     * instance.
     */
    MutablePromotionContainer()
    {
    }

    public MutablePromotionContainer(final ItemGroup localized)
    {
        this();

        copyFrom(localized);
    }

    /**
     * Keeps a null list as null. Otherwise each non-null entry is wrapped in a new Promotion built
     * from it, and null entries stay null at the same position.
     */
    private List<ProductSummary> copyPromotions( final List<ProductSummary> localized )
    {
        if ( localized == null )
        {
            return null;
        }

        final List<ProductSummary> copy = new ArrayList<>();
        for ( final ProductSummary ProductSummary : localized )
        {
            copy.add( ProductSummary == null ? null : new Promotion( ProductSummary ) );
        }
        return copy;
    }

    public void setPromotions( final List<ProductSummary> promotions )
    {
        this.promotions = promotions;
    }

    /**
     * Collects the names of required fields that are null; only promotions is checked. With no
     * list, it throws ValidationException with "Null nonnull fields: promotions".
     */
    public ItemGroup validate()
    {
        final List<String> missing = new ArrayList<>();

        if ( getItems() == null )
        {
            missing.add( "promotions" );
        }

        if ( !missing.isEmpty() )
        {
            throw new ValidationException( "Null nonnull fields: " + StringUtils.join( missing, ", " ) );
        }

        return this;
    }

    @Override
    public List<ProductSummary> getItems()
    {
        return promotions;
    }

    public MutablePromotionContainer ensureDefaults()
    {
        if ( getItems() == null )
        {
            // Gives ListAdapter.read an empty property map and stores its result as the list. The
            // list is set only when none is present, so an existing list is kept.
            final Map properties = MapBuilder.builder()
                    .build();

            setPromotions( new ListAdapter().read( List.class, properties ) );
        }
        return this;
    }

    /**
     * Calls getItems on the source, so the source must not be null.
     */
    public void copyFrom( final ItemGroup localized )
    {
        promotions = copyPromotions( localized.getItems() );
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

        final ItemGroup that = (ItemGroup) o;

        // Equality rests only on the list, through List.equals, so the order of the entries
        // matters.
        return getItems() != null ? getItems().equals( that.getItems() ) : that.getItems() == null;
    }

    @Override
    public int hashCode()
    {
        return getItems() != null ? getItems().hashCode() : 0;
    }

    @Override
    public String toString()
    {
        return "ItemGroup{"
               + "promotions=" + promotions
               + '}';
    }
}
