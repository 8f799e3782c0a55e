/*
 * Mutable, serializable value object for one region, holding an id, a code and a name. It is
 * filled through setters, through a builder, or by copying any other CountryRegion. CountryData
 * uses that copy constructor to duplicate its region lists. All three fields take part in equals
 * and hashCode.
 */
package catalog.country;

public class CountryRegionData implements CountryRegion
{
    String id;
    String code;
    String name;

    public CountryRegionData(CountryRegion account)
    {
        this();
        copyFrom(account);
    }

    public static CountryRegionBuilder newBuilder()
    {
        return new CountryRegionBuilder();
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public CountryRegionData self()
    {
        return this;
    }

    /**
     * Copies the three fields from other, which must not be null; the strings are immutable, so
     * sharing them keeps the copy independent.
     */
    public void copyFrom(CountryRegion other)
    {
        this.id = other.getId();
        this.code = other.getCode();
        this.name = other.name();
    }

    @Override
    public String getId()
    {
        return id;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        // Requires the exact same runtime class, so only another CountryRegionData with equal id,
        // code and name matches. A null field matches only a null field.
        if (o == null || getClass() != o.getClass())
            return false;

        CountryRegion that = (CountryRegion) o;

        if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) return false;
        if (getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null) return false;
        if (name() != null ? !name().equals(that.name()) : that.name() != null) return false;

        return true;
    }

    /**
     * Combines the three field hashes with the multiplier 31, using 0 for a null field, in the
     * same order equals checks them, which keeps the two consistent.
     */
    public int hashCode()
    {
        int result = getId() != null ? getId().hashCode() : 0;
        result = 31 * result + (getCode() != null ? getCode().hashCode() : 0);
        result = 31 * result + (name() != null ? name().hashCode() : 0);
        return result;
    }

    @Override
    public String getCode()
    {
        return code;
    }

    @Override
    public String name()
    {
        return name;
    }

    @Override
    public String toString()
    {
        return "CountryRegion{" +
                "id=" + id +
                ", code=" + code +
                ", name=" + name +
                '}';
    }

    public CountryRegionData()
    {
    }

    public static class CountryRegionBuilder
    {
        private final CountryRegionData region;

        public CountryRegionBuilder(CountryRegion regionData)
        {
            region = new CountryRegionData(regionData);
        }

        public CountryRegionBuilder()
        {
            region = new CountryRegionData();
        }

        /**
         * Returns the builder's single instance rather than a copy, so calling withId or withCode
         * after build changes the region already handed out.
         */
        public CountryRegionData build()
        {
            return region.self();
        }

        public CountryRegionBuilder withCode(String code)
        {
            region.setCode(code);
            return this;
        }

        public CountryRegionBuilder withId(String id)
        {
            region.setId(id);
            return this;
        }
    }

}
