/*
 * Pairs a name and a label with an AddressItemBase handle; all three are final. The handle is
 * transient, so Java serialization skips it, and a deserialized instance has a null handle.
 */
package app.model;

import app.addressbook.AddressItemBase;
import java.io.Serializable;

public class NamedHandle implements Serializable
{
    private final String     name;
    private final String     label;
    private final transient AddressItemBase handle;

    public NamedHandle( final String name, final String label, final AddressItemBase handle )
    {
        this.name = name;
        this.label = label;
        this.handle = handle;
    }

    public String getLabel()
    {
        return label;
    }

    public AddressItemBase getHandle()
    {
        return handle;
    }

    public String getName()
    {
        return name;
    }
}
