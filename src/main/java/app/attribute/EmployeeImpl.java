/*
 * Mutable Employee implementation with value-style equality. It is filled field by field through
 * setters, by copying another Employee, or through the nested builder. Converters create it empty,
 * set the fields, then call validate to require both id and name; the builder path never calls
 * validate, so a built instance may hold nulls.
 */
package app.attribute;

import java.util.ArrayList;
import java.util.List;

import app.util2.StringUtils;
import app.validation.ValidationException;

public class EmployeeImpl implements Employee {
    String id;
    String name;

    /**
     * Package-private, so outside this package an empty instance can only be obtained through the
     * builder.
     */
    EmployeeImpl() {
    }

    public EmployeeImpl(Employee instance) {
        this();
        copyFrom(instance);
    }

    public static EmployeeImpl.EmployeeBuilder builder() {
        return new EmployeeImpl.EmployeeBuilder();
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Collects every missing field before throwing, so one ValidationException names both fields
     * when id and name are null; returns this on success.
     */
    public Employee validate() {
        List<String> missing = new ArrayList<>();
        if (getId() == null) {
            missing.add("id");
        }
        if (name() == null) {
            missing.add("name");
        }
        if (!missing.isEmpty()) {
            throw new ValidationException("Null nonnull fields: " + StringUtils.join(missing, ", "));
        }
        return this;
    }

    /**
     * Returns this without copying, so the builder and its caller share one object.
     */
    public EmployeeImpl build() {
        return this;
    }

    public void copyFrom(Employee instance) {
        this.id = instance.getId();
        this.name = instance.name();
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance is never equal to an EmployeeImpl,
        // even with the same fields.
        if (o == null || getClass() != o.getClass()) return false;

        Employee employee = (Employee) o;

        if (getId() != null ? !getId().equals(employee.getId()) : employee.getId() != null) return false;
        return name() != null ? name().equals(employee.name()) : employee.name() == null;
    }

    @Override
    public int hashCode() {
        // Mirrors equals field by field; with both fields null the result is 31 * 0 + 0 = 0.
        int result = getId() != null ? getId().hashCode() : 0;
        result = 31 * result + (name() != null ? name().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Employee{id=" + id + ", name=" + name + "}";
    }

    /**
     * Fluent wrapper around one target; setters called after build still change the instance that
     * was already returned.
     */
    public static class EmployeeBuilder {
        private final EmployeeImpl target;

        public EmployeeBuilder() {
            target = new EmployeeImpl();
        }

        public EmployeeBuilder(Employee instance) {
            target = new EmployeeImpl(instance);
        }

        public EmployeeImpl build() {
            return target.build();
        }

        public EmployeeImpl.EmployeeBuilder setId(String value) {
            target.setId(value);
            return this;
        }

        public EmployeeImpl.EmployeeBuilder setName(String value) {
            target.setName(value);
            return this;
        }
    }
}
