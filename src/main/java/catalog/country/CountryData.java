/*
 * Mutable, serializable value object for a country. It is filled field by field through setters,
 * through a builder, or by a deep copy of any other Country. The copy path runs through
 * copyRegions, which turns each region into a new CountryRegionData. setAvailableRegions and the
 * builder keep the caller's list as given. Equality and hashing use the id, the name and the
 * region list together, so two objects built from the same data compare equal.
 */
package catalog.country;

import java.util.ArrayList;
import java.util.List;

public class CountryData implements Country
{
    String id;
    String fullName;
    List<CountryRegion> availableRegions;


    public CountryData(Country country)
    {
        this();
        copyFrom(country);
    }

    public static CountryBuilder newBuilder()
    {
        return new CountryBuilder();
    }

    /**
     * Returns a new list of copies, so later changes to the source regions do not show here. A
     * null list stays null, and null entries stay null at the same index.
     */
    private List<CountryRegion> copyRegions(List<CountryRegion> otherRegions)
    {
        if (otherRegions == null)
            return null;

        List<CountryRegion> regions = new ArrayList<>();
        for (CountryRegion other : otherRegions)
        {
            regions.add(other == null ? null : new CountryRegionData(other));
        }

        return regions;
    }

    public void setAvailableRegions(List<CountryRegion> availableRegions)
    {
        this.availableRegions = availableRegions;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    @Override
    public List<CountryRegion> getAvailableRegions()
    {
        return availableRegions;
    }

    public CountryData self()
    {
        return this;
    }

    /**
     * Overwrites all three fields from other, which must not be null. For example, copying a
     * country with two regions yields a fresh list of two new region objects.
     */
    public void copyFrom(Country other)
    {
        this.id = other.getId();
        this.fullName = other.name();
        this.availableRegions = copyRegions(other.getAvailableRegions());
    }

    @Override
    public String getId()
    {
        return id;
    }

    public void setFullName(String fullName)
    {
        this.fullName = fullName;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        // Compares exact runtime classes, so a different Country implementation holding the same
        // values is never equal to this one.
        if (o == null || getClass() != o.getClass())
            return false;

        Country country = (Country) o;

        if (getId() != null ? !getId().equals(country.getId()) : country.getId() != null) return false;
        if (name() != null ? !name().equals(country.name()) : country.name() != null) return false;
        if (getAvailableRegions() != null ? !getAvailableRegions().equals(country.getAvailableRegions()) : country.getAvailableRegions() != null)
            return false;

        return true;
    }

    public int hashCode()
    {
        int result = getId() != null ? getId().hashCode() : 0;
        result = 31 * result + (name() != null ? name().hashCode() : 0);
        result = 31 * result + (getAvailableRegions() != null ? getAvailableRegions().hashCode() : 0);
        return result;
    }

    @Override
    public String name()
    {
        return fullName;
    }


    @Override
    public String toString()
    {
        return "Country{" +
                "id=" + id +
                ", name=" + fullName +
                ", availableRegions=" + availableRegions +
                '}';
    }

    public CountryData()
    {
    }

    public static class CountryBuilder
    {
        private final CountryData country;

        public CountryBuilder(Country countryData)
        {
            country = new CountryData(countryData);
        }

        public CountryBuilder()
        {
            country = new CountryData();
        }

        public CountryBuilder withAvailableRegions(List<CountryRegion> availableRegions)
        {
            country.setAvailableRegions(availableRegions);
            return this;
        }


        /**
         * Returns the builder's own instance, not a copy, so any with call made after build also
         * changes the object already returned.
         */
        public CountryData build()
        {
            return country.self();
        }

        public CountryBuilder withId(String id)
        {
            country.setId(id);
            return this;
        }
    }

}
